/*
 * Serializable record of one task comment, mapping snake_case JSON keys onto camelCase Kotlin
 * properties.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * createdAt stays a plain string; no date parsing happens here.
 */
@Serializable
data class TaskCommentItem(
    @SerialName("task_comment_id")
    val taskCommentId: Long,
    @SerialName("author_user_id")
    val authorUserId: Long,
    @SerialName("comment_text")
    val commentText: String,
    @SerialName("created_at")
    val createdAt: String
)
