package com.velterio.attendance.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velterio.attendance.data.remote.ApiResult
import com.velterio.attendance.data.repository.AttendanceLocationProvider
import com.velterio.attendance.data.repository.AttendanceRepository
import com.velterio.attendance.data.repository.LocationUnavailableException
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Sends the device position to the backend while a shift runs, so the server can tell when the
 * employee leaves the office. Built by HiltWorkerFactory.
 */
@HiltWorker
class AttendanceLocationPingWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: AttendanceRepository,
    private val locationProvider: AttendanceLocationProvider,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Without a fix there is nothing to report; the next period tries again.
        val point = try {
            locationProvider.getCurrentLocation()
        } catch (e: LocationUnavailableException) {
            return Result.success()
        }
        return when (repository.sendLocationPing(point.latitude, point.longitude)) {
            is ApiResult.Success -> Result.success()
            is ApiResult.Error -> Result.retry()
        }
    }
}
