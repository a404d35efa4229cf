/*
 * Draws the attendance dashboard from AttendanceViewModel's uiState and sends actions back to the
 * view model or to the navigation callbacks. AttendanceScreen asks for location permission once
 * and then shows one of four bodies: a block message, the dashboard, a spinner, or an error with
 * Retry. DashboardContent lays out the office card, a ticking worked-time card, the
 * work-from-outside approval flow, the status card and today's timeline. The status card, info
 * rows and action buttons are drawn by building their restart blocks and invoking them on the
 * current composer. Each block calls an internal function at the end of this file, which runs its
 * composable through runOn.
 */
package com.velterio.attendance.ui.attendance

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.LocationOff
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.velterio.attendance.data.remote.dto.AttendanceStatusResponse
import com.velterio.attendance.data.repository.LOCATION_PERMISSIONS
import com.velterio.attendance.ui.components.SetonexCard
import com.velterio.attendance.ui.theme.SetonexBackground
import com.velterio.attendance.ui.theme.SetonexBlue
import com.velterio.attendance.ui.theme.SetonexBlueBackground
import com.velterio.attendance.ui.theme.SetonexError
import com.velterio.attendance.ui.theme.SetonexErrorBackground
import com.velterio.attendance.ui.theme.SetonexNavy
import com.velterio.attendance.ui.theme.SetonexPrimary
import com.velterio.attendance.ui.theme.SetonexSuccess
import com.velterio.attendance.ui.theme.SetonexSuccessBackground
import com.velterio.attendance.ui.theme.SetonexSurfaceVariant
import com.velterio.attendance.ui.theme.SetonexTextSecondary
import java.time.LocalTime
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The dashboard: today's status with its actions, the live location against the office
 * geofence, the worked time, the approval flow for working outside it and today's timeline,
 * inside the navigation drawer. [onLoggedOut] runs once the view model reports the sign-out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttendanceScreen(
    onNavigateToTasks: () -> Unit,
    onNavigateToTeamTask: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onLoggedOut: () -> Unit,
    viewModel: AttendanceViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on each new AttendanceUiState, and every branch below
    // reads this one snapshot.
    val uiState by viewModel.uiState.collectAsState()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Keyed on loggedOut, so the effect reruns only when the flag changes. onLoggedOut runs when
    // the flag turns true, and also on the first composition if the state already says logged out.
    LaunchedEffect(uiState.loggedOut) {
        if (uiState.loggedOut) onLoggedOut()
    }

    // Granting either permission is enough for a fix; the view model's load has already tried
    // one and left its error, so the grant loads again, which clears it. Nothing is asked when a
    // permission is already held.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { grants -> if (grants.values.any { it }) viewModel.load() }
    // Checked once on entry. The request goes out only when neither permission is held, so a user
    // who has granted coarse access alone is not asked again.
    LaunchedEffect(Unit) {
        val granted = LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) permissionLauncher.launch(LOCATION_PERMISSIONS)
    }

    // The team-task entry shows only when myMobileTabs has a "team_task" key whose canRead is
    // true; a missing key hides it. Logout closes the drawer and calls logout, and leaving the
    // screen then happens through the loggedOut effect.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            // Each entry starts closing the drawer, then navigates at once.
            val closeThen = { close: suspend (CoroutineScope) -> Unit, then: () -> Unit ->
                scope.launch(block = close)
                then()
            }
            AttendanceDrawerContent(
                fullName = uiState.fullName,
                employeeCode = uiState.employeeCode,
                showTeamTask = uiState.myMobileTabs["team_task"]?.canRead == true,
                onDashboardClick = { closeThen(CloseDrawerAction(drawerState)) {} },
                onTasksClick = { closeThen(CloseDrawerAction(drawerState), onNavigateToTasks) },
                onTeamTaskClick = { closeThen(CloseDrawerAction(drawerState), onNavigateToTeamTask) },
                onHistoryClick = { closeThen(CloseDrawerAction(drawerState), onNavigateToHistory) },
                onLogoutClick = { closeThen(CloseDrawerAction(drawerState), viewModel::logout) },
            )
        },
    ) {
        // The menu icon launches OpenDrawerAction on the remembered scope rather than running it
        // inline, because the click handler cannot suspend.
        Scaffold(
            containerColor = SetonexBackground,
            topBar = {
                TopAppBar(
                    title = { Text("Attendance", color = SetonexNavy, fontWeight = FontWeight.Bold) },
                    navigationIcon = {
                        IconButton(onClick = { scope.launch(block = OpenDrawerAction(drawerState)) }) {
                            Icon(Icons.Filled.Menu, contentDescription = "Open menu", tint = SetonexNavy)
                        }
                    },
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // These values are copied into locals so that the null checks in the when below
                // smart-cast each one.
                val status = uiState.status
                val blocked = uiState.blockedMessage
                val error = uiState.error
                // The order decides what shows. A blocked message beats everything. A loaded
                // status beats the spinner, so the dashboard stays up while a reload sets
                // isLoading. An error shows alone only when there is no status. If none of the
                // four holds, the column is empty.
                when {
                    // A 403 stands alone: no retry and no actions.
                    blocked != null -> SetonexCard {
                        Text(blocked, color = SetonexError, style = MaterialTheme.typography.bodyLarge)
                    }
                    status != null -> DashboardContent(uiState, status, viewModel)
                    uiState.isLoading -> Box(Modifier.fillMaxWidth().padding(32.dp), Alignment.Center) {
                        CircularProgressIndicator(color = SetonexPrimary)
                    }
                    error != null -> SetonexCard {
                        Text(error, color = SetonexError, style = MaterialTheme.typography.bodyMedium)
                        Spacer(Modifier.size(12.dp))
                        // Retry uses LoadAttendanceAction as its click handler; once a load yields
                        // a status, the when above switches to the dashboard.
                        Button(onClick = LoadAttendanceAction(viewModel)) { Text("Retry") }
                    }
                }
            }
        }
    }
}

/** Everything shown once a status is loaded; [status] is uiState.status. */
@Composable
private fun DashboardContent(
    uiState: AttendanceUiState,
    status: AttendanceStatusResponse,
    viewModel: AttendanceViewModel,
) {
    // The worked time ticks once a second while active; other states hold still, so the loop
    // ends and restarts whenever the status changes.
    var now by remember { mutableStateOf(LocalTime.now()) }
    // Keyed on status, so each new status cancels the loop and reads the clock again. While the
    // status is "active", now advances every second and the worked time is recomputed on each
    // tick. When a break starts, the new effect sets now once and the loop does not run.
    LaunchedEffect(status) {
        now = LocalTime.now()
        while (status.status == "active") {
            delay(1_000)
            now = LocalTime.now()
        }
    }

    SetonexCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The view model's locationName takes priority over the one in the status; when both
            // are null, an em dash shows.
            val office = uiState.locationName ?: status.locationName ?: "—"
            InfoRowBlock(office, "Office", Icons.Filled.Business, SetonexPrimary, SetonexBlueBackground)
            // Rounded to whole metres: for example, 37.6 shows as "38 m". A null distance shows an
            // em dash.
            val distance = uiState.distanceMeters?.let { "${it.roundToInt()} m" } ?: "—"
            InfoRowBlock("Distance: $distance", "Distance", Icons.Filled.Straighten, SetonexBlue, SetonexBlueBackground)
            // isLocating is checked first, so while a fix is pending the row reads Locating… even
            // if inLocation is true.
            when {
                uiState.isLocating -> InfoRowBlock(
                    "Locating…", "Geofence", Icons.Filled.MyLocation, SetonexTextSecondary, SetonexSurfaceVariant,
                )
                uiState.inLocation -> InfoRowBlock(
                    "Inside office area", "Geofence", Icons.Filled.LocationOn, SetonexSuccess, SetonexSuccessBackground,
                )
                else -> InfoRowBlock(
                    "Outside office area", "Geofence", Icons.Filled.LocationOff, SetonexError, SetonexErrorBackground,
                )
            }
        }
    }

    SetonexCard {
        Text("Worked time", color = SetonexTextSecondary, style = MaterialTheme.typography.bodySmall)
        Text(
            formatElapsed(computeElapsedSeconds(status, now)),
            color = SetonexNavy,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
    }

    LocationApproval(uiState, status, viewModel)

    // The error can also appear here alongside a loaded status, because the top-level error branch
    // is reached only when no status is loaded.
    uiState.error?.let { Text(it, color = SetonexError, style = MaterialTheme.typography.bodyMedium) }

    // Remembered per view model, so the same action objects are handed to the status card on every
    // recomposition.
    val onStartBreak = remember(viewModel) { StartBreakAction(viewModel) }
    val onEndBreak = remember(viewModel) { EndBreakAction(viewModel) }
    // active and on_break count as checked in; not_started, completed and any other value do not.
    // An unknown status string is shown as it is, and every action is disabled while
    // uiState.isWorking is true.
    val isCheckedIn = status.status == "active" || status.status == "on_break"
    // Drawn through its restart block, which calls attendanceStatusContent.
    AttendanceStatusContentRestart(
        response = status,
        statusMessage = when (status.status) {
            "not_started" -> "Not checked in"
            "active" -> "Working"
            "on_break" -> "On break"
            "completed" -> "Shift completed"
            else -> status.status
        },
        isCheckedIn = isCheckedIn,
        isOnBreak = status.status == "on_break",
        isCheckedOut = status.status == "completed",
        distanceMeters = uiState.distanceMeters,
        isEnabled = !uiState.isWorking,
        onCheckIn = viewModel::startWork,
        onCheckOut = viewModel::endWork,
        onStartBreak = onStartBreak,
        onEndBreak = onEndBreak,
        modifier = Modifier,
        changed = 0, changed1 = 0, defaults = 0,
    ).invoke(currentComposer, 0)

    // Rebuilt only when status changes, not on each one-second tick of now.
    val timeline = remember(status) { buildTimeline(status) }
    // When there is no login time, no break and no logout time, the timeline card is left out.
    if (timeline.isNotEmpty()) {
        SetonexCard {
            Text("Today's timeline", color = SetonexNavy, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            timeline.forEach { event ->
                Row(Modifier.padding(top = 8.dp)) {
                    Text(event.time, color = SetonexTextSecondary, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.width(110.dp))
                    Text(event.label, color = SetonexNavy, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

/**
 * The "work from outside" flow: the request button and its note dialog while outside the
 * geofence, the pending request, or the manager's decision to acknowledge.
 */
@Composable
private fun LocationApproval(
    uiState: AttendanceUiState,
    status: AttendanceStatusResponse,
    viewModel: AttendanceViewModel,
) {
    var showDialog by remember { mutableStateOf(false) }
    var note by remember { mutableStateOf("") }
    // The dialog stays up while the request is sent and closes when that finishes; a failure
    // then shows on the error line.
    LaunchedEffect(uiState.isSubmittingRequest) {
        if (!uiState.isSubmittingRequest) showDialog = false
    }
    val pending = uiState.pendingLocationRequest
    val decision = uiState.locationDecision
    // A request needs geofencing turned on, a known position outside the fence, an unfinished
    // shift, and no pending request or unacknowledged decision. For example, a completed shift
    // never offers the button.
    val canRequest = uiState.geofencingEnabled && !uiState.inLocation && uiState.userLocation != null &&
        status.status != "completed" && pending == null && decision == null

    // A decision outranks a pending request, so when both are set only the decision card with its
    // Acknowledge button shows.
    when {
        decision != null -> SetonexCard {
            // Any status other than "approved" reads as rejected.
            val approved = decision.status == "approved"
            Text(
                if (approved) "Request approved" else "Request rejected",
                color = if (approved) SetonexSuccess else SetonexError,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            if (decision.note.isNotBlank()) {
                Text(decision.note, color = SetonexTextSecondary, style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(Modifier.size(8.dp))
            // After acknowledgeLocationDecision clears the decision, the pending card or the
            // request button can show again.
            Button(onClick = viewModel::acknowledgeLocationDecision) { Text("Acknowledge") }
        }
        pending != null -> SetonexCard {
            Text("Approval request pending", color = SetonexNavy, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            if (pending.note.isNotBlank()) {
                Text(pending.note, color = SetonexTextSecondary, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // Opening the dialog clears any note left from an earlier attempt.
        canRequest -> OutlinedButton(
            onClick = { note = ""; showDialog = true },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Request approval") }
    }

    // The dialog hides as soon as a pending request appears, even before isSubmittingRequest turns
    // false. Send request is disabled while isSubmittingRequest is true, so it cannot be tapped
    // again mid-send.
    if (showDialog && pending == null) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = { Text("Work from outside") },
            text = {
                OutlinedTextField(
                    value = note,
                    onValueChange = { note = it },
                    label = { Text("Note") },
                    modifier = Modifier.fillMaxWidth(),
                )
            },
            confirmButton = {
                TextButton(
                    onClick = { viewModel.requestLocationApproval(note) },
                    enabled = !uiState.isSubmittingRequest,
                ) { Text("Send request") }
            },
            dismissButton = { TextButton(onClick = { showDialog = false }) { Text("Cancel") } },
        )
    }
}

/** Draws one info row through its restart block ([AttendanceInfoRowRestart]). */
@Composable
private fun InfoRowBlock(label: String, contentDescription: String, icon: ImageVector, tint: Color, background: Color) {
    // Passes a plain Modifier and zero masks, then runs the block at once on the current composer
    // with force 0.
    AttendanceInfoRowRestart(label, contentDescription, icon, tint, background, Modifier, 0, 0)
        .invoke(currentComposer, 0)
}

/** Today's events in order: check-in, each break's start and end, check-out. */
private fun buildTimeline(status: AttendanceStatusResponse): List<TimelineEvent> = buildList {
    // An open break adds only its start, and a missing login or logout time adds nothing. For
    // example, one closed break between check-in and check-out gives four events.
    status.loginTime?.let { add(TimelineEvent(formatTimeAmPm(it), "Checked in", "")) }
    status.breaks.forEach { b ->
        add(TimelineEvent(formatTimeAmPm(b.breakStart), "Break started", ""))
        b.breakEnd?.let { add(TimelineEvent(formatTimeAmPm(it), "Break ended", "")) }
    }
    status.logoutTime?.let { add(TimelineEvent(formatTimeAmPm(it), "Checked out", "")) }
}

/**
 * The status card: [statusMessage] and the actions the status allows (Check In before the
 * shift, Start/End Break and Check Out during it, none once checked out), all disabled unless
 * [isEnabled]. [response] and [distanceMeters] are part of the restart block's argument list.
 */
@Composable
fun AttendanceStatusContent(
    response: AttendanceStatusResponse,
    statusMessage: String,
    isCheckedIn: Boolean,
    isOnBreak: Boolean,
    isCheckedOut: Boolean,
    distanceMeters: Double?,
    isEnabled: Boolean,
    onCheckIn: () -> Unit,
    onCheckOut: () -> Unit,
    onStartBreak: () -> Unit,
    onEndBreak: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The spacer is skipped once checked out, since no buttons follow the message then.
    SetonexCard(modifier = modifier) {
        Text(statusMessage, color = SetonexNavy, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        if (!isCheckedOut) Spacer(Modifier.size(12.dp))
        if (!isCheckedIn && !isCheckedOut) {
            ActionButtonBlock("Check In", SetonexPrimary, isEnabled, true, onCheckIn, Modifier.fillMaxWidth())
        }
        if (isCheckedIn) {
            // Two weighted buttons split the row evenly. The break button switches between End and
            // Start on isOnBreak, and Check Out stays available during a break.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                if (isOnBreak) {
                    ActionButtonBlock("End Break", SetonexBlue, isEnabled, false, onEndBreak, Modifier.weight(1f))
                } else {
                    ActionButtonBlock("Start Break", SetonexBlue, isEnabled, false, onStartBreak, Modifier.weight(1f))
                }
                ActionButtonBlock("Check Out", SetonexError, isEnabled, true, onCheckOut, Modifier.weight(1f))
            }
        }
    }
}

/** Draws one action button through its restart block ([AttendanceActionButtonRestart]). */
@Composable
private fun ActionButtonBlock(title: String, color: Color, enabled: Boolean, isPrimary: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // onLongClick is always null here, so these buttons respond to taps only; both masks are zero.
    AttendanceActionButtonRestart(title, color, enabled, isPrimary, onClick, null, modifier, 0, 0)
        .invoke(currentComposer, 0)
}

/** One info line: [icon] (read out as [contentDescription]) on a [background] chip, then [label]. */
@Composable
fun AttendanceInfoRow(
    label: String,
    contentDescription: String,
    icon: ImageVector,
    tint: Color,
    background: Color,
    modifier: Modifier = Modifier,
) {
    // The label takes the width left after the 36 dp chip and the 12 dp gap.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier.size(36.dp).background(background, MaterialTheme.shapes.medium),
            contentAlignment = Alignment.Center,
        ) {
            // A 20 dp icon centred in the 36 dp chip leaves 8 dp on each side.
            Icon(icon, contentDescription = contentDescription, tint = tint, modifier = Modifier.size(20.dp))
        }
        Spacer(Modifier.width(12.dp))
        Text(label, color = SetonexNavy, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * A button filled with [color] when [isPrimary], otherwise outlined in it. [onLongClick], when
 * given, runs on a long press.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AttendanceActionButton(
    title: String,
    color: Color,
    enabled: Boolean,
    isPrimary: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // A disabled button keeps its color at 40% alpha, for both the fill and the outline.
    val tone = if (enabled) color else color.copy(alpha = 0.4f)
    // heightIn keeps every button at least 48 dp tall while letting taller text grow it.
    Surface(
        modifier = modifier.heightIn(min = 48.dp),
        shape = MaterialTheme.shapes.extraLarge,
        color = if (isPrimary) tone else Color.White,
        border = if (isPrimary) null else BorderStroke(1.dp, tone),
    ) {
        // combinedClickable takes the enabled flag, so a disabled button ignores both tap and long
        // press. The padding comes after it, so it lies inside the clickable area.
        Box(
            modifier = Modifier
                .combinedClickable(enabled = enabled, role = Role.Button, onLongClick = onLongClick, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                title,
                color = if (isPrimary) Color.White else tone,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

// The restart blocks (AttendanceStatusContentRestart, AttendanceInfoRowRestart and
// AttendanceActionButtonRestart) call these with the compiler's arguments.
// Each runs its composable on the given composer; the masks are not needed for that call.

/** Runs [content] on [composer]: at run time a composable lambda is a (Composer, Int) -> Unit. */
@Suppress("UNCHECKED_CAST")
private fun runOn(composer: Composer, force: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, force)

/**
 * Forwards every argument except changed, changed1, defaults, composer and force to
 * AttendanceStatusContent, which runs through runOn with the given composer and force.
 */
@Suppress("UNUSED_PARAMETER")
internal fun attendanceStatusContent(
    response: AttendanceStatusResponse, statusMessage: String, isCheckedIn: Boolean, isOnBreak: Boolean,
    isCheckedOut: Boolean, distanceMeters: Double?, isEnabled: Boolean, onCheckIn: () -> Unit,
    onCheckOut: () -> Unit, onStartBreak: () -> Unit, onEndBreak: () -> Unit, modifier: Modifier,
    changed: Int, changed1: Int, defaults: Int, composer: Composer, force: Int,
) = runOn(composer, force) {
    AttendanceStatusContent(
        response, statusMessage, isCheckedIn, isOnBreak, isCheckedOut, distanceMeters, isEnabled,
        onCheckIn, onCheckOut, onStartBreak, onEndBreak, modifier,
    )
}

/**
 * Forwards the info row's arguments, including the block's modifier, the same way.
 */
@Suppress("UNUSED_PARAMETER")
internal fun attendanceInfoRow(
    label: String, contentDescription: String, icon: ImageVector, tint: Color, background: Color,
    modifier: Modifier, changed: Int, defaults: Int, composer: Composer, force: Int,
) = runOn(composer, force) { AttendanceInfoRow(label, contentDescription, icon, tint, background, modifier) }

/**
 * Forwards the action button's arguments the same way; onLongClick may be null and reaches
 * combinedClickable unchanged.
 */
@Suppress("UNUSED_PARAMETER")
internal fun attendanceActionButton(
    title: String, color: Color, enabled: Boolean, isPrimary: Boolean, onClick: () -> Unit,
    onLongClick: (() -> Unit)?, modifier: Modifier, changed: Int, defaults: Int, composer: Composer, force: Int,
) = runOn(composer, force) { AttendanceActionButton(title, color, enabled, isPrimary, onClick, onLongClick, modifier) }
