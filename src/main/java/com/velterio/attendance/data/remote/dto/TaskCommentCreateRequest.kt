/*
 * Serializable payload holding new comment text, encoded under the JSON key comment_text.
 */
package com.velterio.attendance.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaskCommentCreateRequest(
    @SerialName("comment_text")
    val commentText: String
)
