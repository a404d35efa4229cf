/*
 * Carries one attendance record from a remote JSON response, mapping its snake_case keys to
 * properties; dates and times stay as unparsed strings.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent nullable keys decode as null, but a missing non-null key makes decoding fail.
 */
@Serializable
data class AttendanceHistoryItem(
    @SerialName("attendance_code")
    val attendanceCode: String,
    @SerialName("attendance_date")
    val attendanceDate: String,
    @SerialName("login_time")
    val loginTime: String,
    @SerialName("logout_time")
    val logoutTime: String? = null,
    @SerialName("break_hours")
    val breakHours: Double,
    @SerialName("net_worked_hours")
    val netWorkedHours: Double? = null,
    @SerialName("target_hours")
    val targetHours: Double? = null,
    @SerialName("variance_status")
    val varianceStatus: String? = null
)
