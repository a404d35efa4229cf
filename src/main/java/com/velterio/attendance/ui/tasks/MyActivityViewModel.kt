/*
 * Loads the user's activities from TaskRepository into a StateFlow the screen observes; nothing is
 * fetched until load is called.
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
class MyActivityViewModel @Inject constructor(
    private val repository: TaskRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(MyActivityUiState())
    val uiState: StateFlow<MyActivityUiState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            // Each call shows loading and clears an old error, but keeps previously loaded
            // activities visible until the new result arrives.
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            // On error only the message is set and the old list stays. Overlapping calls each
            // update the state, so the last one to finish wins.
            when (val result = repository.getMyActivities()) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(isLoading = false, activities = result.data)
                }
                is ApiResult.Error -> _uiState.update {
                    it.copy(isLoading = false, errorMessage = result.message)
                }
            }
        }
    }
}
