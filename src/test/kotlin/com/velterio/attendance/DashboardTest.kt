/*
 * Drives the real MainActivity through sign-in, check-in, breaks, check-out and the geofence
 * approval flow against a backend that BackendRule builds anew for each test. Some tests move the
 * simulated device first, stop or restart the backend, or relaunch the activity to pick up changes
 * made on the server side. Assertions wait for on-screen texts, and the last test also watches the
 * WorkManager entry for the location ping.
 */
package com.velterio.attendance

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.velterio.attendance.work.AttendanceWorkScheduler
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 3 to 9 and 18: the dashboard, from sign-in on. */
@RunWith(AndroidJUnit4::class)
class DashboardTest {
    /**
     * Order 0 runs before order 1, so the base URL, cleared session, permissions and device
     * position are set before MainActivity starts.
     */
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = mainActivityRule()

    /**
     * "Not checked in" marks that the dashboard has loaded after sign-in.
     */
    private fun signInAsMember() {
        compose.signIn("member@velterio.test", "member-pass")
        compose.waitForText("Not checked in")
    }

    @Test
    fun loadShowsTheUserStatusAndOffice() {
        signInAsMember()
        compose.waitForText("Head Office", substring = true)
        compose.waitForText("Inside office area")
        compose.openDrawerItem("Dashboard")
        compose.waitForText("Mark Member")
        compose.waitForText("Employee ID: EMP002")
    }

    @Test
    fun userWithoutAttendanceAccessSeesTheBlockedMessage() {
        compose.signIn("guest@velterio.test", "guest-pass")
        compose.waitForText("Attendance is not enabled for your account.")
        compose.waitForNoText("Retry")
    }

    @Test
    fun otherLoadErrorsOfferARetry() {
        signInAsMember()
        // With the backend down, the relaunched dashboard's load fails, which brings up Retry.
        backend.backend.stop()
        compose.relaunch {
            compose.waitForText("Retry")
            // The retry calls again: the new backend knows no session, so the app signs out.
            backend.restart()
            compose.clickText("Retry")
            compose.waitForText("Sign in")
        }
    }

    @Test
    fun outsideTheGeofenceShowsTheDistance() {
        moveDeviceTo(OUTSIDE_LAT, OFFICE_LON)
        signInAsMember()
        compose.waitForText("Outside office area")
        // OUTSIDE_LAT is 0.01 degrees north of the office; at about 111.2 km per degree of
        // latitude that gives 1112 m.
        compose.waitForText("Distance: 1112 m")
    }

    @Test
    fun userWithoutAnOfficeChecksInAtAListedOffice() {
        // The test expects this point to fall inside North Yard's area, since the user has no
        // office of their own.
        moveDeviceTo(13.0358, 77.5970)
        compose.signIn("field@velterio.test", "field-pass")
        compose.waitForText("North Yard", substring = true)
        compose.waitForText("Inside office area")
        compose.clickText("Check In")
        compose.waitForText("Working")
    }

    @Test
    fun checkInBreakAndCheckOutFollowTheDay() {
        signInAsMember()
        compose.clickText("Check In")
        compose.waitForText("Working")
        compose.waitForText("Checked in")
        compose.clickText("Start Break")
        compose.waitForText("On break")
        compose.clickText("End Break")
        compose.waitForText("Break ended")
        compose.clickText("Check Out")
        compose.waitForText("Shift completed")
        compose.waitForText("Checked out")
        compose.waitForText("Worked time")
    }

    @Test
    fun outsideWorkNeedsTheManagersApproval() {
        moveDeviceTo(OUTSIDE_LAT, OFFICE_LON)
        signInAsMember()
        compose.clickText("Check In")
        compose.waitForText("outside its 150 m geofence", substring = true)
        compose.clickText("Request approval")
        compose.onNodeWithText("Note").performTextInput("At the client's site")
        compose.clickText("Send request")
        compose.waitForText("Approval request pending")

        // The decision is made on the server only; the relaunch makes the dashboard load it.
        backend.backend.decideLocationRequest(1, approved = true, note = "Fine for today")
        compose.relaunch {
            compose.waitForText("Request approved")
            compose.waitForText("Fine for today")
            compose.clickText("Acknowledge")
            compose.waitForNoText("Fine for today")
            compose.clickText("Check In")
            compose.waitForText("Working")
        }
    }

    @Test
    fun theLocationPingRunsWhileTheShiftRuns() {
        signInAsMember()
        compose.clickText("Check In")
        compose.waitForText("Working")
        // waitFor lets the main looper run, which WorkManager needs to start the ping worker.
        compose.waitFor { backend.backend.pingCount("member@velterio.test") > 0 }
        compose.clickText("Check Out")
        compose.waitForText("Shift completed")
        // Check-out moves the status away from active and on_break, so the scheduler cancels the
        // unique ping work.
        compose.waitFor { pingWork()?.state == WorkInfo.State.CANCELLED }
    }

    /**
     * firstOrNull gives null when no work under that name was ever enqueued.
     */
    private fun pingWork(): WorkInfo? = WorkManager.getInstance(backend.app)
        .getWorkInfosForUniqueWork(AttendanceWorkScheduler.PING_WORK_NAME).get().firstOrNull()
}
