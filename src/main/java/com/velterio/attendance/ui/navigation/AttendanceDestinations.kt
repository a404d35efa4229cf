/*
 * Route strings for navigation; TASK_DETAIL holds a taskCode placeholder.
 */
package com.velterio.attendance.ui.navigation

object AttendanceDestinations {
    const val SPLASH = "splash"
    const val LOGIN = "login"
    const val ATTENDANCE = "attendance"
    const val ATTENDANCE_HISTORY = "attendance_history"
    const val TASK_LIST = "task_list"
    const val TASK_DETAIL = "task_detail/{taskCode}"
    const val TEAM_TASK = "team_task"

    /**
     * Fills that placeholder, so "A12" gives "task_detail/A12".
     */
    fun taskDetail(taskCode: String) = "task_detail/$taskCode"
}
