/*
 * Implements the worker's assisted factory by forwarding to AttendanceLocationPingWorker_Factory.
 * The run-time context and parameters come in through create, and the delegate adds the injected
 * repository and location provider before building the worker.
 */
package com.velterio.attendance.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AttendanceLocationPingWorker_AssistedFactory_Impl implements AttendanceLocationPingWorker_AssistedFactory {
  private final AttendanceLocationPingWorker_Factory delegateFactory;

  AttendanceLocationPingWorker_AssistedFactory_Impl(
      AttendanceLocationPingWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AttendanceLocationPingWorker create(Context context, WorkerParameters params) {
    // Each call yields a new worker, because the delegate builds one on every get.
    return delegateFactory.get(context, params);
  }

  /**
   * Each static creator wraps one new implementation in an InstanceFactory, so its provider always
   * returns that same object. The two differ only in the Provider type they return.
   */
  public static Provider<AttendanceLocationPingWorker_AssistedFactory> create(
      AttendanceLocationPingWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AttendanceLocationPingWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AttendanceLocationPingWorker_AssistedFactory> createFactoryProvider(
      AttendanceLocationPingWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AttendanceLocationPingWorker_AssistedFactory_Impl(delegateFactory));
  }
}
