package com.velterio.attendance

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README): MainActivity as Android launches it, against the stand-in backend.
 * Prints the texts of the splash and then of the first screen, and saves the latter as
 * target/start-screen.png. Not part of the test run (surefire picks *Test classes only).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = mainActivityRule()

    @Test
    fun start() {
        compose.mainClock.autoAdvance = false
        println("== First frame ==\n" + compose.onRoot(useUnmergedTree = true).printToString())
        compose.mainClock.autoAdvance = true
        compose.waitForText("Sign in")
        println("== First screen ==\n" + compose.onRoot(useUnmergedTree = true).printToString())
        compose.runOnUiThread {
            val view = compose.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screenshot: target/start-screen.png")
    }
}
