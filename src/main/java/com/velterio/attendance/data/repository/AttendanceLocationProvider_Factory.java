/*
 * Creates AttendanceLocationProvider objects for Dagger from an Android Context supplied through a
 * Provider. create() wraps that provider, and get() fetches the Context at call time and hands it
 * to newInstance. Each get() yields a new location provider object.
 */
package com.velterio.attendance.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceLocationProvider_Factory implements Factory<AttendanceLocationProvider> {
  private final Provider<Context> contextProvider;

  public AttendanceLocationProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AttendanceLocationProvider get() {
    return newInstance(contextProvider.get());
  }

  public static AttendanceLocationProvider_Factory create(Provider<Context> contextProvider) {
    return new AttendanceLocationProvider_Factory(contextProvider);
  }

  /**
   * Usable without a provider when a Context is already at hand.
   */
  public static AttendanceLocationProvider newInstance(Context context) {
    return new AttendanceLocationProvider(context);
  }
}
