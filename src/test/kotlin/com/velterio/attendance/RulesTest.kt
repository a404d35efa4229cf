/*
 * Unit tests of the app's pure rules, run without Android: worked time and its clock format,
 * picking the office for a position, and mapping thrown exceptions to ApiResult errors, each fed a
 * fixed clock or in-memory input.
 */
package com.velterio.attendance

import com.velterio.attendance.data.remote.ApiResult
import com.velterio.attendance.data.remote.apiCall
import com.velterio.attendance.data.remote.dto.AttendanceBreakEntry
import com.velterio.attendance.data.remote.dto.AttendanceLocationItem
import com.velterio.attendance.data.remote.dto.AttendanceStatusResponse
import com.velterio.attendance.data.repository.GeoPoint
import com.velterio.attendance.ui.attendance.computeElapsedSeconds
import com.velterio.attendance.ui.attendance.formatElapsed
import com.velterio.attendance.ui.attendance.matchOrClosestLocation
import java.io.IOException
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** The rules the dashboard and every API call rest on, outside Android. */
class RulesTest {

    /**
     * Login is fixed at 09:00:00; breaks come last, so callers passing breaks give logout
     * positionally, even as null.
     */
    private fun status(status: String, logout: String? = null, vararg breaks: AttendanceBreakEntry) =
        AttendanceStatusResponse(status = status, loginTime = "09:00:00", logoutTime = logout, breaks = breaks.toList())

    @Test
    fun workedTimeLeavesOutBreaksAndStopsAtAnOpenBreakOrTheLogout() {
        val noon = LocalTime.of(12, 0)
        val shortBreak = AttendanceBreakEntry("10:00:00", "10:15:00")
        assertEquals(0L, computeElapsedSeconds(status("not_started"), noon))
        // 3 h since 09:00 is 10800 s, minus the 900 s break: 9900.
        assertEquals(3 * 3600L - 900, computeElapsedSeconds(status("active", null, shortBreak), noon))
        // Counting stops at the open break's 12:00 start, so 13:00 gives the same 9900.
        assertEquals(9900L, computeElapsedSeconds(status("on_break", null, shortBreak, AttendanceBreakEntry("12:00:00")), LocalTime.of(13, 0)))
        // After logout at 17:00 the 20:00 clock is ignored.
        assertEquals(8 * 3600L - 900, computeElapsedSeconds(status("completed", "17:00:00", shortBreak), LocalTime.of(20, 0)))
        // A shift past midnight gives no negative time.
        assertEquals(0L, computeElapsedSeconds(status("active"), LocalTime.of(1, 0)))
        // Hours run past 24: 90061 s is 25 h 1 min 1 s.
        assertEquals("25:01:01", formatElapsed(90061))
    }

    @Test
    fun theOfficeIsTheClosestWhoseRadiusHoldsThePointElseTheClosest() {
        val near = AttendanceLocationItem("Near", 12.9716, 77.5946, 50)
        val wide = AttendanceLocationItem("Wide", 12.9736, 77.5946, 500)
        // The point is about 56 m from Near, outside its 50 m, and about 167 m from Wide, inside
        // its 500 m.
        assertEquals("Wide", matchOrClosestLocation(GeoPoint(12.9721, 77.5946), listOf(near, wide))?.first?.locationName)
        // Over a kilometre from both and inside neither radius, so the closer one, Near, wins.
        assertEquals("Near", matchOrClosestLocation(GeoPoint(12.9600, 77.5946), listOf(near, wide))?.first?.locationName)
        assertNull(matchOrClosestLocation(GeoPoint(12.9716, 77.5946), emptyList()))
    }

    @Test
    fun apiErrorsCarryTheServersDetailOrAClearMessage() = runBlocking {
        fun http(code: Int, body: String) = HttpException(Response.error<Unit>(code, body.toResponseBody()))
        assertEquals(ApiResult.Error("Not yours", 404), apiCall { throw http(404, """{"detail": "Not yours"}""") })
        // A non-JSON body still gives an Error with the status code.
        assertEquals(409, (apiCall { throw http(409, "<html>") } as ApiResult.Error).code)
        assertEquals(
            ApiResult.Error("Network error — check your internet connection and try again."),
            apiCall { throw IOException("reset") },
        )
    }
}
