package com.velterio.attendance.ui.attendance

import com.velterio.attendance.data.remote.dto.AttendanceLocationItem
import com.velterio.attendance.data.remote.dto.AttendanceStatusResponse
import com.velterio.attendance.data.remote.dto.LocationDecision
import com.velterio.attendance.data.remote.dto.PendingLocationRequest
import com.velterio.attendance.data.remote.dto.ScreenAccess
import com.velterio.attendance.data.repository.GeoPoint

/**
 * Defaults describe the state before the first load. isLoading starts true, lists and maps start
 * empty, and all optional fields start null. geofencingEnabled starts true rather than false.
 * Being a data class, it has value equality, and copy() can change single fields.
 */
data class AttendanceUiState(
    val isLoading: Boolean = true,
    val fullName: String = "",
    val employeeCode: String = "",
    val status: AttendanceStatusResponse? = null,
    val locations: List<AttendanceLocationItem> = emptyList(),
    val busy: Boolean = false,
    val errorMessage: String? = null,
    val loggedOut: Boolean = false,
    // Live-location fields
    val currentLocation: GeoPoint? = null,
    val distanceMeters: Double? = null,
    val isInsideLocation: Boolean = false,
    val matchedLocationName: String? = null,
    val locationRefreshing: Boolean = false,
    val geofencingEnabled: Boolean = true,
    /** Non-null when a location approval request is pending. */
    val pendingLocationRequest: PendingLocationRequest? = null,
    /** True while a location approval request is being submitted. */
    val requestingApproval: Boolean = false,
    val locationDecision: LocationDecision? = null,
    val accessDeniedMessage: String? = null,
    /** Per-feature access grants, keyed by feature. */
    val myAccess: Map<String, ScreenAccess> = emptyMap(),
)
