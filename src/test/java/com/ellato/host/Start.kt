package com.ellato.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.measurement.AppUtils
import com.ellato.R
import com.ellato.ui.app.AppActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part of the start: with the backend stand-in running, Android (Robolectric) creates
 * App and AppActivity, the splash routes, and the reached screen's texts are printed and the
 * screen is saved as target/start.png. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @After
    fun tearDown() = Host.stop()

    @Test
    fun start() {
        val controller = Host.launch()
        val activity = controller.get()
        val screen = Host.destinationName(activity)
        println("Screen: $screen")
        Host.texts(activity.window.decorView).forEach { println("  $it") }
        Host.savePng(activity, File("target/start.png"))
        println("Saved target/start.png")
    }
}

/** What the host does for the start and the tests: start the stand-in, launch, wait, look. */
object Host {
    fun launch(): ActivityController<AppActivity> {
        TestBackend.server
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        waitUntil { AppUtils.findRootNavController(controller.get()).currentDestination?.id != R.id.splash_fragment }
        return controller
    }

    /** Runs the main looper while the app's background work goes on, until [done] or 20 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun destinationName(activity: AppActivity): String =
        AppUtils.findRootNavController(activity).currentDestination?.label?.toString()
            ?: activity.resources.getResourceEntryName(AppUtils.findRootNavController(activity).currentDestination!!.id)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun savePng(activity: AppActivity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Koin's container is process-wide: each start needs the previous one gone. */
    fun stop() {
        GlobalContext.stopKoin()
    }
}
