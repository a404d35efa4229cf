/*
 * Runs the sign-in call and publishes its progress as a LoginUiState flow that LoginScreen
 * collects. login sets the loading flag and calls AuthRepository with the trimmed email. It then
 * either marks the user as logged in or keeps the error message.
 */
package com.velterio.attendance.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velterio.attendance.data.remote.ApiResult
import com.velterio.attendance.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Sign-in progress: loading while the call runs, the server's message on failure. */
data class LoginUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val loggedIn: Boolean = false,
)

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; collectors get the read-only view below.
     */
    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /** Signs in; on success the session is stored by AuthRepository and loggedIn turns true. */
    fun login(email: String, password: String) {
        viewModelScope.launch {
            // Clearing the old error here keeps a stale message from showing while the retry runs.
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            // Only the email is trimmed; the password goes out exactly as typed, so leading or
            // trailing spaces in it are kept.
            when (val result = authRepository.login(email.trim(), password)) {
                is ApiResult.Success -> _uiState.update { it.copy(isLoading = false, loggedIn = true) }
                is ApiResult.Error -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }
}
