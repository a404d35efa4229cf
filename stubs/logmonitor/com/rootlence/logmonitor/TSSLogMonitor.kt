// Stand-in for the third-party TSSLogMonitor log-monitoring SDK, which is not served: it keeps
// the state the app's four calls set and sends nothing anywhere.
package com.rootlence.logmonitor

import android.content.Context

/** The calls the app makes: init at start, identify and enable on sign-in, disable on logout. */
object TSSLogMonitor {
    /** True once init has run. */
    @Volatile var initialized = false
        private set

    /** True while collection is switched on. */
    @Volatile var enabled = false
        private set

    /** The user events are tied to, as "userId/email"; null before identify. */
    @Volatile var identifiedUser: String? = null
        private set

    fun init(context: Context, apiKey: String, rootlenceUrl: String, appName: String) {
        initialized = true
    }

    fun identify(userId: String, email: String) {
        identifiedUser = "$userId/$email"
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }
}
