/*
 * Wraps the remote login call and the local token store so that callers handle a session as one
 * unit. login sends the credentials through apiCall. On success it writes every returned session
 * field into TokenStore and then reports Unit. On error it passes the error through unchanged and
 * stores nothing. The name and employee-code flows and isLoggedIn read straight from the store,
 * and logout clears it.
 */
package com.velterio.attendance.data.repository

import com.velterio.attendance.data.local.TokenStore
import com.velterio.attendance.data.remote.ApiResult
import com.velterio.attendance.data.remote.AttendanceMobileApi
import com.velterio.attendance.data.remote.apiCall
import com.velterio.attendance.data.remote.dto.LoginRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class AuthRepository @Inject constructor(
    private val api: AttendanceMobileApi,
    private val tokenStore: TokenStore,
) {
    val fullNameFlow: Flow<String?> = tokenStore.fullNameFlow
    val employeeCodeFlow: Flow<String?> = tokenStore.employeeCodeFlow

    suspend fun isLoggedIn(): Boolean = tokenStore.isLoggedIn()

    suspend fun login(email: String, password: String): ApiResult<Unit> =
        when (val result = apiCall { api.login(LoginRequest(email = email, password = password)) }) {
            is ApiResult.Success -> {
                val s = result.data
                // Saving happens before Success is returned, so stored session data is already
                // written when the caller resumes.
                tokenStore.saveSession(
                    accessToken = s.accessToken,
                    userId = s.userId,
                    clientId = s.clientId,
                    fullName = s.fullName,
                    email = s.email,
                    employeeCode = s.employeeCode,
                )
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> result
        }

    suspend fun logout() {
        tokenStore.clear()
    }
}
