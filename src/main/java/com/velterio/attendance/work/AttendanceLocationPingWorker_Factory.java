/*
 * Creates AttendanceLocationPingWorker from caller-given and injected parts. get takes the Context
 * and WorkerParameters from its caller, fetches an AttendanceRepository and an
 * AttendanceLocationProvider from the stored providers, and passes all four to newInstance. It has
 * no no-argument get, so a worker can only be built once the run-time arguments are at hand.
 */
package com.velterio.attendance.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.velterio.attendance.data.repository.AttendanceLocationProvider;
import com.velterio.attendance.data.repository.AttendanceRepository;

import javax.inject.Provider;

public final class AttendanceLocationPingWorker_Factory {
  private final Provider<AttendanceRepository> repositoryProvider;

  private final Provider<AttendanceLocationProvider> locationProvider;

  public AttendanceLocationPingWorker_Factory(Provider<AttendanceRepository> repositoryProvider,
      Provider<AttendanceLocationProvider> locationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.locationProvider = locationProvider;
  }

  /**
   * Both providers are read on every call, so each worker receives whatever instances their
   * bindings return at that moment.
   */
  public AttendanceLocationPingWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, repositoryProvider.get(), locationProvider.get());
  }

  public static AttendanceLocationPingWorker_Factory create(
      Provider<AttendanceRepository> repositoryProvider,
      Provider<AttendanceLocationProvider> locationProvider) {
    return new AttendanceLocationPingWorker_Factory(repositoryProvider, locationProvider);
  }

  /**
   * The arguments are passed in the worker constructor's order: context, params, repository,
   * location provider.
   */
  public static AttendanceLocationPingWorker newInstance(Context context,
      WorkerParameters params, AttendanceRepository repository,
      AttendanceLocationProvider locationProvider) {
    return new AttendanceLocationPingWorker(context, params, repository, locationProvider);
  }
}
