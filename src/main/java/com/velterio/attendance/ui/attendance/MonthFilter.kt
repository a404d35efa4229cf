/*
 * Two-value filter choosing the current month or the last one.
 */
package com.velterio.attendance.ui.attendance

internal enum class MonthFilter { CURRENT, LAST }
