/*
 * Holds the server's reply to a location ping, decoded from snake_case JSON via
 * kotlinx.serialization.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys default to acknowledged true, no geofence status and no auto break started.
 */
@Serializable
data class LocationPingResponse(
    val acknowledged: Boolean = true,
    @SerialName("geofence_status") val geofenceStatus: String? = null,
    @SerialName("auto_break_started") val autoBreakStarted: Boolean = false,
)
