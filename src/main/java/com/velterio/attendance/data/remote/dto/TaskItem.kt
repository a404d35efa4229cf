/*
 * Holds one task as decoded from JSON with kotlinx.serialization, mapping snake_case keys through
 * @SerialName and nesting its activity entries.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if taskId, taskCode, title or status is missing, while every other field falls
 * back to an empty string, zero, null or an empty list.
 */
@Serializable
data class TaskItem(
    @SerialName("task_id") val taskId: Long,
    @SerialName("task_code") val taskCode: String,
    val title: String,
    val description: String = "",
    val status: String,
    @SerialName("due_date") val dueDate: String? = null,
    val notes: String = "",
    val quantity: Double = 0.0,
    val rate: Double = 0.0,
    @SerialName("rate_unit") val rateUnit: String = "",
    @SerialName("job_code") val jobCode: String = "",
    @SerialName("job_name") val jobName: String = "",
    @SerialName("project_code") val projectCode: String = "",
    @SerialName("project_name") val projectName: String = "",
    val customer: String = "",
    val activities: List<TaskActivityItem> = emptyList(),
)
