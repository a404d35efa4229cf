/*
 * Exposes KeyModule's value to Dagger as a Factory<Boolean>. create always returns one shared
 * instance, and get() and provide() both read KeyModule.provide().
 */
package com.velterio.attendance.ui.tasks;

import dagger.internal.Factory;

public final class MyActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create() first runs, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final MyActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
