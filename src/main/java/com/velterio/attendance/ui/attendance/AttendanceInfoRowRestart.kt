/*
 * Keeps an info row's label, description, icon, tint, background and modifier fixed at
 * construction. On every call it hands them to attendanceInfoRow together with the Composer
 * supplied at that moment.
 */
package com.velterio.attendance.ui.attendance

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Restart block that recomposes the info row with its captured arguments.
class AttendanceInfoRowRestart(
    private val label: String,
    private val contentDescription: String,
    private val icon: ImageVector,
    private val tint: Color,
    private val background: Color,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
): (Composer, Int) -> Unit {
    /**
     * The stored changed and defaults flags pass through untouched, so the caller only decides
     * composer and force.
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
