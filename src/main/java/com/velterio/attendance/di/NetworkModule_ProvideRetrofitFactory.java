/*
 * Supplies Retrofit to the dependency graph. On each call, get takes an AuthInterceptor from its
 * provider and passes it to NetworkModule.provideRetrofit. The result is checked to be non-null.
 * The static create and provideRetrofit methods offer the same steps without keeping an instance.
 */
package com.velterio.attendance.di;

import com.velterio.attendance.data.remote.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<AuthInterceptor> authInterceptorProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<AuthInterceptor> authInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new NetworkModule_ProvideRetrofitFactory(authInterceptorProvider);
  }

  public static Retrofit provideRetrofit(AuthInterceptor authInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(authInterceptor));
  }
}
