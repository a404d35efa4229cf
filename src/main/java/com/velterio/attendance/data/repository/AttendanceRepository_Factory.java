/*
 * Creates AttendanceRepository objects for Dagger from the mobile API binding. get() pulls an
 * AttendanceMobileApi from the stored provider on every call and passes it to newInstance, so each
 * call constructs a separate repository around whatever API object the provider returns.
 */
package com.velterio.attendance.data.repository;

import com.velterio.attendance.data.remote.AttendanceMobileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceRepository_Factory implements Factory<AttendanceRepository> {
  private final Provider<AttendanceMobileApi> apiProvider;

  public AttendanceRepository_Factory(Provider<AttendanceMobileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AttendanceRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AttendanceRepository_Factory create(Provider<AttendanceMobileApi> apiProvider) {
    return new AttendanceRepository_Factory(apiProvider);
  }

  public static AttendanceRepository newInstance(AttendanceMobileApi api) {
    return new AttendanceRepository(api);
  }
}
