package com.velterio.attendance.data.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/** Either one is enough for a fix; the dashboard asks for both when neither is held. */
val LOCATION_PERMISSIONS = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
)

/**
 * Reads the device position through the platform LocationManager: the newest fix of GPS or the
 * network provider when it is at most two minutes old, else the next fix of an enabled provider.
 */
class AttendanceLocationProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** @throws LocationUnavailableException without permission, with location off, or with no fix in time. */
    suspend fun getCurrentLocation(): GeoPoint {
        val granted = LOCATION_PERMISSIONS.any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) throw LocationUnavailableException("Location permission is required to mark attendance.")
        val provider = PROVIDERS.firstOrNull { manager.isProviderEnabled(it) }
            ?: throw LocationUnavailableException("Location is turned off. Turn on location and try again.")
        val recent = PROVIDERS.mapNotNull { manager.getLastKnownLocation(it) }
            .filter { SystemClock.elapsedRealtimeNanos() - it.elapsedRealtimeNanos <= MAX_AGE_NANOS }
            .maxByOrNull { it.elapsedRealtimeNanos }
        val fix = recent ?: withTimeoutOrNull(FIX_TIMEOUT_MS) { awaitFix(provider) }
            ?: throw LocationUnavailableException("Could not get a GPS fix. Move to an open area and try again.")
        return GeoPoint(fix.latitude, fix.longitude)
    }

    private suspend fun awaitFix(provider: String): Location = suspendCancellableCoroutine { cont ->
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                if (cont.isActive) cont.resume(location)
            }
        }
        manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
        cont.invokeOnCancellation { manager.removeUpdates(listener) }
    }

    private companion object {
        val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        const val MAX_AGE_NANOS = 120_000_000_000L
        const val FIX_TIMEOUT_MS = 15_000L
    }
}
