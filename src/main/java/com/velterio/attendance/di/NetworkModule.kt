package com.velterio.attendance.di

import com.velterio.attendance.BuildConfig
import com.velterio.attendance.data.remote.AttendanceMobileApi
import com.velterio.attendance.data.remote.AuthInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** JVM system property that points the app at another backend, such as one on this machine. */
const val API_BASE_URL_PROPERTY = "attendance.api.baseUrl"

/**
 * One Retrofit for the whole app, on an OkHttp client that carries [AuthInterceptor]. Its base
 * URL is [BuildConfig.API_BASE_URL] unless the [API_BASE_URL_PROPERTY] property is set.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideRetrofit(authInterceptor: AuthInterceptor): Retrofit {
        val json = Json { ignoreUnknownKeys = true }
        return Retrofit.Builder()
            .baseUrl(System.getProperty(API_BASE_URL_PROPERTY) ?: BuildConfig.API_BASE_URL)
            .client(OkHttpClient.Builder().addInterceptor(authInterceptor).build())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    @Provides
    @Singleton
    fun provideAttendanceMobileApi(retrofit: Retrofit): AttendanceMobileApi =
        retrofit.create(AttendanceMobileApi::class.java)
}
