/*
 * Builds the navigation drawer for the attendance screens as a fixed-width Compose sheet. From top
 * to bottom it shows a title, a profile card built from the given name and code, menu rows, a
 * logout row, a lock-icon notice and footer text. It keeps no state of its own except the scroll
 * position. Every tap goes straight to a lambda the caller supplies, so navigation and logout
 * behaviour live with the caller. Each menu row is drawn by the private DrawerItem, which picks
 * its colours and font weight from its selected and tint arguments.
 */
package com.velterio.attendance.ui.attendance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Assignment
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velterio.attendance.ui.theme.SetonexBorder
import com.velterio.attendance.ui.theme.SetonexError
import com.velterio.attendance.ui.theme.SetonexNavy
import com.velterio.attendance.ui.theme.SetonexPrimary
import com.velterio.attendance.ui.theme.SetonexSurfaceVariant
import com.velterio.attendance.ui.theme.SetonexTextSecondary

/**
 * This composable holds no state, so the caller decides what each row opens, whether the team row
 * appears and what logout does. Inputs are read on each recomposition, so a new name or code shows
 * at once.
 */
@Composable
fun AttendanceDrawerContent(
    fullName: String,
    employeeCode: String,
    showTeamTask: Boolean,
    onDashboardClick: () -> Unit,
    onTasksClick: () -> Unit,
    onTeamTaskClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onLogoutClick: () -> Unit
) {
    // The 300 dp width fixes the sheet size on any screen width. The white container colour
    // replaces the theme's drawer colour.
    ModalDrawerSheet(
        modifier = Modifier.width(300.dp),
        drawerContainerColor = Color.White
    ) {
        // The scroll keeps the footer reachable on short screens or at large font scales.
        // rememberScrollState keeps the position across recompositions for as long as the drawer
        // stays in composition.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            Text(
                text = "Acme Attendance",
                color = SetonexNavy,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = "GPS Attendance Tracking",
                color = SetonexTextSecondary,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(16.dp))
            // The rounded background is applied before the 12 dp padding, so the padding falls
            // inside the tinted area rather than around it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SetonexSurfaceVariant, MaterialTheme.shapes.medium)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(Color.White, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Filled.Person, contentDescription = null, tint = SetonexPrimary)
                }
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the text column whatever is left after the 48 dp avatar and the
                // 12 dp spacer, so a long name wraps here instead of pushing past the card edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = fullName.ifBlank { "Employee" },
                        color = SetonexNavy,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // For a blank code the ID line is left out entirely, rather than showing
                    // "Employee ID: " with nothing after it.
                    if (employeeCode.isNotBlank()) {
                        Text(
                            text = "Employee ID: $employeeCode",
                            color = SetonexTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            Spacer(Modifier.height(20.dp))

            Text(
                text = "MENU",
                color = SetonexTextSecondary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(Modifier.height(4.dp))

            // Dashboard is always passed selected = true, so it stays highlighted whichever screen
            // opened the drawer. The other rows keep the default of false.
            DrawerItem(
                label = "Dashboard",
                icon = Icons.Filled.Home,
                selected = true,
                onClick = onDashboardClick
            )
            DrawerItem(
                label = "My Task",
                icon = Icons.AutoMirrored.Filled.Assignment,
                onClick = onTasksClick
            )
            // The team row is composed only when showTeamTask is true. When it is false,
            // Attendance History moves up directly under My Task.
            if (showTeamTask) {
                DrawerItem(
                    label = "Team Task",
                    icon = Icons.Filled.Groups,
                    onClick = onTeamTaskClick
                )
            }
            DrawerItem(
                label = "Attendance History",
                icon = Icons.Filled.CalendarToday,
                onClick = onHistoryClick
            )

            Spacer(Modifier.height(12.dp))
            HorizontalDivider(color = SetonexBorder)
            Spacer(Modifier.height(12.dp))

            // Logout passes the error colour as its tint. Because selected stays false, both the
            // icon and the label are drawn in that colour.
            DrawerItem(
                label = "Logout",
                icon = Icons.AutoMirrored.Filled.Logout,
                tint = SetonexError,
                onClick = onLogoutClick
            )

            Spacer(Modifier.height(20.dp))

            // Top alignment keeps the lock icon level with the heading when the body text wraps
            // onto several lines.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SetonexSurfaceVariant, MaterialTheme.shapes.medium)
                    .padding(14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(Icons.Filled.Lock, contentDescription = null, modifier = Modifier.size(20.dp), tint = SetonexPrimary)
                Spacer(Modifier.width(10.dp))
                Column {
                    Text(
                        text = "Secure & Reliable",
                        color = SetonexNavy,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = "Your data is safe with us. We never share your information.",
                        color = SetonexTextSecondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            Spacer(Modifier.height(20.dp))
            // fillMaxWidth is needed for TextAlign.Center to have an effect. Without it the text
            // box would hug its content and sit at the start edge.
            Text(
                text = "Version 1.7.4-log-monitor-live",
                modifier = Modifier.fillMaxWidth(),
                color = SetonexTextSecondary,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
            Text(
                text = "© 2026 Example Company. All rights reserved.",
                modifier = Modifier.fillMaxWidth(),
                color = SetonexTextSecondary,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws one menu row, and selected takes priority over tint. When selected is true, the icon and
 * label use the primary colour and the label is bold, ignoring tint. Otherwise both use tint, navy
 * by default, with medium weight.
 */
@Composable
private fun DrawerItem(
    label: String,
    icon: ImageVector,
    selected: Boolean = false,
    tint: Color = SetonexNavy,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the touch target covers the whole padded row, including
    // the 12 dp inner margins, not just the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (selected) SetonexSurfaceVariant else Color.Transparent,
                MaterialTheme.shapes.medium
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility, since the
        // label text next to it already names the row.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (selected) SetonexPrimary else tint
        )
        Spacer(Modifier.width(14.dp))
        // weight(1f) lets the label fill the rest of the row after the 20 dp icon and the 14 dp
        // spacer, so a long label wraps within the row.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = if (selected) SetonexPrimary else tint,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
