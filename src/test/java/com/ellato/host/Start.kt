package com.ellato.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.errors.CreateAccountUseCase
import app.errors.CreateBasicAccountContinuation
import app.errors.LoginUseCase
import app.measurement.AppUtils
import app.traffic.ActionEvent
import kotlinx.coroutines.runBlocking
import vpn.api.AccountApi
import com.ellato.R
import com.ellato.ui.app.AppActivity
import com.ellato.tv.ui.app.AppActivity as TvAppActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import ikev2.network.sdk.network.vpn.IKEv2VPNService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part of the start: with the backend stand-in running, Android (Robolectric) creates
 * App and AppActivity, the splash routes, and the reached screen's texts are printed and the
 * screen is saved as target/start.png. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A common phone's screen, where the onboarding page shows whole.
@Config(qualifiers = "w411dp-h891dp")
class Start {

    @After
    fun tearDown() = Host.stop()

    @Test
    fun start() {
        val activity = Host.launch().get()
        Host.show(activity, Host.destinationName(activity), File("target/start.png"))
    }
}

/** README's TV start: the same, with the TV launcher com.ellato.tv.ui.app.AppActivity on a TV's screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
class StartTv {

    @After
    fun tearDown() = Host.stop()

    @Test
    fun start() {
        // A new TV device lands on the activation screen: it has routed once that shows its code.
        val activity = Host.launch(TvAppActivity::class.java) { a -> Host.texts(a.window.decorView).any { "Code: " in it } }.get()
        Host.show(activity, activity.supportFragmentManager.findFragmentById(R.id.tv_root)!!.javaClass.simpleName, File("target/start-tv.png"))
    }
}

/** What the host does for the start and the tests: start the stand-in, launch, wait, look. */
object Host {
    fun launch(untilRouted: Boolean = true): ActivityController<AppActivity> =
        launch(AppActivity::class.java) { !untilRouted || AppUtils.findRootNavController(it).currentDestination?.id != R.id.splash_fragment }

    /** Starts [activity] as the launcher does and runs until [routed]. */
    fun <A : Activity> launch(activity: Class<A>, routed: (A) -> Boolean): ActivityController<A> {
        TestBackend.server
        // A device has its own ANDROID_ID, the id the backend knows the device by; each test is
        // a device of its own.
        if (Settings.Secure.getString(null, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-${System.nanoTime()}")
        }
        // Android runs the manifest's content providers before the app: lifecycle-process's one
        // gives the process lifecycle that the billing client connects on.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val controller = Robolectric.buildActivity(activity).setup()
        waitUntil { routed(controller.get()) }
        return controller
    }

    /** Signs a new Basic account up and in through the program's own use cases. */
    fun signIn(email: String = "user${System.nanoTime()}@mail.example") = runBlocking {
        val account = GlobalContext.get().get<AccountApi>()
        val signUp = CreateAccountUseCase(account)
        val created = signUp.doCreateAccount { CreateBasicAccountContinuation(signUp, email, "S3cret!pass")() }
        check(created is ActionEvent.Success) { "$created" }
        check(LoginUseCase(account).login(email, "S3cret!pass", "") is ActionEvent.Success)
    }

    /** Closes the activity and starts it anew, as when the user opens the app again. */
    fun relaunch(controller: ActivityController<AppActivity>): ActivityController<AppActivity> {
        controller.pause().stop().destroy()
        return launch()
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

    /** Prints the screen's texts (and a dialog's) and saves the screen as [png]. */
    fun show(activity: Activity, screen: String, png: File) {
        println("Screen: $screen")
        texts(activity.window.decorView).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("Dialog:")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        savePng(activity, png)
        println("Saved $png")
    }

    fun savePng(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The VPN service the app has started, as Android runs it. */
    var vpnService: ServiceController<IKEv2VPNService>? = null

    /** Plays Android's part: runs the VPN service commands the app has started. */
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: break
            vpnService = (vpnService?.withIntent(intent) ?: Robolectric.buildService(IKEv2VPNService::class.java, intent).create())
                .startCommand(0, 1)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Koin's container is process-wide: each start needs the previous one gone; the VPN service goes too. */
    fun stop() {
        runCatching { vpnService?.destroy() }
        vpnService = null
        GlobalContext.stopKoin()
    }
}
