package com.velterio.attendance.ui.tasks

import com.velterio.attendance.data.remote.dto.ClientTaskActivityItem
import com.velterio.attendance.data.remote.dto.TaskItem
import com.velterio.attendance.data.remote.dto.TeamMemberItem

/**
 * Team activities under the chosen approval filter (null = all), the row being approved or
 * rejected, and the log-activity dialog with the team's tasks and members.
 */
data class TeamTaskUiState(
    val isLoading: Boolean = true,
    val activities: List<ClientTaskActivityItem> = emptyList(),
    val filter: String? = "pending",
    val actionTaskActivityId: Long? = null,
    val errorMessage: String? = null,
    val showLogDialog: Boolean = false,
    val isLoadingLogData: Boolean = false,
    val teamTasks: List<TaskItem> = emptyList(),
    val teamMembers: List<TeamMemberItem> = emptyList(),
    val isSubmitting: Boolean = false,
)
