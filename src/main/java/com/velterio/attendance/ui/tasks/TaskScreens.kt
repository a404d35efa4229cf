/*
 * Builds the task screens: the task list, the user's logged activities, and a task's detail page.
 * The detail page shows the task's status, its activities and its comments, and has a dialog for
 * logging a new activity. Each screen collects a view model's state flow and starts its load in an
 * effect, so data arrives after the first frame. The list screens share StatusList, which chooses
 * between error, progress, empty text and rows; the detail screen makes that choice itself.
 * Actions on the detail screen go straight to TaskViewModel, and the busy flags it publishes
 * disable the matching buttons until each call ends.
 */
package com.velterio.attendance.ui.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.velterio.attendance.data.remote.dto.ClientTaskActivityItem
import com.velterio.attendance.data.remote.dto.TaskItem
import com.velterio.attendance.ui.components.SetonexCard
import com.velterio.attendance.ui.theme.SetonexError
import com.velterio.attendance.ui.theme.SetonexNavy
import com.velterio.attendance.ui.theme.SetonexPrimary
import com.velterio.attendance.ui.theme.SetonexTextSecondary
import java.time.LocalDate

/** The Tasks tab: the user's tasks as cards; tapping one calls [onOpenTask] with its code. */
@Composable
fun TaskListScreen(onOpenTask: (String) -> Unit, viewModel: TaskViewModel = hiltViewModel()) {
    // Collected as Compose state, so each change to the list state recomposes the cards.
    val state by viewModel.listState.collectAsState()

    // Keyed on Unit, so the load runs when the screen enters composition and not on recomposition.
    // Coming back after the screen has left composition loads again.
    LaunchedEffect(Unit) { viewModel.loadTasks() }

    // Emptiness is judged on the list as it stands, so a reload that starts with rows already
    // shown keeps them on screen instead of a spinner.
    StatusList(state.isLoading, state.tasks.isEmpty(), state.error, "No tasks assigned yet.") {
        // Each card is clipped to the card shape before clickable, so the touch ripple stays
        // inside the rounded corners.
        items(state.tasks) { task ->
            SetonexCard(Modifier.clip(CardDefaults.shape).clickable { onOpenTask(task.taskCode) }) {
                Text(task.taskCode, color = SetonexTextSecondary, style = MaterialTheme.typography.labelSmall)
                Text(task.title, color = SetonexNavy, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
                Text(
                    taskStatusLabel(task.status),
                    color = SetonexPrimary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelMedium,
                )
                // The due line is left out when the task has no due date.
                task.dueDate?.let {
                    Text("Due $it", color = SetonexTextSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** The My Activity tab: the activities the user logged, each with its approval state. */
@Composable
fun MyActivityScreen(viewModel: MyActivityViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()

    // Loads once each time the tab enters composition, as on the task list.
    LaunchedEffect(Unit) { viewModel.load() }

    StatusList(state.isLoading, state.activities.isEmpty(), state.errorMessage, "No activities logged yet.") {
        // No extra slot is passed, so each card ends at its count and work-mode line.
        items(state.activities) { ClientActivityCard(it) }
    }
}

/**
 * [error] when set, then a progress indicator while loading with nothing to show, [emptyText]
 * once loaded empty without an error, or else [content] as a lazy list of cards.
 */
@Composable
internal fun StatusList(
    isLoading: Boolean,
    isEmpty: Boolean,
    error: String?,
    emptyText: String,
    modifier: Modifier = Modifier,
    content: LazyListScope.() -> Unit,
) {
    // The error line sits above whichever branch follows. A failed reload that still has rows
    // therefore shows both the message and the old rows.
    Column(modifier.fillMaxSize()) {
        error?.let {
            Text(it, Modifier.padding(16.dp), color = SetonexError, style = MaterialTheme.typography.bodyMedium)
        }
        when {
            // A reload keeps the rows already shown, so the indicator appears only with none.
            isLoading && isEmpty -> CenteredProgress()
            // After a failure the error above explains the empty list.
            isEmpty && error == null -> Text(
                emptyText,
                Modifier.padding(16.dp),
                color = SetonexTextSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            else -> LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = content,
            )
        }
    }
}

/** A progress indicator centred in the space left. */
@Composable
internal fun CenteredProgress() {
    // fillMaxSize lets the box take all the space the parent has left, so the indicator ends up in
    // the middle of it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** One activity card: task code and approval pill, title, date, count × work mode, then [extra]. */
@Composable
internal fun ClientActivityCard(a: ClientTaskActivityItem, extra: @Composable ColumnScope.() -> Unit = {}) {
    SetonexCard {
        // SpaceBetween pushes the task code to the left edge and the approval pill to the right.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(a.taskCode, color = SetonexTextSecondary, style = MaterialTheme.typography.labelSmall)
            ApprovalStatusPill(a.approvalStatus)
        }
        Text(a.taskTitle, color = SetonexNavy, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
        Text(a.activityDate, color = SetonexTextSecondary, style = MaterialTheme.typography.bodySmall)
        // The count goes through formatTaskNumber, so 2.5 reads "2.5 × field" and 3.0 reads "3 ×
        // field". The work mode is shown raw.
        Text("${formatTaskNumber(a.count)} × ${a.workMode}", color = SetonexNavy, style = MaterialTheme.typography.bodyMedium)
        // extra runs inside the card's column, so anything a caller adds appears below the
        // work-mode line.
        extra()
    }
}

/**
 * One task: its details, the status picker, the logged activities with the log-activity dialog,
 * and the comments with a field to add one.
 */
@Composable
fun TaskDetailScreen(taskCode: String, modifier: Modifier = Modifier, viewModel: TaskViewModel = hiltViewModel()) {
    // The State object itself is kept, not only its value, because it is passed on to
    // TaskDetailItem along with the view model.
    val state = viewModel.detailState.collectAsState()
    val s = state.value
    // Passed to ActivitiesSection as a MutableState. While it is true the log-activity dialog at
    // the bottom is shown; Save, Cancel and dismissing all set it back to false.
    val showLogActivity = remember { mutableStateOf(false) }
    // Plain remember, so a half-written comment is lost if the screen is recreated.
    var comment by remember { mutableStateOf("") }

    // Keyed on taskCode, so opening another task reloads, while recompositions for the same code
    // do not.
    LaunchedEffect(taskCode) { viewModel.loadTaskDetail(taskCode) }

    Column(modifier.fillMaxSize()) {
        s.error?.let {
            Text(it, Modifier.padding(16.dp), color = SetonexError, style = MaterialTheme.typography.bodyMedium)
        }
        val task = s.task
        // With no task and no load running, the column shows only the error line, or nothing when
        // there is no error.
        if (task == null) {
            if (s.isLoading) CenteredProgress()
        } else LazyColumn(contentPadding = PaddingValues(16.dp)) {
            item {
                TaskHeader(task)
                Spacer(Modifier.height(14.dp))
            }
            item { TaskDetailItem(task, viewModel, taskCode, state) }
            item { ActivitiesSection(task, showLogActivity) }
            item {
                SetonexCard {
                    Text(
                        "Comments",
                        color = SetonexNavy,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(Modifier.height(8.dp))
                    // The note only replaces the comment rows; the input field below is always
                    // present.
                    if (s.comments.isEmpty()) {
                        Text("No comments yet.", color = SetonexTextSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                    s.comments.forEach { c ->
                        Text(c.commentText, color = SetonexNavy, style = MaterialTheme.typography.bodyMedium)
                        Text(c.createdAt, color = SetonexTextSecondary, style = MaterialTheme.typography.labelSmall)
                        Spacer(Modifier.height(8.dp))
                    }
                    OutlinedTextField(
                        value = comment,
                        onValueChange = { comment = it },
                        label = { Text("Add a comment") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The field is cleared at once, before the view model reports back, so a
                    // failed send does not restore the text. Send stays disabled while
                    // isCommenting is true.
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        // Blank text is passed on as typed; the view model ignores it.
                        TextButton(onClick = {
                            viewModel.addComment(taskCode, comment)
                            comment = ""
                        }, enabled = !s.isCommenting) { Text("Send") }
                    }
                }
            }
        }
    }

    // The dialog's fields are remembered inside this branch, so they are dropped when it closes.
    // Each opening starts again with the first work mode, today's date and an empty count.
    if (showLogActivity.value) {
        val mode = remember { mutableStateOf(WORK_MODES.first()) }
        // LocalDate.toString gives the ISO year-month-day form, and that text is sent unchanged
        // unless the user edits it.
        val date = remember { mutableStateOf(LocalDate.now().toString()) }
        val count = remember { mutableStateOf("") }
        val close = { showLogActivity.value = false }
        // Save is enabled only when the count parses as a Double: "2.5" or "3" enable it, while ""
        // or "abc" leave it disabled. The dialog closes on Save without waiting for the call, and
        // the date is passed on as typed.
        AlertDialog(
            onDismissRequest = close,
            title = { Text("Log activity") },
            text = { Column { ActivityInputFields(mode, date, count) } },
            confirmButton = {
                val n = count.value.toDoubleOrNull()
                TextButton(
                    onClick = {
                        if (n != null) viewModel.addActivity(taskCode, mode.value, date.value, n)
                        close()
                    },
                    enabled = !s.isLogging && n != null,
                ) { Text("Save") }
            },
            dismissButton = { TextButton(onClick = close) { Text("Cancel") } },
        )
    }
}

/**
 * Shows the task's summary card: title, code and status label, then only those optional details
 * that have content.
 */
@Composable
private fun TaskHeader(task: TaskItem) {
    SetonexCard {
        Text(task.title, color = SetonexNavy, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        Text(task.taskCode, color = SetonexTextSecondary, style = MaterialTheme.typography.labelSmall)
        Text(
            taskStatusLabel(task.status),
            color = SetonexPrimary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium,
        )
        // Blank text counts as absent, so a description made only of spaces adds nothing, not even
        // the spacer.
        if (task.description.isNotBlank()) {
            Spacer(Modifier.height(6.dp))
            Text(task.description, color = SetonexNavy, style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(Modifier.height(6.dp))
        val lines = listOf("Job" to task.jobName, "Project" to task.projectName, "Customer" to task.customer)
        // A line is dropped when its value is blank; a task with no project shows only the Job and
        // Customer lines.
        lines.filter { it.second.isNotBlank() }.forEach { (label, value) ->
            Text("$label: $value", color = SetonexTextSecondary, style = MaterialTheme.typography.bodySmall)
        }
        task.dueDate?.let {
            Text("Due $it", color = SetonexTextSecondary, style = MaterialTheme.typography.bodySmall)
        }
        // With a rate of 450.0 and unit "hour" the line reads "Rate: ₹450 / hour"; with a blank
        // unit it is just "Rate: ₹450".
        val unit = if (task.rateUnit.isBlank()) "" else " / ${task.rateUnit}"
        Text(
            "Rate: ₹${formatTaskNumber(task.rate)}$unit",
            color = SetonexTextSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Work-mode chips and the "Date" and "Count" fields of both log-activity dialogs. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ActivityInputFields(
    mode: MutableState<String>,
    date: MutableState<String>,
    count: MutableState<String>,
) {
    // Chips act as a single choice: tapping one replaces the mode, and only the chip equal to
    // mode.value is shown selected.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        WORK_MODES.forEach { m ->
            FilterChip(selected = mode.value == m, onClick = { mode.value = m }, label = { Text(m) })
        }
    }
    // The date is free text; nothing here checks its format.
    OutlinedTextField(
        value = date.value,
        onValueChange = { date.value = it },
        label = { Text("Date") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
    // The decimal keyboard is only a hint. The caller parses the text and decides what counts as a
    // number.
    OutlinedTextField(
        value = count.value,
        onValueChange = { count.value = it },
        label = { Text("Count") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        modifier = Modifier.fillMaxWidth(),
    )
}
