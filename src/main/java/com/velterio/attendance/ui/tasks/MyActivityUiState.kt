/*
 * Screen state for the user's own activities; it starts loading, empty and error-free.
 */
package com.velterio.attendance.ui.tasks

import com.velterio.attendance.data.remote.dto.ClientTaskActivityItem

data class MyActivityUiState(
    val isLoading: Boolean = true,
    val activities: List<ClientTaskActivityItem> = emptyList(),
    val errorMessage: String? = null,
)
