/*
 * Shared task-screen pieces that turn approval status codes into labels and colored pills, and lay
 * out one activity entry. approvalStatusLabel feeds ApprovalStatusPill, so both read the same
 * status codes. ActivityRow is built from a TaskActivityItem and draws its date, status, assignee,
 * work mode and count-times-rate line.
 */
package com.velterio.attendance.ui.tasks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velterio.attendance.data.remote.dto.TaskActivityItem
import com.velterio.attendance.ui.theme.SetonexBlue
import com.velterio.attendance.ui.theme.SetonexBlueBackground
import com.velterio.attendance.ui.theme.SetonexError
import com.velterio.attendance.ui.theme.SetonexErrorBackground
import com.velterio.attendance.ui.theme.SetonexNavy
import com.velterio.attendance.ui.theme.SetonexSuccess
import com.velterio.attendance.ui.theme.SetonexSuccessBackground
import com.velterio.attendance.ui.theme.SetonexSurfaceVariant
import com.velterio.attendance.ui.theme.SetonexTextSecondary

/**
 * Maps known status codes to display text; any other code, e.g. "draft", is shown unchanged.
 */
fun approvalStatusLabel(status: String): String = when (status) {
    "level1_approved" -> "Approved (L1)"
    "approved" -> "Approved"
    "rejected" -> "Rejected"
    "pending" -> "Pending"
    else -> status // fallback to raw string
}

@Composable
fun ApprovalStatusPill(status: String, modifier: Modifier = Modifier) {
    // Picks background and text colors per status; "pending" and any unknown code share the
    // neutral surface colors, though "pending" still gets its own label.
    val (bg, fg) = when (status) {
        "approved" -> SetonexSuccessBackground to SetonexSuccess
        "rejected" -> SetonexErrorBackground to SetonexError
        "level1_approved" -> SetonexBlueBackground to SetonexBlue
        else -> SetonexSurfaceVariant to SetonexTextSecondary
    }
    // RoundedCornerShape(50) is a percentage, so the ends are fully round; background comes before
    // padding so the color fills the padded area too.
    Text(
        text = approvalStatusLabel(status),
        modifier = modifier
            .background(bg, RoundedCornerShape(50))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = fg, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall,
    )
}

/** One logged activity of a task: who, when, work mode, count times rate, and its status. */
@Composable
fun ActivityRow(activity: TaskActivityItem) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(SetonexSurfaceVariant, RoundedCornerShape(10.dp))
            .padding(10.dp),
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(activity.activityDate, color = SetonexNavy, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
            // The status is printed as its raw string here, without going through
            // approvalStatusLabel.
            Text(activity.status, color = SetonexTextSecondary, style = MaterialTheme.typography.labelSmall)
        }
        // The assignee line is left out entirely when the name is empty or only whitespace.
        if (activity.assignedTo.isNotBlank()) {
            Text(activity.assignedTo, color = SetonexNavy, style = MaterialTheme.typography.bodySmall)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(activity.workMode, color = SetonexTextSecondary, style = MaterialTheme.typography.bodySmall)
            // Count, then rate, each passed through formatTaskNumber, joined by a multiplication
            // sign with the rupee sign before the rate.
            Text(
                "${formatTaskNumber(activity.count)} × ₹${formatTaskNumber(activity.rate)}",
                color = SetonexNavy,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
