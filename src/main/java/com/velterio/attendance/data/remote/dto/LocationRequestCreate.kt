/*
 * Serializable data class holding latitude and longitude, with a note that defaults to empty.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocationRequestCreate(
    val latitude: Double,
    val longitude: Double,
    val note: String = "",
)
