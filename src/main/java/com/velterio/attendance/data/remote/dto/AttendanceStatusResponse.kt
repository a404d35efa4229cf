/*
 * Holds the decoded form of an attendance status reply, mapping snake_case JSON keys onto
 * camelCase properties through SerialName. Only status must be present; every other field falls
 * back to a default when its key is missing.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property except status has a default, kotlinx.serialization accepts JSON that
 * leaves those keys out, while a reply without status fails to decode. A missing
 * geofencing_enabled key reads as true, and a missing breaks key reads as an empty list.
 */
@Serializable
data class AttendanceStatusResponse(
    val status: String,
    @SerialName("attendance_code") val attendanceCode: String? = null,
    @SerialName("attendance_date") val attendanceDate: String? = null,
    @SerialName("login_time") val loginTime: String? = null,
    @SerialName("logout_time") val logoutTime: String? = null,
    @SerialName("break_hours") val breakHours: Double? = null,
    @SerialName("break_start") val breakStart: String? = null,
    @SerialName("shift_hours") val shiftHours: Double? = null,
    @SerialName("granted_break_hours") val grantedBreakHours: Double? = null,
    @SerialName("location_name") val locationName: String? = null,
    @SerialName("location_latitude") val locationLatitude: Double? = null,
    @SerialName("location_longitude") val locationLongitude: Double? = null,
    @SerialName("location_radius_meters") val locationRadiusMeters: Int? = null,
    @SerialName("net_worked_hours") val netWorkedHours: Double? = null,
    @SerialName("target_hours") val targetHours: Double? = null,
    @SerialName("variance_hours") val varianceHours: Double? = null,
    @SerialName("variance_status") val varianceStatus: String? = null,
    val breaks: List<AttendanceBreakEntry> = emptyList(),
    @SerialName("geofencing_enabled") val geofencingEnabled: Boolean = true,
    @SerialName("pending_location_request") val pendingLocationRequest: PendingLocationRequest? = null,
    @SerialName("location_decision") val locationDecision: LocationDecision? = null,
)
