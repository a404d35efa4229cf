/*
 * Exposes the AttendanceMobileApi binding declared on NetworkModule as a Dagger factory. get()
 * resolves a Retrofit instance from its provider, passes it to the module's single INSTANCE, and
 * returns the result only after a null check. Repositories that take the API receive it through
 * this path.
 */
package com.velterio.attendance.di;

import com.velterio.attendance.data.remote.AttendanceMobileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAttendanceMobileApiFactory implements Factory<AttendanceMobileApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAttendanceMobileApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttendanceMobileApi get() {
    return provideAttendanceMobileApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAttendanceMobileApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAttendanceMobileApiFactory(retrofitProvider);
  }

  public static AttendanceMobileApi provideAttendanceMobileApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null API.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAttendanceMobileApi(retrofit));
  }
}
