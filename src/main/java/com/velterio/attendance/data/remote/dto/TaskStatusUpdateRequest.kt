/*
 * Serializable payload with one free-text status, encoded under the key status.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TaskStatusUpdateRequest(
    val status: String
)
