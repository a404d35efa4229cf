/*
 * Passes the injected SessionEventBus's sessionExpired stream to the UI through a ViewModel; each
 * emission is a bare Unit signal carrying no data.
 */
package com.velterio.attendance.ui.navigation

import androidx.lifecycle.ViewModel
import com.velterio.attendance.data.remote.SessionEventBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow

@HiltViewModel
class SessionViewModel @Inject constructor(
    sessionEventBus: SessionEventBus,
) : ViewModel() {

    val sessionExpired: SharedFlow<Unit> = sessionEventBus.sessionExpired
}
