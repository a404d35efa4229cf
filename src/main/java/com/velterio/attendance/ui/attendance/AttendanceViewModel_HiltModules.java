/*
 * Registers AttendanceViewModel with Hilt's view-model map in two parts. KeyModule adds the class
 * key to the key set, and BindsModule maps that same key to the injected view model as a
 * ViewModel.
 */
package com.velterio.attendance.ui.attendance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AttendanceViewModel_HiltModules {
  private AttendanceViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AttendanceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: Dagger supplies the AttendanceViewModel from its own binding and files it
     * under the lazily keyed class name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AttendanceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AttendanceViewModel vm);
  }
}
