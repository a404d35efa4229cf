/*
 * Links a task activity to its task and approval status, decoded from snake_case JSON.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs all three keys.
 */
@Serializable
data class TaskActivityRow(
    @SerialName("task_activity_id") val taskActivityId: Long,
    @SerialName("task_id")          val taskId:         Long,
    @SerialName("approval_status")  val approvalStatus: String
)
