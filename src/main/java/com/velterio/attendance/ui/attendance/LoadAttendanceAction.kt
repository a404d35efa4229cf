/*
 * Wraps the view model as a plain callback, and each call triggers load.
 */
package com.velterio.attendance.ui.attendance

internal class LoadAttendanceAction(
  private val viewModel: AttendanceViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.load()
    }


}
