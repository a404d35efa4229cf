package com.velterio.attendance.ui.attendance

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

// Restart block that recomposes the info row with its captured arguments.
class AttendanceScreenLambda5(
    private val label: String,
    private val contentDescription: String,
    private val icon: ImageVector,
    private val tint: androidx.compose.ui.graphics.Color,
    private val background: androidx.compose.ui.graphics.Color,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
): Function2<Composer, Int, Unit> {
    /**
     * The captured colors, icon and modifier are passed on unchanged. The changed and defaults
     * masks are fixed at construction, while composer and force come from each call.
     */
    override fun invoke(composer: Composer, force: Int) {
        attendanceInfoRow(
            label = label,
            contentDescription = contentDescription,
            icon = icon,
            tint = tint,
            background = background,
            modifier = modifier,
            changed = changed,
            defaults = defaults,
            composer = composer,
            force = force
        )
    }


}
