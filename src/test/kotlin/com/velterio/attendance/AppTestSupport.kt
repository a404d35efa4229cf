package com.velterio.attendance

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.velterio.attendance.data.local.TokenStore
import com.velterio.attendance.di.API_BASE_URL_PROPERTY
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend

/** The office of the seed data, and a point about 1.1 km north of it. */
const val OFFICE_LAT = 12.9716
const val OFFICE_LON = 77.5946
const val OUTSIDE_LAT = 12.9816

/**
 * A fresh stand-in backend for each test, on one port for the whole run, so that what the app
 * keeps between Robolectric tests (the DataStore and WorkManager singletons) still reaches it.
 * Before the activity starts: the base-URL setting points at it, no session is stored, no
 * background work is left, location is granted and the device stands in the office.
 */
class BackendRule : ExternalResource() {
    lateinit var backend: StubBackend

    val app: Application get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        backend = StubBackend.start(PORT)
        System.setProperty(API_BASE_URL_PROPERTY, backend.baseUrl)
        runBlocking { TokenStore(app).clear() }
        // WorkManager keeps one instance per process in a static field, but Robolectric gives each
        // test a new Application: cancel the last test's work and drop its instance, so that this
        // test's app builds its own through AttendanceApp.workManagerConfiguration.
        if (WorkManagerImpl.isInitialized()) WorkManager.getInstance(app).cancelAllWork().result.get()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        moveDeviceTo(OFFICE_LAT, OFFICE_LON)
    }

    override fun after() = backend.stop()

    /** A new backend on the same port: fresh seed state, and no session it knows. */
    fun restart() {
        backend.stop()
        backend = StubBackend.start(PORT)
    }

    private companion object {
        val PORT = ServerSocket(0).use { it.localPort }
    }
}

/** A new GPS fix, as the device's receiver would report it. */
fun moveDeviceTo(latitude: Double, longitude: Double) {
    val manager = ApplicationProvider.getApplicationContext<Application>().getSystemService(LocationManager::class.java)
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 5f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
}

/**
 * MainActivity under Compose's test rule, its effects on the main thread as on a device (the
 * rule's own dispatcher would resume them on whichever thread finished the awaited work).
 */
@OptIn(ExperimentalTestApi::class)
fun mainActivityRule() = createAndroidComposeRule(MainActivity::class.java, Dispatchers.Main)

/**
 * Waits for something outside the UI. The test thread is Android's main thread here, so it lets
 * the main looper run meanwhile (WorkManager, for one, starts each worker there).
 */
fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(TIMEOUT_MS) { waitForIdle(); condition() }

/** Waits for the text; on a time-out, prints what the screen shows. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitShowing("\"$text\"") { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

private fun ComposeTestRule.waitShowing(what: String, condition: () -> Boolean) = try {
    waitUntil(TIMEOUT_MS, condition)
} catch (e: ComposeTimeoutException) {
    onAllNodes(isRoot()).apply { (0 until fetchSemanticsNodes().size).forEach { println(get(it).printToString()) } }
    throw AssertionError("No $what on screen", e)
}

/** Clicks the one node with this text (or the one [within] the given matcher), scrolled into view. */
fun ComposeTestRule.clickText(text: String, within: SemanticsMatcher? = null) {
    waitForText(text)
    val node = onNode(if (within == null) hasText(text) else hasText(text) and hasAnyAncestor(within))
    runCatching { node.performScrollTo() }
    node.performClick()
    waitForIdle()
}

/**
 * Ends the activity on screen and launches MainActivity anew in the same process, as the
 * launcher does; [block] runs while it is up.
 */
fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.relaunch(block: () -> Unit) {
    activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
    ActivityScenario.launch(MainActivity::class.java).use { block() }
}

/** Scrolls the screen's list to the text, once it is there. */
fun ComposeTestRule.scrollToText(text: String, substring: Boolean = false) {
    waitShowing("\"$text\" in a list") {
        runCatching { onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text, substring)) }.isSuccess
    }
}

fun ComposeTestRule.waitForNoText(text: String) =
    waitUntil(TIMEOUT_MS) { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

/** Opens the dashboard's drawer and picks one of its entries. */
fun ComposeTestRule.openDrawerItem(label: String) {
    waitUntil(TIMEOUT_MS) { onAllNodesWithContentDescription("Open menu").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithContentDescription("Open menu").performClick()
    clickText(label)
}

/** Signs in through the login screen the app starts on. */
fun ComposeTestRule.signIn(email: String, password: String) {
    waitForText("Sign in")
    onNodeWithText("Email").performTextInput(email)
    onNodeWithText("Password").performTextInput(password)
    onNodeWithText("Sign in").performClick()
}

const val TIMEOUT_MS = 15_000L
