package com.velterio.attendance.ui.tasks

import java.util.Locale

/** The task statuses the detail screen offers, in display order; the backend accepts only these. */
val STATUS_OPTIONS = listOf("pending", "in_progress", "completed")

/** The work modes an activity can be logged under. */
val WORK_MODES = listOf("office", "field", "remote")

/** Display label of a task status; unknown values are shown as given. */
fun taskStatusLabel(status: String): String = when (status) {
    "pending" -> "Pending"
    "in_progress" -> "In progress"
    "completed" -> "Completed"
    else -> status
}

/** Rounds to two decimals and drops trailing zeros: 3.0 -> "3", 2.5 -> "2.5", 2.999 -> "3". */
fun formatTaskNumber(value: Double): String =
    "%.2f".format(Locale.ROOT, value).trimEnd('0').trimEnd('.')
