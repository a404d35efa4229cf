package com.velterio.attendance;

/**
 * This interface is implemented by {@link AttendanceApp_HiltComponents.SingletonC}.
 */
public interface AttendanceApp_GeneratedInjector {
  /**
   * SingletonC implements this; the call fills the application's injectable fields, such as
   * workerFactory.
   */
  void injectAttendanceApp(AttendanceApp aclass);
}
