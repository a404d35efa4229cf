/*
 * Serializable payload holding a work mode, date, fractional count and assignee id, with two
 * properties written under snake_case JSON keys.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamActivityCreateRequest(
    @SerialName("work_mode") val workMode: String,
    val date: String,
    val count: Double,
    @SerialName("assignee_user_id") val assigneeUserId: Long,
)
