/*
 * Serializable payload with a work mode, a date kept as plain text and a fractional count; only
 * workMode is renamed, to the JSON key work_mode.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaskActivityCreateRequest(
    @SerialName("work_mode") val workMode: String,
    val date: String,
    val count: Double,
)
