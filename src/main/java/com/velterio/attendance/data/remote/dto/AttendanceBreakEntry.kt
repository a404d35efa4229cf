package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One break of the day as HH:mm:ss times; break_end stays null while the break is open.
 */
@Serializable
data class AttendanceBreakEntry(
    @SerialName("break_start") val breakStart: String,
    @SerialName("break_end") val breakEnd: String? = null,
)
