/*
 * Registers TeamTaskViewModel with Hilt's view model map. BindsModule maps the class key to the
 * injected instance, seen as a ViewModel. KeyModule adds that class key to Hilt's key set, so the
 * class is known to be creatable.
 */
package com.velterio.attendance.ui.tasks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class TeamTaskViewModel_HiltModules {
  private TeamTaskViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TeamTaskViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TeamTaskViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TeamTaskViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
