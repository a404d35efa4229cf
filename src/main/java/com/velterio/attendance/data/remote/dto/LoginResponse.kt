package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Session issued on sign-in; only employee_code may be missing.
 */
@Serializable
data class LoginResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("user_id") val userId: Long,
    @SerialName("client_id") val clientId: Long,
    @SerialName("full_name") val fullName: String,
    val email: String,
    @SerialName("employee_code") val employeeCode: String? = null,
)
