/*
 * Builds one light Material 3 colour scheme from the brand constants and applies it through
 * MaterialTheme; there is no dark scheme.
 */
package com.velterio.attendance.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not set here keep lightColorScheme's defaults.
 */
private val SetonexColorScheme = lightColorScheme(
    primary = SetonexPrimary,
    onPrimary = Color.White,
    secondary = SetonexNavy,
    background = SetonexBackground,
    surface = Color.White,
    surfaceVariant = SetonexSurfaceVariant,
    onSurface = SetonexNavy,
    onSurfaceVariant = SetonexTextSecondary,
    outline = SetonexBorder,
    error = SetonexError,
)

/** The app's Material 3 theme: light, in the Setonex colours. */
@Composable
fun VelteRioAttendanceTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = SetonexColorScheme, content = content)
}
