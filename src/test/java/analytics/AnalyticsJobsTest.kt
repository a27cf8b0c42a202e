package analytics

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.errors.LogoutUseCase
import com.ellato.R
import com.ellato.host.Host
import com.ellato.ui.onboarding.OnBoardingFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Screen views and sign-up reach the analytics stand-in; the crash reporter follows the session's user. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalyticsJobsTest {
    @After
    fun tearDown() = Host.stop()

    @Test
    fun screenViewsAndSignUpAreLoggedAndTheCrashReporterGetsTheUser() {
        val activity = Host.launch().get()
        val analytics = FirebaseAnalytics.getInstance(activity)
        val crashes = FirebaseCrashlytics.getInstance()
        assertTrue(analytics.loggedEvents.contains("screen_view"))

        // A new user lands on onboarding; its create-account sheet, as the account-type choice
        // opens it for a basic account.
        val onboarding = activity.supportFragmentManager.findFragmentById(R.id.root_nav_host)!!
            .childFragmentManager.fragments.first { it is OnBoardingFragment } as Fragment
        assertTrue(analytics.loggedEvents.count { it == "screen_view" } >= 2)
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
