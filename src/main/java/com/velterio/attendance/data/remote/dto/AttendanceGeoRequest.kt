package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Body of start, end and location-ping: the device position as decimal degrees.
 */
@Serializable
data class AttendanceGeoRequest(
    val latitude: Double,
    val longitude: Double,
)
