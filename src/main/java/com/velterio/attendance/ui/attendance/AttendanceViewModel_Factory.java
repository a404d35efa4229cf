/*
 * Assembles AttendanceViewModel for Dagger from five dependencies: the attendance repository, the
 * location provider, the auth repository, the work scheduler and the task repository. Each one is
 * held as a Provider and resolved only when get() runs, so every call constructs a fresh view
 * model from whatever those providers return at that moment. create() wraps providers into a
 * reusable factory, while newInstance takes ready values and skips the providers entirely.
 */
package com.velterio.attendance.ui.attendance;

import com.velterio.attendance.data.repository.AttendanceLocationProvider;
import com.velterio.attendance.data.repository.AttendanceRepository;
import com.velterio.attendance.data.repository.AuthRepository;
import com.velterio.attendance.data.repository.TaskRepository;
import com.velterio.attendance.work.AttendanceWorkScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceViewModel_Factory implements Factory<AttendanceViewModel> {
  private final Provider<AttendanceRepository> repositoryProvider;

  /**
   * Despite the name lacking a Provider suffix, this is a javax.inject Provider that yields
   * AttendanceLocationProvider objects.
   */
  private final Provider<AttendanceLocationProvider> locationProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AttendanceWorkScheduler> workSchedulerProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  public AttendanceViewModel_Factory(Provider<AttendanceRepository> repositoryProvider,
      Provider<AttendanceLocationProvider> locationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AttendanceWorkScheduler> workSchedulerProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.locationProvider = locationProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  @Override
  public AttendanceViewModel get() {
    // The five values are fetched left to right and passed by position, so their order must match
    // the AttendanceViewModel constructor; the types all differ, so a mismatch fails to compile
    // rather than mixing arguments.
    return newInstance(repositoryProvider.get(), locationProvider.get(), authRepositoryProvider.get(), workSchedulerProvider.get(), taskRepositoryProvider.get());
  }

  public static AttendanceViewModel_Factory create(
      Provider<AttendanceRepository> repositoryProvider,
      Provider<AttendanceLocationProvider> locationProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AttendanceWorkScheduler> workSchedulerProvider,
      Provider<TaskRepository> taskRepositoryProvider) {
    return new AttendanceViewModel_Factory(repositoryProvider, locationProvider, authRepositoryProvider, workSchedulerProvider, taskRepositoryProvider);
  }

  public static AttendanceViewModel newInstance(AttendanceRepository repository,
      AttendanceLocationProvider locationProvider, AuthRepository authRepository,
      AttendanceWorkScheduler workScheduler, TaskRepository taskRepository) {
    return new AttendanceViewModel(repository, locationProvider, authRepository, workScheduler, taskRepository);
  }
}
