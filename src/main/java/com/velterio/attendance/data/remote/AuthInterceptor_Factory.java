/*
 * Builds AuthInterceptor instances for Dagger from a token store and a session event bus. Each
 * get() call asks both stored providers for a value and passes them to newInstance, which calls
 * the constructor directly. Whether interceptors share those two objects with other classes
 * depends on how the providers are scoped, not on this factory.
 */
package com.velterio.attendance.data.remote;

import com.velterio.attendance.data.local.TokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<SessionEventBus> sessionEventBusProvider;

  public AuthInterceptor_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<SessionEventBus> sessionEventBusProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.sessionEventBusProvider = sessionEventBusProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Providers are resolved in constructor order, token store first, and a fresh interceptor is
    // built on every call.
    return newInstance(tokenStoreProvider.get(), sessionEventBusProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<SessionEventBus> sessionEventBusProvider) {
    return new AuthInterceptor_Factory(tokenStoreProvider, sessionEventBusProvider);
  }

  public static AuthInterceptor newInstance(TokenStore tokenStore,
      SessionEventBus sessionEventBus) {
    return new AuthInterceptor(tokenStore, sessionEventBus);
  }
}
