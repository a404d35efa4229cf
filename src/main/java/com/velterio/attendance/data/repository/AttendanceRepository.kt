/*
 * Turns coordinates, date filters and request ids into calls on the injected AttendanceMobileApi,
 * passing each through apiCall. The repository keeps no state of its own between calls. As a
 * singleton, one instance serves every caller.
 */
package com.velterio.attendance.data.repository

import com.velterio.attendance.data.remote.ApiResult
import com.velterio.attendance.data.remote.AttendanceMobileApi
import com.velterio.attendance.data.remote.apiCall
import com.velterio.attendance.data.remote.dto.AttendanceGeoRequest
import com.velterio.attendance.data.remote.dto.AttendanceLocationItem
import com.velterio.attendance.data.remote.dto.AttendanceStatusResponse
import com.velterio.attendance.data.remote.dto.LocationRequestCreate

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Wraps the mobile REST API calls, returning each result as an [ApiResult].
 */
@Singleton
class AttendanceRepository @Inject constructor(
    private val api: AttendanceMobileApi
) {
    suspend fun getStatus(): ApiResult<AttendanceStatusResponse> = apiCall { api.getStatus() }

    suspend fun getLocations(): ApiResult<List<AttendanceLocationItem>> = apiCall { api.getLocations() }

    /**
     * Latitude and longitude are packed into an AttendanceGeoRequest in that order, the same shape
     * endAttendance and sendLocationPing send.
     */
    suspend fun startAttendance(latitude: Double, longitude: Double) =
        apiCall { api.startAttendance(AttendanceGeoRequest(latitude, longitude)) }

    /**
     * Break calls take no arguments and send no request body.
     */
    suspend fun startBreak() = apiCall { api.startBreak() }

    suspend fun endBreak() = apiCall { api.endBreak() }

    suspend fun endAttendance(latitude: Double, longitude: Double) =
        apiCall { api.endAttendance(AttendanceGeoRequest(latitude, longitude)) }

    suspend fun sendLocationPing(latitude: Double, longitude: Double) =
        apiCall { api.sendLocationPing(AttendanceGeoRequest(latitude, longitude)) }

    /**
     * All three arguments go unchanged to api.getHistory, so getHistory() asks for page 1 with
     * both dates null.
     */
    suspend fun getHistory(dateFrom: String? = null, dateTo: String? = null, page: Int = 1) =
        apiCall { api.getHistory(dateFrom, dateTo, page) }

    /**
     * A null note is sent as an empty one.
     */
    suspend fun createLocationRequest(latitude: Double, longitude: Double, note: String?) =
        apiCall { api.createLocationRequest(LocationRequestCreate(latitude, longitude, note.orEmpty())) }

    /**
     * The id is forwarded as is to the API's acknowledgeLocationRequest.
     */
    suspend fun acknowledgeLocationDecision(requestId: Long) =
        apiCall { api.acknowledgeLocationRequest(requestId) }
}
