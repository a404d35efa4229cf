/*
 * Backs the attendance screen by keeping one `AttendanceUiState` flow and a separate history list
 * that the UI observes. On creation it mirrors the signed-in user's name and code, loads the
 * status and the office list, and fetches the mobile-tab permissions. After each status load or
 * clock action it recomputes whether the device is inside the geofence. Clock actions fetch a GPS
 * fix, call the repository, apply the returned status and resync the background work.
 * `refreshLocation` reads the status and locations already held in state, so it must run after
 * they are stored.
 */
package com.velterio.attendance.ui.attendance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velterio.attendance.data.remote.ApiResult
import com.velterio.attendance.data.remote.dto.AttendanceHistoryItem
import com.velterio.attendance.data.remote.dto.AttendanceLocationItem
import com.velterio.attendance.data.remote.dto.AttendanceStatusResponse
import com.velterio.attendance.data.repository.AttendanceLocationProvider
import com.velterio.attendance.data.repository.AttendanceRepository
import com.velterio.attendance.data.repository.AuthRepository
import com.velterio.attendance.data.repository.GeoPoint
import com.velterio.attendance.data.repository.TaskRepository
import com.velterio.attendance.work.AttendanceWorkScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AttendanceViewModel @Inject constructor(
    private val repository: AttendanceRepository,
    private val locationProvider: AttendanceLocationProvider,
    private val authRepository: AuthRepository,
    private val workScheduler: AttendanceWorkScheduler,
    private val taskRepository: TaskRepository,
) : ViewModel() {

    /**
     * Every writer goes through `update`, which retries its copy until it applies atomically. The
     * concurrent coroutines (name collectors, `load`, `refreshLocation`, actions) therefore only
     * change their own fields and never lose each other's writes.
     */
    private val _uiState = MutableStateFlow(AttendanceUiState())
    val uiState: StateFlow<AttendanceUiState> = _uiState.asStateFlow()

    /**
     * Only `loadHistory` writes this flow. A success replaces the whole list, and an error leaves
     * the previous list in place.
     */
    private val _history = MutableStateFlow<List<AttendanceHistoryItem>>(emptyList())
    val history: StateFlow<List<AttendanceHistoryItem>> = _history.asStateFlow()

    init {
        // Mirror the signed-in user's name and employee code into the UI state.
        viewModelScope.launch {
            // Both collectors live as long as `viewModelScope`, and a null value is shown as an
            // empty string.
            authRepository.fullNameFlow.collect { name ->
                _uiState.update { it.copy(fullName = name ?: "") }
            }
        }
        viewModelScope.launch {
            authRepository.employeeCodeFlow.collect { code ->
                _uiState.update { it.copy(employeeCode = code ?: "") }
            }
        }
        // The two loads run as separate coroutines, so which one finishes first is not fixed.
        load()
        loadMyAccess()
    }

    /** Fetches mobile-tab permissions; a failed fetch leaves them unset. */
    private fun loadMyAccess() {
        viewModelScope.launch {
            // An error keeps whatever `myMobileTabs` held before, which starts as the
            // `AttendanceUiState` default.
            when (val result = taskRepository.getMyAccess()) {
                is ApiResult.Success ->
                    _uiState.update { it.copy(myMobileTabs = result.data) }
                is ApiResult.Error -> {
                    // Leave myMobileTabs unchanged
                }
            }
        }
    }

    /** Loads the attendance status and the office list, then refreshes the location. */
    fun load() {
        viewModelScope.launch {
            // Clearing both messages first keeps a failure from an earlier load from lingering.
            _uiState.update { it.copy(isLoading = true, error = null, blockedMessage = null) }
            when (val status = repository.getStatus()) {
                is ApiResult.Success -> {
                    // A failed office-list fetch does not fail the load. With an empty list and no
                    // geofence in the status, `refreshLocation` ends with a null distance and
                    // `inLocation` false.
                    val locations = when (val res = repository.getLocations()) {
                        is ApiResult.Success -> res.data ?: emptyList()
                        is ApiResult.Error -> emptyList()
                    }
                    // The geofencing flag, pending request and decision are copied out of the
                    // status into top-level fields, and `acknowledgeLocationDecision` overwrites
                    // them the same way.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            status = status.data,
                            locations = locations,
                            geofencingEnabled = status.data.geofencingEnabled,
                            pendingLocationRequest = status.data.pendingLocationRequest,
                            locationDecision = status.data.locationDecision,
                        )
                    }
                    // Keep the background work in step with the current status.
                    workScheduler.sync(status.data.status)
                    // This call must stay after the update above, because `refreshLocation` reads
                    // `_uiState.value` to get the new status and locations.
                    refreshLocation()
                }
                is ApiResult.Error -> {
                    // HTTP 403 goes to `blockedMessage` and any other error goes to `error`, and
                    // in both cases the previous status stays.
                    if (status.code == 403) {
                        // Access denied: keep the server message apart from ordinary errors.
                        _uiState.update { it.copy(isLoading = false, blockedMessage = status.message) }
                    } else {
                        _uiState.update { it.copy(isLoading = false, error = status.message) }
                    }
                }
            }
        }
    }

    /**
     * Reads the device position and reports whether it falls inside the
     * assigned office's geofence.
     */
    fun refreshLocation() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLocating = true) }
            try {
                val point = locationProvider.getCurrentLocation()
                // The state is read after the fix arrives, so it reflects any status applied while
                // the device was locating.
                val state = _uiState.value
                // Prefer the geofence from the status; otherwise match against
                // the office list.
                val lat = state.status?.locationLatitude
                val lon = state.status?.locationLongitude
                val radius = state.status?.locationRadiusMeters
                val distance: Double?
                val inside: Boolean
                val locationName: String?
                if (lat != null && lon != null && radius != null) {
                    val d = haversineMeters(point.latitude, point.longitude, lat, lon)
                    distance = d
                    inside = d <= radius
                    locationName = state.status?.locationName
                } else {
                    val matched = matchOrClosestLocation(point, state.locations)
                    distance = matched?.second
                    // The match may be a closest-overall fallback outside every radius. Then
                    // `inside` is false, but that office's distance and name are still shown.
                    inside = matched != null && matched.second <= matched.first.radiusMeters
                    locationName = matched?.first?.locationName
                }
                _uiState.update {
                    it.copy(
                        isLocating = false,
                        userLocation = point,
                        distanceMeters = distance,
                        inLocation = inside,
                        locationName = locationName,
                    )
                }
            } catch (e: Exception) {
                // Only the flag and the error change, so the previous `userLocation`, distance and
                // `inLocation` remain visible.
                _uiState.update {
                    it.copy(isLocating = false, error = e.message ?: "Could not get your location")
                }
            }
        }
    }

    fun loadHistory(dateFrom: String? = null, dateTo: String? = null) {
        viewModelScope.launch {
            // Null bounds are passed through unchanged to the repository.
            when (val result = repository.getHistory(dateFrom, dateTo)) {
                is ApiResult.Success -> _history.update { result.data.items }
                is ApiResult.Error -> _uiState.update { it.copy(error = result.message) }
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
            // The flag is set only after `authRepository.logout()` returns.
            _uiState.update { it.copy(loggedOut = true) }
        }
    }

    // ---- Actions ---------------------------------------------------------

    fun startWork() = runGeoAction { p -> repository.startAttendance(p.latitude, p.longitude) }

    /**
     * This takes the same path as `startWork`: a fresh fix, then `applyResult`, then
     * `refreshLocation`.
     */
    fun endWork() = runGeoAction { p -> repository.endAttendance(p.latitude, p.longitude) }

    /**
     * Breaks send no coordinates and do not recompute the location afterwards.
     */
    fun startBreak() = runAction { repository.startBreak() }

    fun endBreak() = runAction { repository.endBreak() }

    fun acknowledgeLocationDecision() {
        // Without a pending decision this returns at once and sets no loading flag.
        val decision = _uiState.value.locationDecision ?: return
        viewModelScope.launch {
            // On error the decision is cleared locally, so it stops being shown even though the
            // server did not accept the acknowledgement.
            when (val result = repository.acknowledgeLocationDecision(decision.requestId)) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(
                        status = result.data,
                        geofencingEnabled = result.data.geofencingEnabled,
                        pendingLocationRequest = result.data.pendingLocationRequest,
                        locationDecision = result.data.locationDecision,
                    )
                }
                is ApiResult.Error -> _uiState.update { it.copy(locationDecision = null) }
            }
        }
    }

    /**
     * Captures a fresh GPS fix and submits it as a "work from outside" request.
     */
    fun requestLocationApproval(note: String = "") {
        viewModelScope.launch {
            // `isSubmittingRequest` is separate from `isWorking`, so this request's progress does
            // not block the clock buttons' state.
            _uiState.update { it.copy(isSubmittingRequest = true, error = null) }
            try {
                val point = locationProvider.getCurrentLocation()
                when (val result = repository.createLocationRequest(
                    point.latitude,
                    point.longitude,
                    note,
                )) {
                    is ApiResult.Success -> _uiState.update {
                        // Only the pending request is replaced, and the status is not reloaded
                        // here.
                        it.copy(isSubmittingRequest = false, pendingLocationRequest = result.data)
                    }
                    is ApiResult.Error -> _uiState.update {
                        it.copy(isSubmittingRequest = false, error = result.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isSubmittingRequest = false,
                        error = e.message ?: "Could not get your location",
                    )
                }
            }
        }
    }

    /**
     * Gets a fresh GPS fix, runs [call] with it, applies the result and
     * refreshes the location state.
     */
    private fun runGeoAction(call: suspend (GeoPoint) -> ApiResult<AttendanceStatusResponse>) {
        viewModelScope.launch {
            // The busy flag is set before the GPS fix, so the UI shows progress while waiting for
            // a location.
            _uiState.update { it.copy(isWorking = true, error = null) }
            try {
                val point = locationProvider.getCurrentLocation()
                // `applyResult` updates the state synchronously, so the following
                // `refreshLocation` measures against the status just returned.
                applyResult(call(point))
                refreshLocation()
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(isWorking = false, error = e.message ?: "Could not get your location")
                }
            }
        }
    }

    private fun runAction(call: suspend () -> ApiResult<AttendanceStatusResponse>) {
        viewModelScope.launch {
            _uiState.update { it.copy(isWorking = true, error = null) }
            applyResult(call())
        }
    }

    private fun applyResult(result: ApiResult<AttendanceStatusResponse>) {
        when (result) {
            is ApiResult.Success -> {
                // Only `status` is replaced here. Unlike `load`, the top-level geofencing,
                // pending-request and decision fields keep their earlier values.
                _uiState.update { it.copy(isWorking = false, status = result.data) }
                // The status changed; resync the background work.
                workScheduler.sync(result.data.status)
            }
            is ApiResult.Error -> _uiState.update {
                it.copy(isWorking = false, error = result.message)
            }
        }
    }
}

/**
 * Picks the closest location whose configured radius contains the given point.
 * Falls back to the closest location overall when none match, and returns null
 * when there are no locations.
 */
internal fun matchOrClosestLocation(
    point: GeoPoint,
    locations: List<AttendanceLocationItem>,
): Pair<AttendanceLocationItem, Double>? {
    // Each office's distance is computed once and reused by both selections below.
    val scored = locations.map { loc ->
        loc to haversineMeters(point.latitude, point.longitude, loc.latitude, loc.longitude)
    }
    // An office is plausible when the point lies within that office's own radius.
    val plausible = scored.filter { (loc, dist) -> dist <= loc.radiusMeters }
    // For example, A at 50 m with radius 100 and B at 30 m with radius 20 leave only A plausible,
    // so A wins though B is closer. With no plausible office the closest overall is returned, and
    // an empty list gives null.
    return plausible.minByOrNull { it.second } ?: scored.minByOrNull { it.second }
}
