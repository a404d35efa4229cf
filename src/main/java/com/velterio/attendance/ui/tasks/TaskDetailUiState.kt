package com.velterio.attendance.ui.tasks

import com.velterio.attendance.data.remote.dto.TaskCommentItem
import com.velterio.attendance.data.remote.dto.TaskItem

/**
 * Defaults describe the first load: loading, no task yet. The three in-progress flags are
 * independent.
 */
data class TaskDetailUiState(
    val isLoading: Boolean = true,
    val task: TaskItem? = null,
    val comments: List<TaskCommentItem> = emptyList(),
    val statusUpdating: Boolean = false,
    val commentSubmitting: Boolean = false,
    val activitySubmitting: Boolean = false,
    val errorMessage: String? = null,
)
