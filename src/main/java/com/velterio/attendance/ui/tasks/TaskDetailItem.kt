/*
 * Renders a task's status as a card of equal-width chips, one for each entry in STATUS_OPTIONS,
 * with the chip matching the task's current status highlighted. Tapping a chip passes the task
 * code and that status to the view model's setStatus. Taps are disabled while the UI state reports
 * a status update in progress.
 */
package com.velterio.attendance.ui.tasks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velterio.attendance.data.remote.dto.TaskItem
import com.velterio.attendance.ui.components.SetonexCard
import com.velterio.attendance.ui.theme.SetonexNavy
import com.velterio.attendance.ui.theme.SetonexPrimary
import com.velterio.attendance.ui.theme.SetonexSurfaceVariant
import com.velterio.attendance.ui.theme.SetonexTextSecondary

/**
 * The LazyItemScope receiver means this can only be called inside a lazy list item; state is read
 * only for its isStatusUpdating flag.
 */
@Composable
internal fun LazyItemScope.TaskDetailItem(
    task: TaskItem?,
    viewModel: TaskViewModel,
    taskCode: String,
    state: State<TaskDetailUiState>
) {
    SetonexCard {
        Text(
            "Status",
            color = SetonexNavy,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            STATUS_OPTIONS.forEach { status ->
                val selected = task?.status == status
                // weight(1f) splits the row width evenly among the chips. Background and clickable
                // come before padding, so the colored shape and the tap area both cover the padded
                // space.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            if (selected) SetonexPrimary else SetonexSurfaceVariant,
                            RoundedCornerShape(10.dp)
                        )
                        .clickable(enabled = !state.value.isStatusUpdating) {
                            // Sending a status equal to the current one is not filtered out.
                            // Reading state.value during composition makes the chips re-enable
                            // once the update finishes.
                            viewModel.setStatus(taskCode, status)
                        }
                        .padding(vertical = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The selected chip uses white text on the primary color for contrast; the
                    // others use secondary text on the surface variant.
                    Text(
                        taskStatusLabel(status),
                        color = if (selected) Color.White else SetonexTextSecondary,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
    // The spacer sits outside the card, so it separates this item from the next list content.
    Spacer(Modifier.height(14.dp))
}
