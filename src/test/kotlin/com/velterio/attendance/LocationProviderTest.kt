/*
 * Calls AttendanceLocationProvider directly, with no backend or activity, and checks its refusals
 * in order: first missing permission, then location switched off, then a returned fix. Each step
 * changes one precondition, so the message shows which check fails first.
 */
package com.velterio.attendance

import android.Manifest
import android.app.Application
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velterio.attendance.data.repository.AttendanceLocationProvider
import com.velterio.attendance.data.repository.GeoPoint
import com.velterio.attendance.data.repository.LocationUnavailableException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The GPS fix every check-in, check-out and ping rests on, and its refusals. */
@RunWith(AndroidJUnit4::class)
class LocationProviderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val provider = AttendanceLocationProvider(app)

    /**
     * Returns null when a location comes back; otherwise returns the message of the
     * LocationUnavailableException.
     */
    private fun refusal() = try {
        runBlocking { provider.getCurrentLocation() }
        null
    } catch (e: LocationUnavailableException) {
        e.message
    }

    @Test
    fun needsPermissionAndLocationOnThenGivesTheRecentFix() {
        assertEquals("Location permission is required to mark attendance.", refusal())

        // Coarse permission alone moves the refusal on from the permission check to the provider
        // check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        assertEquals("Location is turned off. Turn on location and try again.", refusal())

        // moveDeviceTo enables GPS and reports a fix, so the provider must return exactly that
        // point.
        moveDeviceTo(OFFICE_LAT, OFFICE_LON)
        assertEquals(GeoPoint(OFFICE_LAT, OFFICE_LON), runBlocking { provider.getCurrentLocation() })
    }
}
