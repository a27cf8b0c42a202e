/*
 * Robolectric tests of the account screen reached from the Settings tab menu. They cover what a
 * signed-up basic account shows, the plan section of a paying account, the change-plan button and
 * a guest's register button. For the paying case, the billing client's static purchases and
 * product details are set inside the sign-up lambda, before the tabs open. tearDown clears them
 * with BillingClient.reset so that every test starts unpaid. openAccount waits until the status
 * line is visible, which the tests take as the account data having loaded.
 */
package com.ellato.ui.settings.account

import android.view.View
import app.measurement.AppUtils
import app.repository.AddTransactionUseCase
import app.traffic.AuthSessionHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.ellato.R
import com.ellato.host.Host
import com.ellato.ui.settings.SettingsScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The account screen, opened from the menu of the Settings tab. */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountJobsTest {
    @After
    fun tearDown() {
        Host.stop()
        // The billing hooks are static and outlive a test, so without this the purchase owned in
        // one test would still be owned in the next.
        BillingClient.reset()
    }

    private fun openAccount(guest: Boolean = false): AccountFragment {
        // A guest account comes from createGuestAccount and needs no email; any other comes from
        // signUp with the generated email.
        SettingsScreens.open { email -> if (guest) createGuestAccount() else signUp(email, SettingsScreens.PASSWORD) }
        SettingsScreens.current()!!.requireView().findViewById<View>(R.id.account_section)!!.performClick()
        SettingsScreens.waitFor(R.id.account_fragment)
        val fragment = SettingsScreens.current() as AccountFragment
        Host.waitUntil { fragment.binding.status.visibility == View.VISIBLE }
        return fragment
    }

    @Test
    fun emailStatusExpiryAndPlanAreShown() {
        // open returns the email it generated, and the account screen must show exactly that text.
        val email = SettingsScreens.open { email -> signUp(email, SettingsScreens.PASSWORD) }
        SettingsScreens.current()!!.requireView().findViewById<View>(R.id.account_section)!!.performClick()
        SettingsScreens.waitFor(R.id.account_fragment)
        val binding = (SettingsScreens.current() as AccountFragment).binding
        Host.waitUntil { binding.status.visibility == View.VISIBLE }
        assertEquals(email, binding.email.text.toString())
        assertEquals(SettingsScreens.activity.getString(R.string.account_status_basic), binding.status.text.toString())
        // A basic account has no expiry and no plan; its register button is for guests only.
        assertEquals(View.GONE, binding.expireDateSection.visibility)
        assertEquals(View.GONE, binding.paymentPlanWrapper.visibility)
        assertEquals(View.GONE, binding.registerButton.visibility)
    }

    @Test
    fun aSubscribersPlanIsShownUnderThePlanLabel() {
        SettingsScreens.open { email ->
            // Paid in the store (its purchase owned on this device) and attached to this user.
            val created = registerAccount(email, SettingsScreens.PASSWORD, "no-purchase")
            val token = "token-${System.nanoTime()}"
            // The transaction carries the same order id, product id, token and package as the
            // Purchase owned below, so both describe one purchase.
            GlobalContext.get().get<AddTransactionUseCase>().addTransaction("GPA.$token", "monthly_999", "USD", "com.ellato", "monthly_999", token)
            BillingClient.setOwnedPurchases(listOf(Purchase("GPA.$token", "monthly_999", token, "com.ellato")))
            // Product details under the same monthly_999 id, so the plan can be looked up by
            // product id.
            BillingClient.setProductDetails(listOf(ProductDetails.subscription("monthly_999", "EUR", 9_990_000)))
            setSessionToken(token)
            // The account-type choice a paid account is asked for is taken as answered.
            val sessions = GlobalContext.get().get<AuthSessionHandler>()
            // Polls every 20 ms until the handler holds an event and markHandled(true) gives a
            // non-null result; until then the question is still unanswered.
            while (sessions.logoutEventsFlow.value?.markHandled(true) == null) kotlinx.coroutines.delay(20)
            // The lambda returns registerAccount's result, which open asserts to be a Success.
            created
        }
        SettingsScreens.current()!!.requireView().findViewById<View>(R.id.account_section)!!.performClick()
        SettingsScreens.waitFor(R.id.account_fragment)
        val binding = (SettingsScreens.current() as AccountFragment).binding
        // The plan line appears only once the subscription has been read, so the test waits for it
        // before collecting texts.
        Host.waitUntil { binding.paymentPlan.visibility == View.VISIBLE }
        // The label and the plan, in the section that hides when there is no plan.
        val texts = listOf(R.string.ui_account_payment_plan_label, R.string.choose_plan_1_month_title).map { SettingsScreens.activity.getString(it) }
        // Host.texts is expected to list the wrapper's texts in order: first the label, then the
        // one-month title that matches monthly_999.
        assertEquals(texts, Host.texts(binding.paymentPlanWrapper))
    }

    @Test
    fun changePlanOpensThePlans() {
        val fragment = openAccount()
        fragment.binding.changePlanButton.performClick()
        // Plans open in the root graph, so the root controller is polled rather than the tab's.
        val root = AppUtils.findRootNavController(SettingsScreens.activity)
        Host.waitUntil { root.currentDestination?.id == R.id.choose_plan_fragment }
        assertEquals(R.id.choose_plan_fragment, root.currentDestination?.id)
    }

    @Test
    fun guestsRegisterOpensGuestToUser() {
        val fragment = openAccount(guest = true)
        // A guest has no email, so the email line shows the account_guest string, and only for a
        // guest is the register button visible.
        assertEquals(SettingsScreens.activity.getString(R.string.account_guest), fragment.binding.email.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.registerButton.visibility)
        fragment.binding.registerButton.performClick()
        // Register shows a dialog fragment in the account fragment's child manager, found by its
        // tag, not a navigation destination.
        Host.waitUntil { fragment.childFragmentManager.findFragmentByTag("ObvaTorDialogFragment") != null }
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("ObvaTorDialogFragment"))
    }
}
