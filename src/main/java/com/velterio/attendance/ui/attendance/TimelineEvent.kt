package com.velterio.attendance.ui.attendance

/** A single timeline entry: its time, label and note. */
internal data class TimelineEvent(
    val time: String,
    val label: String,
    val note: String,
)
