package com.velterio.attendance.data.remote

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide signal that the session ended on the server side (a 401 on a call that carried a
 * token). One instance is shared by AuthInterceptor, which emits, and SessionViewModel, which
 * listens.
 */
@Singleton
class SessionEventBus @Inject constructor() {
    private val _sessionExpired = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val sessionExpired: SharedFlow<Unit> = _sessionExpired.asSharedFlow()

    /** Never suspends; called from OkHttp's thread. */
    fun notifySessionExpired() {
        _sessionExpired.tryEmit(Unit)
    }
}
