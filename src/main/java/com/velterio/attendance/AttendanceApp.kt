/*
 * Sets up dependency injection for the whole app, starts the log monitor when the process starts,
 * and gives WorkManager a configuration whose workers are created by the injected factory.
 */
package com.velterio.attendance

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.rootlence.logmonitor.TSSLogMonitor
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class AttendanceApp : Hilt_AttendanceApp(), Configuration.Provider {

    @Inject lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()
        TSSLogMonitor.init(
            context = this,
            apiKey = "YOUR_TSS_API_KEY",
            rootlenceUrl = "https://api.rootlence.com",
            appName = "YOUR_APP_ID"
        )
    }

    /**
     * WorkManager reads this getter instead of its default setup, so workers can receive injected
     * dependencies; it needs workerFactory to be injected before first use.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
