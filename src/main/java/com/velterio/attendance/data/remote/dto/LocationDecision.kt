/*
 * Carries a location request's review outcome, decoded from snake_case JSON keys via
 * kotlinx.serialization.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * requestId and status must be present; an absent note decodes as empty, and an absent location or
 * review time as null.
 */
@Serializable
data class LocationDecision(
    @SerialName("request_id") val requestId: Long,
    val status: String,
    val note: String = "",
    @SerialName("location_name") val locationName: String? = null,
    @SerialName("reviewed_at") val reviewedAt: String? = null,
)
