/*
 * Shows the team's activities under an approval filter, lets the lead approve or reject the open
 * ones, and logs an activity for a chosen member through a dialog. Data flows one way: the screen
 * renders whatever TeamTaskUiState the view model publishes, and every tap calls a view-model
 * method instead of changing that state directly. The log dialog is the one exception: it keeps
 * its own task, member and input selections and hands them to logActivity only once a task, a
 * member and a numeric count are all set.
 */
package com.velterio.attendance.ui.tasks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.velterio.attendance.ui.theme.SetonexError
import com.velterio.attendance.ui.theme.SetonexNavy
import com.velterio.attendance.ui.theme.SetonexTextSecondary
import java.time.LocalDate

/** Approval filters offered above the team's activities; null shows every state. */
private val TEAM_FILTERS = listOf(null, "pending", "level1_approved", "approved", "rejected")

/**
 * The team lead's view: team activities under an approval filter, approve or reject the open
 * ones, and log an activity for a team member.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TeamTaskScreen(modifier: Modifier = Modifier, viewModel: TeamTaskViewModel = hiltViewModel()) {
    // Each new state published on uiState recomposes the screen, so filters, cards and the dialog
    // always reflect the latest value.
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, the effect runs load once when the screen enters composition, not on every
    // recomposition; leaving and re-entering composition runs it again.
    LaunchedEffect(Unit) { viewModel.load() }

    Column(modifier.fillMaxSize()) {
        FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is selected when its value equals state.filter, so a null filter selects
            // "All" and the state's default "pending" selects that chip at start.
            TEAM_FILTERS.forEach { value ->
                FilterChip(
                    selected = state.filter == value,
                    onClick = { viewModel.setFilter(value) },
                    label = { Text(value?.let(::approvalStatusLabel) ?: "All") },
                )
            }
        }
        // The dialog further down is composed only while state.showLogDialog is true.
        Button(onClick = { viewModel.openLogDialog() }, Modifier.padding(horizontal = 16.dp)) { Text("Log activity") }
        // The trailing block is a lazy-list scope, so the cards below are composed only as they
        // scroll into view.
        StatusList(state.isLoading, state.activities.isEmpty(), state.errorMessage, "No activities.") {
            items(state.activities) { a ->
                val busy = state.actionTaskActivityId == a.taskActivityId
                // busy is true only for the row whose id equals actionTaskActivityId, so only that
                // row's buttons are disabled while its decision is sent; other rows stay
                // clickable.
                ClientActivityCard(a) {
                    Text(a.assigneeName, color = SetonexNavy, style = MaterialTheme.typography.bodyMedium)
                    // Only activities still awaiting a decision can be approved or rejected.
                    if (a.approvalStatus == "pending" || a.approvalStatus == "level1_approved") {
                        Spacer(Modifier.height(8.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Both buttons send only the activity id; being disabled while busy
                            // stops a second tap from sending the same decision again.
                            Button(onClick = { viewModel.approve(a.taskActivityId) }, enabled = !busy) { Text("Approve") }
                            OutlinedButton(onClick = { viewModel.reject(a.taskActivityId) }, enabled = !busy) {
                                Text("Reject", color = SetonexError)
                            }
                        }
                    }
                }
            }
        }
    }

    // Composed after the Column, and only while showLogDialog is true, so its remembered
    // selections are dropped when it closes and each opening starts empty.
    if (state.showLogDialog) TeamLogDialog(state, viewModel)
}

@Composable
private fun TeamLogDialog(state: TeamTaskUiState, viewModel: TeamTaskViewModel) {
    // These selections live in the dialog, not in the view model, so closing the dialog discards
    // them.
    var taskCode by remember { mutableStateOf<String?>(null) }
    var memberId by remember { mutableStateOf<Long?>(null) }
    // Mode, date and count are kept as MutableState holders rather than delegated vars so
    // ActivityInputFields can write into them.
    val mode = remember { mutableStateOf(WORK_MODES.first()) }
    // LocalDate.toString gives ISO form, for example 2024-03-05, and the date defaults to today.
    val date = remember { mutableStateOf(LocalDate.now().toString()) }
    val count = remember { mutableStateOf("") }
    // n is null for empty or non-numeric text: "2.5" gives 2.5, but "" or "2,5" gives null, which
    // disables Save.
    val n = count.value.toDoubleOrNull()

    AlertDialog(
        onDismissRequest = { viewModel.closeLogDialog() },
        title = { Text("Log team activity") },
        text = {
            if (state.isLoadingLogData) {
                // The spinner replaces the whole form while the team's tasks and members load.
                CircularProgressIndicator()
            } else {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    DialogHeading("Task")
                    // Only the row whose code equals taskCode is checked, so choosing a task
                    // unchecks the previous one.
                    state.teamTasks.forEach { t ->
                        ChoiceRow(taskCode == t.taskCode, { taskCode = t.taskCode }) {
                            Column {
                                Text(t.taskCode, color = SetonexTextSecondary, style = MaterialTheme.typography.labelSmall)
                                Text(t.title, color = SetonexNavy, style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                    }
                    DialogHeading("Member")
                    // Members work like tasks: memberId holds at most one user id.
                    state.teamMembers.forEach { m ->
                        ChoiceRow(memberId == m.userId, { memberId = m.userId }) {
                            Text(m.fullName, color = SetonexNavy, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    ActivityInputFields(mode, date, count)
                }
            }
        },
        confirmButton = {
            val code = taskCode
            val member = memberId
            TextButton(
                onClick = {
                    if (code != null && member != null && n != null) {
                        // The click repeats the null checks on local copies because delegated
                        // remembered vars cannot be smart-cast; Save is already disabled whenever
                        // any value is missing.
                        viewModel.logActivity(code, mode.value, date.value, n, member)
                    }
                },
                enabled = !state.isSubmitting && code != null && member != null && n != null,
            ) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = { viewModel.closeLogDialog() }) { Text("Cancel") } },
    )
}

@Composable
private fun DialogHeading(text: String) {
    // The top padding separates each section heading from the rows above it.
    Text(
        text,
        Modifier.padding(top = 8.dp),
        color = SetonexNavy,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** A radio row; the whole row is the tap target. */
@Composable
private fun ChoiceRow(selected: Boolean, onSelect: () -> Unit, content: @Composable () -> Unit) {
    // selectable on the Row makes the full width the tap target and marks it as selected for
    // accessibility.
    Row(
        Modifier.fillMaxWidth().selectable(selected = selected, onClick = onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onClick makes the radio button display-only, so taps go only to the row's
        // selectable handler.
        RadioButton(selected = selected, onClick = null)
        content()
    }
}
