/*
 * Serializable member record keyed by user id; roleName defaults to empty, so decoding still
 * succeeds when role_name is absent.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamMemberItem(
    @SerialName("user_id") val userId: Long,
    @SerialName("full_name") val fullName: String,
    @SerialName("role_name") val roleName: String = "",
)
