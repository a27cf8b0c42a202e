package com.ellato.ui.onboarding

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.login.LoginDialogFragment
import app.measurement.AppUtils
import app.traffic.AuthSessionHandler
import app.traffic.SingleHandledEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.ellato.R
import com.ellato.host.Host
import com.ellato.host.TestBackend
import com.ellato.ui.app.AppActivity
import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment
import com.ellato.ui.obvator.ObvaTorDialogFragment
import com.ellato.ui.onboarding.create.CreateAccountDialogFragment
import forgotpassword.ForgotPasswordDialogFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import com.ellato.data.preferences.HotbotPreferences

/**
 * The signed-out screens' jobs, opened as the program opens them (AppActivity's root navigation)
 * against the backend stand-in and the billing stand-in.
 */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingJobsTest {

    @After
    fun tearDown() {
        Host.stop()
        BillingClient.reset()
        TestBackend.server.setFreemiumEnabled(true)
    }

    /**
     * Set only by openOnboarding (openPromotion calls it), so every helper that reads views or the
     * navigation controller needs one of those to run first.
     */
    private lateinit var activity: AppActivity

    /** A new device starts on onboarding; [args] open it again as the program does after a purchase. */
    private fun openOnboarding(vararg args: Pair<String, Any?>) {
        // A fresh launch must land on onboarding; this is asserted before any navigation.
        activity = Host.launch().get()
        assertEquals(R.id.onboarding_fragment, destination())
        if (args.isNotEmpty()) {
            // purchaseToken comes first as null and args are spread after it, so an arg with the
            // same key replaces it; for example ("showDialog" to LOGIN) gives purchaseToken null
            // and showDialog LOGIN.
            AppUtils.findRootNavController(activity).navigate(R.id.action_to_onboarding, bundleOf("purchaseToken" to null, *args))
            // Waits for a view as well as the destination, since sheets are looked up on this
            // screen's child fragment manager.
            Host.waitUntil { destination() == R.id.onboarding_fragment && screen().view != null }
        }
    }

    private fun openPromotion() {
        openOnboarding()
        AppUtils.findRootNavController(activity).navigate(R.id.action_to_onboarding_promotion)
        Host.waitUntil { destination() == R.id.onboarding_promotion_fragment }
    }

    /**
     * Null when the controller has no current destination.
     */
    private fun destination() = AppUtils.findRootNavController(activity).currentDestination?.id

    /**
     * The last fragment in the root nav host's child manager stands for the current screen; !!
     * throws if the host fragment is absent.
     */
    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.root_nav_host)!!.childFragmentManager.fragments.last()

    /**
     * Waits until a fragment with this tag on the current screen has a view, then returns it with
     * an unchecked cast, so a wrong T fails only where the result is used.
     */
    private fun <T : Fragment> sheet(tag: String): T? {
        Host.waitUntil { screen().childFragmentManager.findFragmentByTag(tag)?.view != null }
        @Suppress("UNCHECKED_CAST")
        return screen().childFragmentManager.findFragmentByTag(tag) as T?
    }

    /**
     * !! makes a missing view fail at once with a NullPointerException.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /**
     * Null when no toast has been shown.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The last message a screen posted to the activity's message model (AppActivity shows it as a toast). */
    private fun message(): String = (screen() as app.ui.base.BaseNavFragment).getViewModel().toastFlow.value.peekContent().msg

    private fun string(id: Int) = activity.getString(id)

    /** An account made on another device (Basic, or one without a subscription), straight through the stand-in's sign-up. */
    private fun existingAccount(email: String, password: String, basic: Boolean = false) {
        // A new deviceId from System.nanoTime makes the account look made on another device, and
        // freemium carries the basic flag; the JSON is built by plain interpolation, so email and
        // password must hold no quotes.
        val body = """{"email":"$email","password":"$password","deviceId":"other-${System.nanoTime()}","freemium":$basic}"""
        OkHttpClient().newCall(Request.Builder().url(TestBackend.server.url() + "api/v1/auth/signup")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use {
            // On failure the response body becomes the assertion message.
            assertTrue(it.body!!.string(), it.isSuccessful)
        }
    }

    private fun canLogIn(email: String, password: String): Boolean {
        // Each check uses a fresh deviceId; only whether the call succeeds is returned.
        val body = """{"email":"$email","password":"$password","deviceId":"check-${System.nanoTime()}"}"""
        return OkHttpClient().newCall(Request.Builder().url(TestBackend.server.url() + "api/v1/auth/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.isSuccessful }
    }

    @Test
    fun pagerGoesPageByPageToThePromotionWhichShowsThePriceAndRetries() {
        openOnboarding()
        val pager = view<ViewPager2>(R.id.pager)
        // With N pages the loop clicks N-1 times and checks each index: for 3 pages, clicks at 0
        // and 1 reach page 2, and the click after the loop leaves the pager.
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

        // The price is given in micro-units, so 3_990_000 is expected to show as 3.99 in
        // premium_text.
        BillingClient.setProductDetails(listOf(ProductDetails.subscription("basic_monthly", "EUR", 3_990_000)))
        view<View>(R.id.try_again_btn).performClick()
        // A lambda, so each call reads the current text and not the text from before the retry.
        val price = { view<TextView>(R.id.premium_text).text.toString() }
        Host.waitUntil { price().contains("3.99") }
        assertTrue(price(), price().contains("3.99"))
        assertEquals(View.VISIBLE, view<View>(R.id.go_premium_wrapper).visibility)
    }

    @Test
    fun startAsGuestShowsAnErrorThenSignsUpAGuest() {
        openPromotion()
        val button = view<View>(R.id.start_as_guest_btn)

        // With freemium off the guest sign-up fails; the button must be disabled right after the
        // click and enabled again once the attempt ends.
        TestBackend.server.setFreemiumEnabled(false)
        button.performClick()
        assertTrue(!button.isEnabled)
        Host.waitUntil { button.isEnabled }
        assertTrue(button.isEnabled)
        // The error is read from the screen view model's toast flow, not from a shown toast.
        assertEquals(string(R.string.something_wrong), message())

        // The second try, with freemium on, must reach the signed-in area.
        TestBackend.server.setFreemiumEnabled(true)
        button.performClick()
        Host.waitUntil { destination() == R.id.user_navigation_fragment }
        assertEquals(R.id.user_navigation_fragment, destination())
    }

    @Test
    fun createAccountBasicAndPremiumValidatesThenSignsUp() {
        // Basic, on a device without a Basic account: the account-type screen's Basic choice
        // opens the Basic sheet.
        openOnboarding()
        val root = AppUtils.findRootNavController(activity)
        root.navigate(R.id.action_to_choose_account_type)
        // Waits for the continue button as well, since the destination can change before its view
        // exists.
        Host.waitUntil { destination() == R.id.choose_account_type_fragment && activity.findViewById<View>(R.id.continue_btn) != null }
        view<View>(R.id.basic_wrapper).performClick()
        view<View>(R.id.continue_btn).performClick()
        val basic = sheet<CreateAccountDialogFragment>("CreateAccountDialogFragment")!!.binding!!
        assertEquals(string(R.string.create_account_bottom_sheet_title_basic), basic.title.text.toString())
        // System.nanoTime keeps the email unique, so sign-up does not meet an account left by an
        // earlier test.
        val basicEmail = "abe${System.nanoTime()}@mail.example"
        basic.emailInputLayout.editText!!.setText(basicEmail)
        basic.password.setText("S3cret!pass")
        basic.createAccountBtn.performClick()
        Host.waitUntil { destination() == R.id.user_navigation_fragment }
        assertEquals(R.id.user_navigation_fragment, destination())
        // Confirms that the backend stored the account with this password.
        assertTrue(canLogIn(basicEmail, "S3cret!pass"))

        // Premium, after a purchase (its token in the onboarding arguments).
        root.navigate(R.id.action_to_onboarding, bundleOf("purchaseToken" to "token-${System.nanoTime()}", "showDialog" to OnBoardingFragment.Show.CREATE_ACCOUNT))
        Host.waitUntil { destination() == R.id.onboarding_fragment }
        val sheet = sheet<CreateAccountDialogFragment>("CreateAccountDialogFragment")!!
        val form = sheet.binding!!
        assertEquals(string(R.string.create_account_bottom_sheet_title_new), form.title.text.toString())
        // Fills the form, clicks and waits until the button is enabled again, which marks the end
        // of that attempt.
        fun create(email: String, password: String) {
            form.emailInputLayout.editText!!.setText(email)
            form.password.setText(password)
            form.createAccountBtn.performClick()
            Host.waitUntil { form.createAccountBtn.isEnabled }
        }

        // Three bad inputs in turn: an empty email, a malformed email and the short password
        // "S3c"; for the password only the presence of an error is checked.
        create("", "S3cret!pass")
        assertEquals(string(R.string.error_empty_email), form.emailInputLayout.error?.toString())
        create("not an email", "S3cret!pass")
        assertEquals(string(R.string.error_invalid_email), form.emailInputLayout.error?.toString())
        create("ann${System.nanoTime()}@mail.example", "S3c")
        assertNotNull(form.password.error)

        // A new unique email for the attempt that should succeed.
        val email = "ann${System.nanoTime()}@mail.example"
        form.emailInputLayout.editText!!.setText(email)
        form.password.setText("S3cret!pass")
        form.createAccountBtn.performClick()
        // Signed in. The backend knows no purchase for this token, so the account has no
        // subscription yet: the signed-in area may send it on to the expired screen.
        val signedIn = setOf(R.id.user_navigation_fragment, R.id.expired_fragment)
        // Either signed-in destination is accepted, since an account without a subscription may be
        // moved to the expired screen.
        Host.waitUntil { destination() in signedIn }
        assertTrue(destination() in signedIn)
        assertTrue(canLogIn(email, "S3cret!pass"))
    }

    @Test
    fun logInShowsAWrongPasswordThenReachesTheSignedInArea() {
        val email = "bob${System.nanoTime()}@mail.example"
        // basic = true makes this an existing Basic account from another device.
        existingAccount(email, "S3cret!pass", basic = true)
        openOnboarding()
        view<View>(R.id.login_button).performClick()
        val form = sheet<LoginDialogFragment>("LoginDialogFragment")!!.binding!!

        form.emailInputLayout.editText!!.setText(email)
        form.password.setText("Wrong!pass1")
        form.loginButton.performClick()
        // The button is enabled again once the wrong-password attempt has finished, and only then
        // is the error text read.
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
        // The sheet was shown on the current screen's child fragment manager, which is where sheet
        // looks it up by tag.
        val sheet = sheet<ObvaTorDialogFragment>("ObvaTorDialogFragment")!!
        val email = "dee${System.nanoTime()}@mail.example"
        sheet.binding!!.emailInputLayout.editText!!.setText(email)
        sheet.binding!!.password.setText("S3cret!pass")
        sheet.binding!!.createAccountBtn.performClick()
        // The sheet counts as done once it is being removed or no longer has a dialog.
        Host.waitUntil { sheet.isRemoving || sheet.dialog == null }
        assertTrue(canLogIn(email, "S3cret!pass"))
    }

    @Test
    fun loginWithoutASubscriptionStaysExpiredThenChooseAccountTypeGoesToPlansOrBasicOrCountryError() {
        // A signed-in account without a subscription (the program shows it the expired screen).
        val email = "eve${System.nanoTime()}@mail.example"
        existingAccount(email, "S3cret!pass")
        // Opens onboarding again with showDialog LOGIN, so the login sheet appears without tapping
        // the login button.
        openOnboarding("showDialog" to OnBoardingFragment.Show.LOGIN)
        val login = sheet<LoginDialogFragment>("LoginDialogFragment")!!.binding!!
        login.emailInputLayout.editText!!.setText(email)
        login.password.setText("S3cret!pass")
        login.loginButton.performClick()
        // The expired screen stays: settled once the login's event (a paid account that cannot
        // connect) has been taken.
        val handled = SingleHandledEvent(Unit).apply { markHandled(true) }
        val events = GlobalContext.get().get<AuthSessionHandler>().logoutEventsFlow
        // Settled only when the expired screen shows and the logout event equals a handled Unit
        // event, which relies on SingleHandledEvent's equality.
        Host.waitUntil { destination() == R.id.expired_fragment && events.value == handled }
        assertEquals(handled, events.value)
        assertEquals(R.id.expired_fragment, destination())
        val root = AppUtils.findRootNavController(activity)
        // Navigates to the account-type screen and waits for its continue button; it is used
        // before each choice.
        val open = {
            root.navigate(R.id.action_to_choose_account_type)
            Host.waitUntil { destination() == R.id.choose_account_type_fragment && activity.findViewById<View>(R.id.continue_btn) != null }
        }

        // Premium: the plans.
        open()
        view<View>(R.id.premium_wrapper).performClick()
        view<View>(R.id.continue_btn).performClick()
        Host.waitUntil { destination() == R.id.choose_plan_fragment }
        assertEquals(R.id.choose_plan_fragment, destination())
        // Popping the plans screen returns to the account-type screen for the next choice.
        root.popBackStack()
        Host.waitUntil { destination() == R.id.choose_account_type_fragment }

        // Basic where Basic is not offered in the user's country: the country dialog.
        TestBackend.server.setClientLocation("Iran", "IR", "Tehran", 35.6892, 51.3890)
        TestBackend.server.blockFreemiumIn("IR")
        try {
            view<View>(R.id.basic_wrapper).performClick()
            view<View>(R.id.continue_btn).performClick()
            val alert = { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
            Host.waitUntil { alert()?.isShowing == true }
            val dialog = alert()!!
            // Only the text before the first % of the format string is used as a prefix, and the
            // whole message is also compared exactly.
            val text = activity.getString(R.string.basic_is_not_allowed_by_country_dialog_msg).substringBefore("%")
            val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
            assertTrue(message, message.startsWith(text))
            assertEquals("The Basic account is not available in Iran.", message)
            dialog.dismiss()
        } finally {
            TestBackend.server.setClientLocation("Ireland", "IE", "Dublin", 53.3498, -6.2603)
        }

        // Basic allowed: the account is switched to Basic and the screen closes.
        view<View>(R.id.basic_wrapper).performClick()
        view<View>(R.id.continue_btn).performClick()
        // Any destination other than the account-type screen counts as closing it.
        Host.waitUntil { destination() != R.id.choose_account_type_fragment }
        assertTrue(destination() != R.id.choose_account_type_fragment)
        // The stored user data must now be marked freemium.
        assertTrue(HotbotPreferences(activity.application).userData!!.freemium)
    }

    @Test
    fun chooseAccountTypeOpensWithoutALoadingDialog() {
        openOnboarding()
        AppUtils.findRootNavController(activity).navigate(R.id.action_to_choose_account_type)
        Host.waitUntil { destination() == R.id.choose_account_type_fragment && screen().isResumed && activity.findViewById<View>(R.id.continue_btn) != null }
        // Runs the main looper's pending work, so a dialog posted after resume would exist before
        // the null check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The loading dialog (made when it is to show) is for the Basic check, not asked for yet.
        assertNull((screen() as ChooseAccountTypeFragment).loadingDialog)
    }
}
