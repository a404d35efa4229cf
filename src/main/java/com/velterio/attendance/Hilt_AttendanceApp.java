/*
 * Builds the app-wide dependency component and injects the application through it. The component
 * manager holds a supplier that creates the singleton component with this application as its
 * context module. generatedComponent asks the manager for that component. onCreate injects through
 * it before Application.onCreate runs.
 */
package com.velterio.attendance;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that Hilt's Gradle plugin would generate for AttendanceApp: builds the singleton
 * component and injects the application in onCreate, before its body runs.
 */
public abstract class Hilt_AttendanceApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before the first injection so that any later hiltInternalInject call does nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAttendanceApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_AttendanceApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting first means the fields are set before Application.onCreate and any code after it
    // runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AttendanceApp_GeneratedInjector) generatedComponent()).injectAttendanceApp(UnsafeCasts.<AttendanceApp>unsafeCast(this));
    }
  }
}
