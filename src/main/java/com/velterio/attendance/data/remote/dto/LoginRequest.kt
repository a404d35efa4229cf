/*
 * Serializable data class holding an email string and a password string.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val email: String,
    val password: String,
)
