/*
 * Captures a status response, its check-in, break and check-out flags, an optional distance and
 * four action callbacks. Each time it is invoked with a Composer, it forwards all of them to
 * attendanceStatusContent. Because every field is a private val, each invocation renders from the
 * same snapshot, including the same callback instances.
 */
package com.velterio.attendance.ui.attendance

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.velterio.attendance.data.remote.dto.AttendanceStatusResponse

// Restart block that recomposes the status content with its captured arguments.
class AttendanceStatusContentRestart(
    private val response: AttendanceStatusResponse,
    private val statusMessage: String,
    private val isCheckedIn: Boolean,
    private val isOnBreak: Boolean,
    private val isCheckedOut: Boolean,
    private val distanceMeters: Double?,
    private val isEnabled: Boolean,
    private val onCheckIn: () -> Unit,
    private val onCheckOut: () -> Unit,
    private val onStartBreak: () -> Unit,
    private val onEndBreak: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
): (Composer, Int) -> Unit {
    /**
     * Both changed and changed1 are forwarded separately alongside defaults. A null distanceMeters
     * is passed through as null, with no substitution here.
     */
    override fun invoke(composer: Composer, force: Int) {
        attendanceStatusContent(
            response = response,
            statusMessage = statusMessage,
            isCheckedIn = isCheckedIn,
            isOnBreak = isOnBreak,
            isCheckedOut = isCheckedOut,
            distanceMeters = distanceMeters,
            isEnabled = isEnabled,
            onCheckIn = onCheckIn,
            onCheckOut = onCheckOut,
            onStartBreak = onStartBreak,
            onEndBreak = onEndBreak,
            modifier = modifier,
            changed = changed,
            changed1 = changed1,
            defaults = defaults,
            composer = composer,
            force = force
        )
    }


}
