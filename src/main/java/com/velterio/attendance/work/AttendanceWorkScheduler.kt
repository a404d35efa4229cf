package com.velterio.attendance.work

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Keeps the background location ping in step with the attendance status: one unique periodic
 * [AttendanceLocationPingWorker] while a shift runs (active or on break), none otherwise.
 */
class AttendanceWorkScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun sync(status: String) {
        val workManager = WorkManager.getInstance(context)
        if (status == "active" || status == "on_break") {
            val request = PeriodicWorkRequestBuilder<AttendanceLocationPingWorker>(
                PING_INTERVAL_MINUTES, TimeUnit.MINUTES,
            ).build()
            // KEEP: a sync while the shift already runs leaves the scheduled ping as it is.
            workManager.enqueueUniquePeriodicWork(PING_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        } else {
            workManager.cancelUniqueWork(PING_WORK_NAME)
        }
    }

    companion object {
        const val PING_WORK_NAME = "attendance-location-ping"

        /** WorkManager's shortest period. */
        private const val PING_INTERVAL_MINUTES = 15L
    }
}
