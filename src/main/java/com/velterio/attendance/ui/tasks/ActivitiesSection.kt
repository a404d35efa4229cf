/*
 * Renders a task's activities as a card: a header button raises a flag held by the caller, and the
 * body shows either an empty-state line or the summed totals followed by one row per activity.
 */
package com.velterio.attendance.ui.tasks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import com.velterio.attendance.ui.components.SetonexCard
import com.velterio.attendance.ui.theme.SetonexNavy
import com.velterio.attendance.ui.theme.SetonexTextSecondary
import com.velterio.attendance.data.remote.dto.TaskItem

// Task detail card listing the logged activities, with a button that opens the log-activity dialog.
@Composable
internal fun LazyItemScope.ActivitiesSection(
    task:TaskItem,
    showLogActivity:MutableState<Boolean>,
) {
        SetonexCard {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    "Activities",
                    color = SetonexNavy,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The section only ever sets the caller's state to true and never sets it back to
                // false, so that reset must happen where the state is read.
                TextButton(onClick = { showLogActivity.value = true }) { Text("+ Log activity") }
            }
            // An empty list shows a placeholder instead, so the sums and the entry wording below
            // only run when there is at least one activity.
            if (task.activities.isEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    "No activity logged yet.",
                    color = SetonexTextSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                // The summed count and amount both come from the same list; for example, counts 3
                // and 2 at rates 10 and 5 give 5 logged and 3*10 + 2*5 = 40 total.
                val totalCount = task.activities.sumOf { it.count }
                val totalAmount = task.activities.sumOf { (it.count * it.rate) }
                Spacer(Modifier.height(4.dp))
                // The singular or plural noun follows the number of entries, not the summed count,
                // so one activity with count 4 reads "4 logged across 1 entry".
                Text(
                    "${formatTaskNumber(totalCount)} logged across ${task.activities.size} ${if (task.activities.size == 1)"entry" else "entries"} • ₹${formatTaskNumber(
                        totalAmount
                    )} total",
                    color = SetonexTextSecondary,
                    style = MaterialTheme.typography.labelSmall,
                )
                Spacer(Modifier.height(10.dp))
                // Rows appear in list order, and each is followed by an 8 dp gap, including the
                // last one.
                task.activities.forEach { a ->
                    ActivityRow(a)
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
        // This gap sits outside the card and separates it from the next lazy list item.
        Spacer(Modifier.height(14.dp))
}
