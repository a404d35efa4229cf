/*
 * Creates SessionViewModel instances for Dagger from the session event bus, resolved through its
 * provider on each get(). Whether the view model and AuthInterceptor see the same bus depends on
 * the scope of that binding, since SessionEventBus_Factory.get() itself builds a new bus each
 * time.
 */
package com.velterio.attendance.ui.navigation;

import com.velterio.attendance.data.remote.SessionEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionViewModel_Factory implements Factory<SessionViewModel> {
  private final Provider<SessionEventBus> sessionEventBusProvider;

  public SessionViewModel_Factory(Provider<SessionEventBus> sessionEventBusProvider) {
    this.sessionEventBusProvider = sessionEventBusProvider;
  }

  @Override
  public SessionViewModel get() {
    return newInstance(sessionEventBusProvider.get());
  }

  public static SessionViewModel_Factory create(
      Provider<SessionEventBus> sessionEventBusProvider) {
    return new SessionViewModel_Factory(sessionEventBusProvider);
  }

  public static SessionViewModel newInstance(SessionEventBus sessionEventBus) {
    return new SessionViewModel(sessionEventBus);
  }
}
