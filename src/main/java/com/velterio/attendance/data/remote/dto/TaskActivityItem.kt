/*
 * Holds one task activity record decoded by kotlinx.serialization from snake_case JSON keys, with
 * count and rate read as decimal numbers.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs every key except assigned_to, which may be absent because its property has a
 * default.
 */
@Serializable
data class TaskActivityItem(
    @SerialName("task_activity_id")   val taskActivityId: Long,
    @SerialName("assignee_user_id")   val assigneeUserId: Long,
    @SerialName("work_mode")          val workMode:       String,
    @SerialName("activity_date")      val activityDate:   String,
    @SerialName("count")              val count:          Double,
    @SerialName("rate")               val rate:           Double,
    @SerialName("status")             val status:         String,
    @SerialName("assigned_to")        val assignedTo:     String = ""
)
