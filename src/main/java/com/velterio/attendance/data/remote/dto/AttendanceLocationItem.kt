package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One office the user may check in at, with its geofence radius in metres.
 */
@Serializable
data class AttendanceLocationItem(
    @SerialName("location_name") val locationName: String,
    val latitude: Double,
    val longitude: Double,
    @SerialName("radius_meters") val radiusMeters: Int,
)
