/*
 * Creates TaskRepository objects for Dagger from the same AttendanceMobileApi binding the
 * attendance repository uses. get() resolves the API from its provider each time and hands it to
 * newInstance, which builds a new repository per call.
 */
package com.velterio.attendance.data.repository;

import com.velterio.attendance.data.remote.AttendanceMobileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskRepository_Factory implements Factory<TaskRepository> {
  private final Provider<AttendanceMobileApi> apiProvider;

  public TaskRepository_Factory(Provider<AttendanceMobileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TaskRepository get() {
    return newInstance(apiProvider.get());
  }

  public static TaskRepository_Factory create(Provider<AttendanceMobileApi> apiProvider) {
    return new TaskRepository_Factory(apiProvider);
  }

  public static TaskRepository newInstance(AttendanceMobileApi api) {
    return new TaskRepository(api);
  }
}
