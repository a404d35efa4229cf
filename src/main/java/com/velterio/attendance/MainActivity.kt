/*
 * Single activity that, once injection is ready, draws edge to edge and hosts the whole Compose
 * UI, with the theme wrapping the navigation host that picks each screen.
 */
package com.velterio.attendance

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.velterio.attendance.ui.navigation.AppNavHost
import com.velterio.attendance.ui.theme.VelteRioAttendanceTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        enableEdgeToEdge()
        setContent { VelteRioAttendanceTheme { AppNavHost() } }
    }
}
