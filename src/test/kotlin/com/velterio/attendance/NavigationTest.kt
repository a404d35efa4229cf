/*
 * Signs in as different seed users and checks history by month, drawer entries that depend on
 * access, logout, and a session the server no longer knows. Relaunching the activity afterwards
 * checks that a cleared session stays cleared.
 */
package com.velterio.attendance

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.rootlence.logmonitor.TSSLogMonitor
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 10 to 13: history, the drawer, logout and an expired session. */
@RunWith(AndroidJUnit4::class)
class NavigationTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = mainActivityRule()

    @Test
    fun historyShowsTheChosenMonth() {
        compose.signIn("member@velterio.test", "member-pass")
        compose.clickText("Check In")
        compose.openDrawerItem("Attendance History")
        // "In progress" is today's row, opened by the check-in just made.
        compose.waitForText("In progress")
        compose.clickText("Last Month")
        // Last month's seed rows must show both the Short and On target statuses.
        compose.waitForText("Short")
        compose.waitForText("On target")
    }

    @Test
    fun drawerShowsTeamTaskOnlyWithAccess() {
        compose.signIn("member@velterio.test", "member-pass")
        compose.openDrawerItem("Attendance History")
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithContentDescription("Open menu").performClick()
        compose.waitForText("My Task")
        // The member account must not see Team Task in the drawer.
        compose.waitForNoText("Team Task")
        compose.clickText("Logout")
        compose.signIn("lead@velterio.test", "lead-pass")
        compose.openDrawerItem("Team Task")
        compose.waitForText("Log activity")
    }

    @Test
    fun logoutClearsTheSession() {
        compose.signIn("member@velterio.test", "member-pass")
        compose.openDrawerItem("Logout")
        compose.waitForText("Sign in")
        // Logout must leave TSSLogMonitor disabled.
        assertFalse(TSSLogMonitor.enabled)
        compose.relaunch { compose.waitForText("Sign in") }
    }

    @Test
    fun anExpiredSessionReturnsToLogin() {
        compose.signIn("member@velterio.test", "member-pass")
        compose.waitForText("Not checked in")
        // A new backend knows no session, so the next call answers 401.
        backend.restart()
        compose.openDrawerItem("My Task")
        // The 401 from the My Task load must send the app to the login screen, and the relaunch
        // confirms no session was kept.
        compose.waitForText("Sign in")
        compose.relaunch { compose.waitForText("Sign in") }
    }
}
