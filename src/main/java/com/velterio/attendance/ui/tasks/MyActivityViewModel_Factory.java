/*
 * Builds MyActivityViewModel objects for Dagger: get() takes a TaskRepository from the stored
 * provider and hands it to newInstance, and create wraps a provider in a new factory.
 */
package com.velterio.attendance.ui.tasks;

import com.velterio.attendance.data.repository.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyActivityViewModel_Factory implements Factory<MyActivityViewModel> {
  private final Provider<TaskRepository> repositoryProvider;

  public MyActivityViewModel_Factory(Provider<TaskRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyActivityViewModel get() {
    // The provider is asked on every call, so each get() builds a new view model and holds none
    // itself.
    return newInstance(repositoryProvider.get());
  }

  public static MyActivityViewModel_Factory create(Provider<TaskRepository> repositoryProvider) {
    return new MyActivityViewModel_Factory(repositoryProvider);
  }

  public static MyActivityViewModel newInstance(TaskRepository repository) {
    return new MyActivityViewModel(repository);
  }
}
