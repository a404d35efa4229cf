/*
 * Holds one immutable snapshot of the attendance screen: the user's name and code, attendance
 * status and locations, live position with distance and geofence result, and a pending location
 * request with its decision. It also carries a blocked message and per-feature access. Every
 * property is a val, so any change means building a new instance, such as through the generated
 * data class copy.
 */
package com.velterio.attendance.ui.attendance

import com.velterio.attendance.data.remote.dto.AttendanceLocationItem
import com.velterio.attendance.data.remote.dto.AttendanceStatusResponse
import com.velterio.attendance.data.remote.dto.LocationDecision
import com.velterio.attendance.data.remote.dto.PendingLocationRequest
import com.velterio.attendance.data.remote.dto.ScreenAccess
import com.velterio.attendance.data.repository.GeoPoint

/**
 * A default instance starts with isLoading and geofencingEnabled true and every other field empty,
 * false or null, so it describes the screen before any data or location has arrived.
 */
data class AttendanceUiState(
    val isLoading: Boolean = true,
    val fullName: String = "",
    val employeeCode: String = "",
    val status: AttendanceStatusResponse? = null,
    val locations: List<AttendanceLocationItem> = emptyList(),
    val isWorking: Boolean = false,
    val error: String? = null,
    val loggedOut: Boolean = false,
    // Live-location fields
    val userLocation: GeoPoint? = null,
    val distanceMeters: Double? = null,
    val inLocation: Boolean = false,
    val locationName: String? = null,
    val isLocating: Boolean = false,
    val geofencingEnabled: Boolean = true,
    /** Non-null when a location approval request is pending. */
    val pendingLocationRequest: PendingLocationRequest? = null,
    /** True while a location approval request is being submitted. */
    val isSubmittingRequest: Boolean = false,
    val locationDecision: LocationDecision? = null,
    val blockedMessage: String? = null,
    /** Per-feature access grants, keyed by feature. */
    val myMobileTabs: Map<String, ScreenAccess> = emptyMap(),
)
