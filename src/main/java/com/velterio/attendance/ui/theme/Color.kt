/*
 * Fixed colour constants for the whole UI: Theme.kt maps several of them into Material roles, and
 * screens use others, such as SetonexNavy and SetonexError, directly for text.
 */
package com.velterio.attendance.ui.theme

import androidx.compose.ui.graphics.Color

// Brand colours; SetonexPrimary and SetonexBackground match res/values/colors.xml.
val SetonexPrimary = Color(0xFF1E5ED8)
val SetonexNavy = Color(0xFF0B1F4B)
val SetonexBlue = Color(0xFF2F80ED)
val SetonexBlueBackground = Color(0xFFE8F0FE)
val SetonexBackground = Color(0xFFF5F8FF)
val SetonexSurfaceVariant = Color(0xFFEFF4FF)
val SetonexBorder = Color(0xFFD8E0EF)
val SetonexTextSecondary = Color(0xFF5B6B86)
val SetonexSuccess = Color(0xFF1E8E3E)
val SetonexSuccessBackground = Color(0xFFE6F4EA)
val SetonexError = Color(0xFFD93025)
val SetonexErrorBackground = Color(0xFFFCE8E6)
