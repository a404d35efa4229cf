/*
 * Builds TeamTaskViewModel objects for Dagger: get() takes a TaskRepository from the stored
 * provider and hands it to newInstance, and create wraps a provider in a new factory.
 */
package com.velterio.attendance.ui.tasks;

import com.velterio.attendance.data.repository.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamTaskViewModel_Factory implements Factory<TeamTaskViewModel> {
  private final Provider<TaskRepository> repositoryProvider;

  public TeamTaskViewModel_Factory(Provider<TaskRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeamTaskViewModel get() {
    // The provider is read on every call, so each get() builds a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static TeamTaskViewModel_Factory create(Provider<TaskRepository> repositoryProvider) {
    return new TeamTaskViewModel_Factory(repositoryProvider);
  }

  public static TeamTaskViewModel newInstance(TaskRepository repository) {
    return new TeamTaskViewModel(repository);
  }
}
