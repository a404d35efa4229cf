/*
 * Snapshot of the task list screen, starting out loading with no tasks.
 */
package com.velterio.attendance.ui.tasks

import com.velterio.attendance.data.remote.dto.TaskItem

data class TaskListUiState(
    val isLoading: Boolean = true,
    val tasks: List<TaskItem> = emptyList(),
    val error: String? = null,
)
