/*
 * Single injection hook for MainActivity, implemented by ActivityC in
 * AttendanceApp_HiltComponents.
 */
package com.velterio.attendance;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
