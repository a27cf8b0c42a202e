package com.ellato.ui.onboarding

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.viewpager2.widget.ViewPager2
import app.login.LoginDialogFragment
import app.measurement.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.ellato.R
import com.ellato.host.Host
import com.ellato.host.TestBackend
import com.ellato.ui.app.AppActivity
import com.ellato.ui.obvator.ObvaTorDialogFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment
import forgotpassword.ForgotPasswordDialogFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.ellato.App
import org.robolectric.shadows.ShadowToast

/**
 * The signed-out screens' jobs, opened as the program opens them (AppActivity's root navigation)
 * against the backend stand-in and the billing stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingJobsTest.Device::class)
class OnboardingJobsTest {

    /**
     * The program's App on a device with an ANDROID_ID (every Android device has one; Robolectric
     * gives none), a new device for each test: the backend keys guest and basic accounts by it.
     */
    class Device : App() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "device-${System.nanoTime()}")
            super.onCreate()
        }
    }

    companion object {
        /** The stand-in runs before Android creates App, which reads the API address. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun tearDown() {
        Host.stop()
        BillingClient.reset()
        TestBackend.server.setFreemiumEnabled(true)
    }

    private lateinit var activity: AppActivity

    private fun openOnboarding(vararg args: Pair<String, Any?>) {
        // Android starts the manifest's process-lifecycle provider before any activity; the
        // billing connection follows that lifecycle.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        activity = Host.launch().get()
        AppUtils.findRootNavController(activity).navigate(R.id.action_to_onboarding, bundleOf("purchaseToken" to null, *args))
        Host.waitUntil { destination() == R.id.onboarding_fragment }
    }

    private fun openPromotion() {
        openOnboarding()
        AppUtils.findRootNavController(activity).navigate(R.id.action_to_onboarding_promotion)
        Host.waitUntil { destination() == R.id.onboarding_promotion_fragment }
    }

    private fun destination() = AppUtils.findRootNavController(activity).currentDestination?.id

    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.root_nav_host)!!.childFragmentManager.fragments.last()

    private fun <T : Fragment> sheet(tag: String): T? {
        Host.waitUntil { screen().childFragmentManager.findFragmentByTag(tag)?.view != null }
        @Suppress("UNCHECKED_CAST")
        return screen().childFragmentManager.findFragmentByTag(tag) as T?
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The last message a screen posted to the activity's message model (AppActivity shows it as a toast). */
    private fun message(): String = (screen() as app.ui.base.BaseNavFragment).getViewModel().toastFlow.value.peekContent().msg

    private fun string(id: Int) = activity.getString(id)

    /** An account made on another device, straight through the stand-in's sign-up. */
    private fun existingAccount(email: String, password: String) {
        val body = """{"email":"$email","password":"$password","deviceId":"other-${System.nanoTime()}","freemium":false}"""
        OkHttpClient().newCall(Request.Builder().url(TestBackend.server.url() + "api/v1/auth/signup")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use {
            assertTrue(it.body!!.string(), it.isSuccessful)
        }
    }

    private fun canLogIn(email: String, password: String): Boolean {
        val body = """{"email":"$email","password":"$password","deviceId":"check-${System.nanoTime()}"}"""
        return OkHttpClient().newCall(Request.Builder().url(TestBackend.server.url() + "api/v1/auth/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.isSuccessful }
    }

    @Test
    fun pagerGoesPageByPageToThePromotionWhichShowsThePriceAndRetries() {
        openOnboarding()
        val pager = view<ViewPager2>(R.id.pager)
        val pages = pager.adapter!!.itemCount
        assertTrue(pages > 1)
        repeat(pages - 1) { page ->
            assertEquals(page, pager.currentItem)
            view<View>(R.id.start_button).performClick()
            Host.waitUntil { pager.currentItem == page + 1 }
        }
        view<View>(R.id.start_button).performClick()
        Host.waitUntil { destination() == R.id.onboarding_promotion_fragment }
        assertEquals(R.id.onboarding_promotion_fragment, destination())

        // The store has no price for the plan yet: the error and its retry button show.
        val errorWrapper = view<View>(R.id.error_wrapper)
        Host.waitUntil { errorWrapper.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, errorWrapper.visibility)

        BillingClient.setProductDetails(listOf(ProductDetails.subscription("basic_monthly", "EUR", 3_990_000)))
        view<View>(R.id.try_again_btn).performClick()
        val price = { view<TextView>(R.id.premium_text).text.toString() }
        Host.waitUntil { price().contains("3.99") }
        assertTrue(price(), price().contains("3.99"))
        assertEquals(View.VISIBLE, view<View>(R.id.go_premium_wrapper).visibility)
    }

    @Test
    fun startAsGuestShowsAnErrorThenSignsUpAGuest() {
        openPromotion()
        val button = view<View>(R.id.start_as_guest_btn)

        TestBackend.server.setFreemiumEnabled(false)
        button.performClick()
        assertTrue(!button.isEnabled)
        Host.waitUntil { button.isEnabled }
        assertTrue(button.isEnabled)
        assertEquals(string(R.string.something_wrong), message())

        TestBackend.server.setFreemiumEnabled(true)
        button.performClick()
        Host.waitUntil { destination() == R.id.user_navigation_fragment }
        assertEquals(R.id.user_navigation_fragment, destination())
    }

    @Test
    fun createPremiumAccountValidatesThenSignsUp() {
        openOnboarding("purchaseToken" to "token-${System.nanoTime()}", "showDialog" to OnBoardingFragment.Show.CREATE_ACCOUNT)
        val sheet = sheet<CreateAccountDialogFragment>("CreateAccountDialogFragment")!!
        val form = sheet.binding!!
        fun create(email: String, password: String) {
            form.emailInputLayout.editText!!.setText(email)
            form.password.setText(password)
            form.createAccountBtn.performClick()
            Host.waitUntil { form.createAccountBtn.isEnabled }
        }

        create("", "S3cret!pass")
        assertEquals(string(R.string.error_empty_email), form.emailInputLayout.error?.toString())
        create("not an email", "S3cret!pass")
        assertEquals(string(R.string.error_invalid_email), form.emailInputLayout.error?.toString())
        create("ann${System.nanoTime()}@mail.example", "S3c")
        assertNotNull(form.password.error)

        form.emailInputLayout.editText!!.setText("ann${System.nanoTime()}@mail.example")
        form.password.setText("S3cret!pass")
        form.createAccountBtn.performClick()
        Host.waitUntil { destination() == R.id.user_navigation_fragment }
        assertEquals(R.id.user_navigation_fragment, destination())
    }

    @Test
    fun logInShowsAWrongPasswordThenReachesTheSignedInArea() {
        val email = "bob${System.nanoTime()}@mail.example"
        existingAccount(email, "S3cret!pass")
        openOnboarding()
        view<View>(R.id.login_button).performClick()
        val form = sheet<LoginDialogFragment>("LoginDialogFragment")!!.binding!!

        form.emailInputLayout.editText!!.setText(email)
        form.password.setText("Wrong!pass1")
        form.loginButton.performClick()
        Host.waitUntil { form.loginButton.isEnabled }
        assertEquals(string(R.string.login_wrong_credentials), form.errorMsg.text.toString())

        form.password.setText("S3cret!pass")
        form.loginButton.performClick()
        Host.waitUntil { destination() == R.id.user_navigation_fragment }
        assertEquals(R.id.user_navigation_fragment, destination())
    }

    @Test
    fun forgotPasswordSendsTheResetAndConfirms() {
        val email = "cy${System.nanoTime()}@mail.example"
        existingAccount(email, "S3cret!pass")
        openOnboarding()
        view<View>(R.id.login_button).performClick()
        sheet<LoginDialogFragment>("LoginDialogFragment")!!.binding!!.forgotPassword.performClick()
        val forgot = sheet<ForgotPasswordDialogFragment>("ForgotPasswordDialogFragment")!!
        forgot.binding.emailInputLayout.editText!!.setText(email)
        forgot.binding.submitBtn.performClick()
        Host.waitUntil { toast() == string(R.string.password_reset_message) }
        assertEquals(string(R.string.password_reset_message), toast())
        assertNotNull(TestBackend.server.resetTokenOf(email))
    }

    @Test
    fun guestSetsEmailAndPassword() {
        openPromotion()
        view<View>(R.id.start_as_guest_btn).performClick()
        Host.waitUntil { destination() == R.id.user_navigation_fragment }
        assertEquals(R.id.user_navigation_fragment, destination())

        // The account screen opens this sheet on its own child fragment manager.
        ObvaTorDialogFragment.newInstance(ObvaTorDialogFragment.OpenedFrom.ACCOUNT_SCREEN)
            .show(screen().childFragmentManager, "ObvaTorDialogFragment")
        val sheet = sheet<ObvaTorDialogFragment>("ObvaTorDialogFragment")!!
        val email = "dee${System.nanoTime()}@mail.example"
        sheet.binding!!.emailInputLayout.editText!!.setText(email)
        sheet.binding!!.password.setText("S3cret!pass")
        sheet.binding!!.createAccountBtn.performClick()
        Host.waitUntil { sheet.isRemoving || sheet.dialog == null }
        assertTrue(canLogIn(email, "S3cret!pass"))
    }
}
