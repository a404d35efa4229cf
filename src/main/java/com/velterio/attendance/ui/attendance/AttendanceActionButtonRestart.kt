/*
 * Holds one fixed set of action-button arguments and passes them to attendanceActionButton each
 * time it is called with a Composer. Every call therefore reuses the exact values captured when
 * the instance was built.
 */
package com.velterio.attendance.ui.attendance

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Restart block that recomposes the action button with its captured arguments.
class AttendanceActionButtonRestart(
    private val title: String,
    private val color: Color,
    private val enabled: Boolean,
    private val isPrimary: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: (() -> Unit)?,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
): (Composer, Int) -> Unit {
    /**
     * Only composer and force come from the caller. The stored changed and defaults values are
     * forwarded as they are and never recalculated here.
     */
    override fun invoke(composer: Composer, force: Int) {
        attendanceActionButton(
            title = title,
            color = color,
            enabled = enabled,
            isPrimary = isPrimary,
            onClick = onClick,
            onLongClick = onLongClick,
            modifier = modifier,
            changed = changed,
            defaults = defaults,
            composer = composer,
            force = force
        )
    }


}
