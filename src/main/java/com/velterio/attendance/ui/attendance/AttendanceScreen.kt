package com.velterio.attendance.ui.attendance

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.hilt.navigation.compose.hiltViewModel
import com.velterio.attendance.data.remote.dto.AttendanceStatusResponse

// PLACEHOLDER, replaced by the dashboard work.
@Composable
fun AttendanceScreen(
    onNavigateToTasks: () -> Unit,
    onNavigateToTeamTask: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onLoggedOut: () -> Unit,
    viewModel: AttendanceViewModel = hiltViewModel(),
) {
    Text("Dashboard")
}

internal fun attendanceStatusContent(
    response: AttendanceStatusResponse, statusMessage: String, isCheckedIn: Boolean, isOnBreak: Boolean,
    isCheckedOut: Boolean, distanceMeters: Double?, isEnabled: Boolean, onCheckIn: () -> Unit,
    onCheckOut: () -> Unit, onStartBreak: () -> Unit, onEndBreak: () -> Unit, modifier: Modifier,
    changed: Int, changed1: Int, defaults: Int, composer: Composer, force: Int,
) {}

internal fun attendanceInfoRow(
    label: String, contentDescription: String, icon: ImageVector, tint: Color, background: Color,
    modifier: Modifier, changed: Int, defaults: Int, composer: Composer, force: Int,
) {}

internal fun attendanceActionButton(
    title: String, color: Color, enabled: Boolean, isPrimary: Boolean, onClick: () -> Unit,
    onLongClick: (() -> Unit)?, modifier: Modifier, changed: Int, defaults: Int, composer: Composer, force: Int,
) {}
