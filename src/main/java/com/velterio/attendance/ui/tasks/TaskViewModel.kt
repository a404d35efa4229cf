/*
 * Holds the UI state for the task list and task detail screens and fills it from TaskRepository
 * calls. Each public method launches a coroutine in viewModelScope, sets a busy flag and clears
 * the error, then awaits one repository call and writes either the data or the error message into
 * state. The two StateFlows are independent, so list loads never touch detail state. No call
 * cancels an earlier one, so overlapping calls of the same kind finish in whatever order their
 * responses arrive.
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
class TaskViewModel @Inject constructor(
    private val repository: TaskRepository
) : ViewModel() {

    /**
     * Written only by loadTasks.
     */
    private val _listState = MutableStateFlow(TaskListUiState())
    val listState: StateFlow<TaskListUiState> = _listState.asStateFlow()

    /**
     * Shared by four methods that each use their own busy flag but one common error field, so
     * starting any of them erases an error left by another.
     */
    private val _detailState = MutableStateFlow(TaskDetailUiState())
    val detailState: StateFlow<TaskDetailUiState> = _detailState.asStateFlow()

    fun loadTasks() {
        viewModelScope.launch {
            // Old tasks stay in the state while loading, so the list can keep showing them until
            // the new result replaces them.
            _listState.update { it.copy(isLoading = true, error = null) }
            when (val result = repository.getMyTasks()) {
                is ApiResult.Success -> _listState.update {
                    it.copy(isLoading = false, tasks = result.data)
                }
                is ApiResult.Error -> _listState.update {
                    it.copy(isLoading = false, error = result.message)
                }
            }
        }
    }

    fun loadTaskDetail(code: String) {
        viewModelScope.launch {
            _detailState.update { it.copy(isLoading = true, error = null) }
            when (val result = repository.getTask(code)) {
                is ApiResult.Success -> {
                    // isLoading drops before comments are fetched, so the task can render while
                    // comments are still pending; a failed comments fetch sets error but keeps the
                    // loaded task.
                    _detailState.update { it.copy(isLoading = false, task = result.data) }
                    // Load comments after task is loaded.
                    when (val comments = repository.getComments(code)) {
                        is ApiResult.Success -> _detailState.update { it.copy(comments = comments.data) }
                        is ApiResult.Error -> _detailState.update { it.copy(error = comments.message) }
                    }
                }
                is ApiResult.Error -> _detailState.update {
                    it.copy(isLoading = false, error = result.message)
                }
            }
        }
    }

    fun setStatus(code: String, status: String) {
        viewModelScope.launch {
            // On success the whole task is replaced by the server's copy rather than patched
            // locally with the new status.
            _detailState.update { it.copy(isStatusUpdating = true, error = null) }
            when (val result = repository.setTaskStatus(code, status)) {
                is ApiResult.Success -> _detailState.update {
                    it.copy(isStatusUpdating = false, task = result.data)
                }
                is ApiResult.Error -> _detailState.update {
                    it.copy(isStatusUpdating = false, error = result.message)
                }
            }
        }
    }

    fun addComment(code: String, commentText: String) {
        // Returns before launching, so text like "   " sends no request and leaves the state
        // untouched.
        if (commentText.isBlank()) return
        viewModelScope.launch {
            _detailState.update { it.copy(isCommenting = true, error = null) }
            when (val result = repository.addComment(code, commentText)) {
                is ApiResult.Success -> _detailState.update {
                    // update applies this to the latest state, so the result is appended to the
                    // current comments even if another coroutine changed them meanwhile.
                    it.copy(
                        isCommenting = false,
                        comments = it.comments + result.data
                    )
                }
                is ApiResult.Error -> _detailState.update {
                    it.copy(isCommenting = false, error = result.message)
                }
            }
        }
    }

    fun addActivity(code: String, workMode: String, date: String, count: Double) {
        viewModelScope.launch {
            _detailState.update { it.copy(isLogging = true, error = null) }
            when (val result = repository.addActivity(code, workMode, date, count)) {
                is ApiResult.Success -> _detailState.update {
                    // The task is replaced by the server's result instead of adding count locally.
                    it.copy(isLogging = false, task = result.data)
                }
                is ApiResult.Error -> _detailState.update {
                    it.copy(isLogging = false, error = result.message)
                }
            }
        }
    }
}
