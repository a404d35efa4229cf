/*
 * Snapshot of a task detail screen: the task, its comments, separate busy flags for status,
 * comment and log actions, and an optional error; it starts out loading.
 */
package com.velterio.attendance.ui.tasks

import com.velterio.attendance.data.remote.dto.TaskCommentItem
import com.velterio.attendance.data.remote.dto.TaskItem

data class TaskDetailUiState(
    val isLoading: Boolean = true,
    val task: TaskItem? = null,
    val comments: List<TaskCommentItem> = emptyList(),
    val isStatusUpdating: Boolean = false,
    val isCommenting: Boolean = false,
    val isLogging: Boolean = false,
    val error: String? = null,
)
