package analytics

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.errors.LogoutUseCase
import app.measurement.AppUtils
import com.ellato.R
import com.ellato.host.AndroidIdShadow
import com.ellato.host.Host
import com.ellato.host.TestBackend
import com.ellato.ui.onboarding.OnBoardingFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Screen views and sign-up reach the analytics stand-in; the crash reporter follows the session's user. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AndroidIdShadow::class])
class AnalyticsJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    @After
    fun tearDown() = Host.stop()

    @Test
    fun screenViewsAndSignUpAreLoggedAndTheCrashReporterGetsTheUser() {
        val activity = Host.launch().get()
        val analytics = FirebaseAnalytics.getInstance(activity)
        val crashes = FirebaseCrashlytics.getInstance()
        assertTrue(analytics.loggedEvents.contains("screen_view"))

        // Onboarding's create-account sheet, as the account-type choice opens it for a basic account.
        AppUtils.findRootNavController(activity).navigate(R.id.action_to_onboarding, bundleOf("purchaseToken" to null))
        shadowOf(Looper.getMainLooper()).idle()
        val views = analytics.loggedEvents.count { it == "screen_view" }
        val onboarding = activity.supportFragmentManager.findFragmentById(R.id.root_nav_host)!!
            .childFragmentManager.fragments.first { it is OnBoardingFragment } as Fragment
        assertTrue(views >= 2)
        val sheet = CreateAccountDialogFragment().apply {
            arguments = bundleOf("account_type" to CreateAccountDialogViewModel.AccountType.Basic)
        }
        sheet.show(onboarding.childFragmentManager, "CreateAccountDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val form = sheet.binding!!
        form.emailInputLayout.editText!!.setText("analytics${System.nanoTime()}@mail.example")
        form.password.setText("S3cret!pass")
        form.createAccountBtn.performClick()
        Host.waitUntil { analytics.loggedEvents.contains("sign_up") && crashes.userId.isNotEmpty() }
        assertTrue(analytics.loggedEvents.contains("sign_up"))

        // The crash reporter gets the signed-in session's id, and loses it on sign-out.
        assertTrue(crashes.userId.isNotEmpty())
        runBlocking { GlobalContext.get().get<LogoutUseCase>().logout() }
        Host.waitUntil { crashes.userId.isEmpty() }
        assertEquals("", crashes.userId)
    }
}
