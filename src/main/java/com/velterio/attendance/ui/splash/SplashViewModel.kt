/*
 * Lets the splash screen ask whether a session exists; checkSession suspends, so it must run
 * inside a coroutine.
 */
package com.velterio.attendance.ui.splash

import androidx.lifecycle.ViewModel
import com.velterio.attendance.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    suspend fun checkSession(): Boolean = authRepository.isLoggedIn()
}
