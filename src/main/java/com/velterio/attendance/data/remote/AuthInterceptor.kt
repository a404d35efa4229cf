/*
 * Runs inside OkHttp for every call, reading the token synchronously because intercept cannot
 * suspend, and ties the expiry signal to the response that revealed it.
 */
package com.velterio.attendance.data.remote

import com.velterio.attendance.data.local.TokenStore
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Attaches the stored Bearer token to requests and, on a 401, clears the
 * token and signals SessionEventBus.
 */
class AuthInterceptor @Inject constructor(
    private val tokenStore: TokenStore,
    private val sessionEventBus: SessionEventBus,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Login goes out without a token.
        if (request.url.encodedPath.endsWith("/attendance-mobile/auth/login")) {
            return chain.proceed(request)
        }

        // Blocks the OkHttp thread until the token read finishes.
        val token = runBlocking { tokenStore.getAccessToken() }
        val authed = if (token != null) {
            request.newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        } else {
            request
        }

        val response = chain.proceed(authed)
        // Only a 401 on a request that carried a token clears it, so a tokenless 401 changes
        // nothing; the response is still returned, and Retrofit then raises HttpException.
        if (response.code == 401 && token != null) {
            runBlocking { tokenStore.clear() }
            sessionEventBus.notifySessionExpired()
        }
        return response
    }
}
