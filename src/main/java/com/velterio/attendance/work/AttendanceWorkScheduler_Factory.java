/*
 * Builds AttendanceWorkScheduler for Dagger by passing a Context from the stored provider to its
 * constructor. create wraps a provider, and newInstance builds one directly.
 */
package com.velterio.attendance.work;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceWorkScheduler_Factory implements Factory<AttendanceWorkScheduler> {
  private final Provider<Context> contextProvider;

  public AttendanceWorkScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AttendanceWorkScheduler get() {
    // The context provider is read and a new scheduler built on each get(); the factory itself
    // keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static AttendanceWorkScheduler_Factory create(Provider<Context> contextProvider) {
    return new AttendanceWorkScheduler_Factory(contextProvider);
  }

  public static AttendanceWorkScheduler newInstance(Context context) {
    return new AttendanceWorkScheduler(context);
  }
}
