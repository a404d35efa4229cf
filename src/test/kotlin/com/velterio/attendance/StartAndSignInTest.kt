/*
 * UI tests run under AndroidJUnit4 against a BackendRule: signing in reaches the dashboard, sets
 * up TSSLogMonitor and identifies the user to it, and a relaunch stays signed in; a wrong password
 * shows the server's detail.
 */
package com.velterio.attendance

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.rootlence.logmonitor.TSSLogMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartAndSignInTest {
    /**
     * Order 0 is the outer rule, so the backend is ready before the activity launches.
     */
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = mainActivityRule()

    @Test
    fun startsOnLoginThenSignsInAndTheNextStartGoesToTheDashboard() {
        assertTrue(TSSLogMonitor.initialized)
        compose.signIn("member@velterio.test", "member-pass")
        compose.waitForText("Not checked in")
        assertEquals("2/member@velterio.test", TSSLogMonitor.identifiedUser)
        assertTrue(TSSLogMonitor.enabled)

        compose.relaunch {
            compose.waitForText("Not checked in")
        }
    }

    @Test
    fun wrongPasswordShowsTheServersDetail() {
        compose.signIn("member@velterio.test", "wrong")
        compose.waitForText("Invalid email or password")
    }
}
