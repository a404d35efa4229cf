/*
 * Keeps a team task-review screen's state in one StateFlow and changes it only by copying the
 * current value. load fetches activities for the stored filter, and setFilter saves a new filter
 * and then reloads. approve and reject remove an activity from the list once the repository
 * accepts it. openLogDialog fetches tasks and members for the dialog, and logActivity submits an
 * entry and reloads on success. All work runs in viewModelScope.
 */
package com.velterio.attendance.ui.tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velterio.attendance.data.remote.ApiResult
import com.velterio.attendance.data.repository.TaskRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TeamTaskViewModel @Inject constructor(
    private val repository: TaskRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(TeamTaskUiState())
    val uiState: StateFlow<TeamTaskUiState> = _uiState.asStateFlow()

    fun load() {
        // The filter is read before launching, so the request uses whatever filter is stored at
        // call time. setFilter depends on this by saving its filter before calling load.
        val filter = _uiState.value.filter
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            when (val result = repository.getTeamActivities(filter)) {
                is ApiResult.Success ->
                    _uiState.update { it.copy(isLoading = false, activities = result.data) }
                is ApiResult.Error ->
                    _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }

    fun setFilter(filter: String?) {
        _uiState.update { it.copy(filter = filter) }
        load()
    }

    fun approve(taskActivityId: Long) {
        viewModelScope.launch {
            // actionTaskActivityId marks which row has an action in flight. Both outcomes set it
            // back to null.
            _uiState.update { it.copy(actionTaskActivityId = taskActivityId, errorMessage = null) }
            when (val r = repository.approveActivity(taskActivityId)) {
                is ApiResult.Success -> _uiState.update {
                    // On success the row is removed locally instead of reloading, so it disappears
                    // without another fetch.
                    it.copy(
                        activities = it.activities.filterNot { a -> a.taskActivityId == taskActivityId },
                        actionTaskActivityId = null
                    )
                }
                is ApiResult.Error -> _uiState.update { it.copy(actionTaskActivityId = null, errorMessage = r.message) }
            }
        }
    }

    fun reject(taskActivityId: Long) {
        viewModelScope.launch {
            _uiState.update { it.copy(actionTaskActivityId = taskActivityId, errorMessage = null) }
            when (val r = repository.rejectActivity(taskActivityId)) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(
                        activities = it.activities.filterNot { a -> a.taskActivityId == taskActivityId },
                        actionTaskActivityId = null
                    )
                }
                is ApiResult.Error -> _uiState.update { it.copy(actionTaskActivityId = null, errorMessage = r.message) }
            }
        }
    }

    fun openLogDialog() {
        // The dialog opens at once, before its data arrives, and isLoadingLogData covers the gap.
        _uiState.update { it.copy(showLogDialog = true) }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingLogData = true) }
            // Tasks and members are fetched one after the other, not in parallel.
            val tasksResult = repository.getTeamTasks()
            val membersResult = repository.getTeamMembers()
            // A failed fetch keeps the previously loaded list. If both fetches fail, the tasks
            // error is shown. If both succeed, errorMessage becomes null and clears any earlier
            // error.
            _uiState.update { current ->
                current.copy(
                    isLoadingLogData = false,
                    teamTasks = if (tasksResult is ApiResult.Success) tasksResult.data else current.teamTasks,
                    teamMembers = if (membersResult is ApiResult.Success) membersResult.data else current.teamMembers,
                    errorMessage = (tasksResult as? ApiResult.Error)?.message
                        ?: (membersResult as? ApiResult.Error)?.message
                )
            }
        }
    }

    fun closeLogDialog() {
        _uiState.update { it.copy(showLogDialog = false) }
    }

    fun logActivity(taskCode: String, workMode: String, date: String, count: Double, assigneeUserId: Long) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
            when (val r = repository.addTeamActivity(taskCode, workMode, date, count, assigneeUserId)) {
                is ApiResult.Success -> {
                    // Closing the dialog and then calling load refetches with the current filter,
                    // so the new entry appears in the list. On error, the dialog stays open with
                    // its inputs.
                    _uiState.update { it.copy(isSubmitting = false, showLogDialog = false) }
                    load()
                }
                is ApiResult.Error -> _uiState.update { it.copy(isSubmitting = false, errorMessage = r.message) }
            }
        }
    }
}
