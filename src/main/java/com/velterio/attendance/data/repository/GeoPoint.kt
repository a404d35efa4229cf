package com.velterio.attendance.data.repository

/** A device position in decimal degrees. */
data class GeoPoint(val latitude: Double, val longitude: Double)
