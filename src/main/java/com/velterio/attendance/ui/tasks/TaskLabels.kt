package com.velterio.attendance.ui.tasks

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

/** Shows whole numbers without a fraction (3.0 -> "3") and others with up to two decimals. */
fun formatTaskNumber(value: Double): String =
    if (value % 1.0 == 0.0) value.toLong().toString() else "%.2f".format(value).trimEnd('0')
