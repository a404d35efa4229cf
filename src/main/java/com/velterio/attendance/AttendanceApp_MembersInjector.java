/*
 * Sets AttendanceApp's workerFactory field: injectMembers takes one HiltWorkerFactory from the
 * stored provider per call and hands it to the static injectWorkerFactory, which does the plain
 * assignment.
 */
package com.velterio.attendance;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceApp_MembersInjector implements MembersInjector<AttendanceApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public AttendanceApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<AttendanceApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new AttendanceApp_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(AttendanceApp instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Callable directly when a factory is already at hand; it overwrites any earlier value and does
   * no null check.
   */
  public static void injectWorkerFactory(AttendanceApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
