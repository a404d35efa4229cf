package com.velterio.attendance.ui.tasks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velterio.attendance.ui.theme.setonexBlue
import com.velterio.attendance.ui.theme.setonexBlueBackground
import com.velterio.attendance.ui.theme.setonexError
import com.velterio.attendance.ui.theme.setonexErrorBackground
import com.velterio.attendance.ui.theme.setonexSuccess
import com.velterio.attendance.ui.theme.setonexSuccessBackground
import com.velterio.attendance.ui.theme.setonexSurfaceVariant
import com.velterio.attendance.ui.theme.setonexTextSecondary

/**
 * Statuses not listed fall back to the raw status string instead of failing.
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
    // Keep these keys in step with approvalStatusLabel; "pending" and unknown values share the
    // neutral colours.
    val (bg, fg) = when (status) {
        "approved" -> setonexSuccessBackground to setonexSuccess
        "rejected" -> setonexErrorBackground to setonexError
        "level1_approved" -> setonexBlueBackground to setonexBlue
        else -> setonexSurfaceVariant to setonexTextSecondary
    }
    Text(
        text = approvalStatusLabel(status),
        modifier = modifier
            .background(bg, RoundedCornerShape(50))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = fg, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall,
    )
}
