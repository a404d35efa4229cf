/*
 * Shows a launch screen while the view model checks for a saved session, then calls exactly one of
 * the two navigation callbacks. A full-size box stacks a wave background, a centred column with
 * logo, title and tagline, and a footer column held at the bottom. Both columns fill the screen;
 * their arrangements keep the centre content and the footer apart.
 */
package com.velterio.attendance.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.velterio.attendance.R
import com.velterio.attendance.ui.components.SetonexWaveBackground
import com.velterio.attendance.ui.theme.SetonexNavy
import com.velterio.attendance.ui.theme.SetonexPrimary
import com.velterio.attendance.ui.theme.SetonexTextSecondary

@Composable
fun SplashScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToAttendance: () -> Unit,
    viewModel: SplashViewModel = hiltViewModel()
) {
    // Route once, depending on whether a saved session exists.
    LaunchedEffect(Unit) {
        // Runs inside the effect's coroutine, so the splash stays visible until this returns.
        // Keyed on Unit, it does not rerun on recomposition, only if the screen leaves and
        // re-enters composition.
        val loggedIn = viewModel.checkSession()
        // True opens attendance and false opens login; no other path leaves this screen.
        if (loggedIn) onNavigateToAttendance() else onNavigateToLogin()
    }

    // Children are drawn in declaration order, so the background sits behind both columns.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        SetonexWaveBackground(modifier = Modifier.fillMaxSize())

        // Only fixed 32dp padding is applied here, with no window insets, so this content centres
        // on the whole screen rather than the safe area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The content description matches the title text, so screen readers announce the app
            // name for the logo.
            Image(
                painter = painterResource(id = R.drawable.ic_setonex_logo),
                contentDescription = "Setonex Attendance",
                modifier = Modifier.size(140.dp)
            )
            Text(
                "Setonex Attendance",
                style = MaterialTheme.typography.headlineMedium,
                color = SetonexNavy,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                "GPS attendance for your team.",
                style = MaterialTheme.typography.bodyLarge,
                color = SetonexTextSecondary,
                textAlign = TextAlign.Center
            )
        }

        // Footer, kept clear of the system bar insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Bottom
        ) {
            // With bottom arrangement, these two lines sit 40dp above the safe-drawing edge.
            Text("Powered by", style = MaterialTheme.typography.bodyMedium, color = SetonexTextSecondary)
            Text(
                "ACME LABS",
                style = MaterialTheme.typography.titleMedium,
                color = SetonexPrimary,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
