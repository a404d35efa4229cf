/*
 * Holds one task activity record decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys onto Kotlin properties and keeping dates, statuses and the work mode as raw strings.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without a default must be present or decoding fails; job code, project code and assignee
 * name fall back to empty strings, and each of the two approval levels' name and timestamp falls
 * back to null.
 */
@Serializable
data class ClientTaskActivityItem(
    @SerialName("task_activity_id") val taskActivityId: Long,
    @SerialName("task_id") val taskId: Long,
    @SerialName("task_code") val taskCode: String,
    @SerialName("task_title") val taskTitle: String,
    @SerialName("job_code") val jobCode: String = "",
    @SerialName("project_code") val projectCode: String = "",
    @SerialName("assignee_user_id") val assigneeUserId: Long,
    @SerialName("assignee_name") val assigneeName: String = "",
    @SerialName("work_mode") val workMode: String,
    @SerialName("activity_date") val activityDate: String,
    val count: Double,
    val rate: Double,
    val status: String,
    @SerialName("approval_status") val approvalStatus: String,
    @SerialName("level1_approved_by_name") val level1ApprovedByName: String? = null,
    @SerialName("level1_approved_at") val level1ApprovedAt: String? = null,
    @SerialName("level2_approved_by_name") val level2ApprovedByName: String? = null,
    @SerialName("level2_approved_at") val level2ApprovedAt: String? = null,
)
