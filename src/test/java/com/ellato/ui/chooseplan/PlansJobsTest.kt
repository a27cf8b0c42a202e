package com.ellato.ui.chooseplan

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.chooseplan.actions.OnSitePaymentDirections
import app.coroutines.ActionToSubscriptionDirections
import app.measurement.AppUtils
import app.onboarding.OnBoardingFragmentArgs
import app.payment.PaymentWebBridge
import app.subscription.UserState
import app.traffic.AuthSessionHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.ellato.R
import com.ellato.databinding.ChoosePlanFragmentBinding
import com.ellato.databinding.ExpiredFragmentBinding
import com.ellato.host.Host
import com.ellato.host.TestBackend
import com.ellato.ui.app.AppActivity
import com.ellato.ui.expired.ExpiredFragment
import com.ellato.ui.onboarding.OnBoardingFragment
import com.ellato.ui.onsitepayment.OnSitePaymentFragment
import com.ellato.worker.UnattachedTransactionWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vpn.api.VpnService2
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The plan and billing jobs through the screens: AppActivity from the manifest's App with its
 * Koin modules, the backend stand-in, the Google Play billing stand-in (unpaid unless a test sets
 * a purchase).
 */
@RunWith(RobolectricTestRunner::class)
// App is made when the launch first asks for it, after the backend stand-in has started.
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlansJobsTest {
    companion object {
        // WorkManager starts once per process: its instance outlives a test's application.
        private var workManagerStarted = false

        @BeforeClass
        @JvmStatic
        fun backend() {
            System.setProperty("ellato.shopUrl", TestBackend.server.url() + "order-android/")
        }
    }

    private lateinit var activity: AppActivity

    @Before
    fun storeProducts() {
        BillingClient.reset()
        BillingClient.setProductDetails(listOf(
            ProductDetails.subscription("monthly_999", "EUR", 9_990_000),
            ProductDetails.subscription("yearly_5999", "EUR", 59_990_000)))
    }

    @After
    fun tearDown() {
        BillingClient.reset()
        Host.stop()
    }

    @Test
    fun plansListedWithStorePricesAndRetryAfterFailedLoad() {
        BillingClient.setProductDetails(emptyList()) // the store answers nothing: the load fails
        val plans = openPlans()
        val binding = ChoosePlanFragmentBinding.bind(plans.requireView())
        waitUntil("error shown") { binding.plansListErrorWrapper.isShown }
        storeProducts()
        binding.tryAgainBtn.performClick()
        waitUntil("plans listed") { priceTexts(binding).size == 2 }
        assertEquals(listOf(9.99, 59.99).map { formatted(it) }, priceTexts(binding))
        assertFalse(binding.plansListErrorWrapper.isShown)
    }

    @Test
    fun planTapBuysAndTheBackendAttachesItThenGoesBack() {
        val binding = ChoosePlanFragmentBinding.bind(openPlans().requireView())
        waitUntil("plans listed") { priceTexts(binding).size == 2 }
        // Unpaid: the store's purchase flow ends cancelled, the user stays on the plans.
        tapPlan(binding, 0)
        idleFor(500)
        assertTrue(current() is ChoosePlanFragment)
        assertNull(ShadowDialog.getLatestDialog() as? AlertDialog)

        // Paid, signed in: the transaction goes to the backend, which attaches it to the user.
        Host.signIn()
        BillingClient.setNextPurchase(Purchase("GPA.1", "monthly_999", "token-" + UUID.randomUUID(), "com.ellato"))
        tapPlan(binding, 0)
        val dialog = waitForDialog()
        assertEquals(activity.getString(R.string.choose_plan_success_payment_dialog), message(dialog))
        val session = GlobalContext.get().get<AuthSessionHandler>()
        waitUntil("subscribed") { session.authStateFlow.value is UserState.Subscribed }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Opened over the onboarding as from Home (HOME): back there.
        waitUntil("back") { nav().currentDestination?.id == R.id.onboarding_fragment }
    }

    @Test
    fun onSitePaymentCompleteReturnsTheResultToThePlans() {
        openPlans()
        val dialog = payOnSite()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Signed out: on to the login.
        waitUntil("login") { nav().currentDestination?.id == R.id.onboarding_fragment }
        val args = OnBoardingFragmentArgs.fromBundle(nav().currentBackStackEntry!!.arguments!!)
        assertEquals(OnBoardingFragment.Show.LOGIN, args.showDialog)
    }

    @Test
    fun onSitePaymentMakesTheSignedInAccountActive() = payOnSiteSignedInAs("user${System.nanoTime()}@mail.example")

    /** The email goes into the page's address encoded, so a '+' reaches the shop as it is, not as a space. */
    @Test
    fun onSitePaymentFindsAnAccountWhoseEmailHasAPlus() = payOnSiteSignedInAs("user+${System.nanoTime()}@mail.example")

    private fun payOnSiteSignedInAs(email: String) {
        openPlans()
        Host.signIn(email)
        val session = GlobalContext.get().get<AuthSessionHandler>()
        assertFalse(session.authStateFlow.value is UserState.Subscribed)
        payOnSite().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The program's next status check finds the account Active.
        runBlocking { session.checkUserStatus().join() }
        waitUntil("subscribed") { session.authStateFlow.value is UserState.Subscribed }
    }

    @Test
    fun expiredScreenOpensThePlansAndCloses() {
        start()
        nav().navigate(R.id.expired_fragment)
        waitUntil("expired") { current() is ExpiredFragment }
        ExpiredFragmentBinding.bind(current()!!.requireView()).subscribeBtn.performClick()
        waitUntil("plans") { current() is ChoosePlanFragment }
        nav().popBackStack()
        waitUntil("expired again") { current() is ExpiredFragment }
        ExpiredFragmentBinding.bind(current()!!.requireView()).closeBtn.performClick()
        waitUntil("closed") { current() !is ExpiredFragment && current() != null }
    }

    @Test
    fun unattachedPurchaseSchedulesTheWorkerWhichPostsItsNotification() {
        val binding = ChoosePlanFragmentBinding.bind(openPlans().requireView())
        waitUntil("plans listed") { priceTexts(binding).size == 2 }
        // Nobody signed in: the backend records the purchase attached to no account.
        val token = "token-" + UUID.randomUUID()
        BillingClient.setNextPurchase(Purchase("GPA.2", "yearly_5999", token, "com.ellato"))
        tapPlan(binding, 1)
        val dialog = waitForDialog()
        assertTrue(runBlocking { GlobalContext.get().get<VpnService2>().isServerAvailable(token) })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // On to create an account with the purchase token.
        waitUntil("create account") { nav().currentDestination?.id == R.id.onboarding_fragment }
        val args = OnBoardingFragmentArgs.fromBundle(nav().currentBackStackEntry!!.arguments!!)
        assertEquals(token, args.purchaseToken)
        assertEquals(OnBoardingFragment.Show.CREATE_ACCOUNT, args.showDialog)
        val work = WorkManager.getInstance(activity).getWorkInfosByTag("UnattachedTransactionWorker").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })

        // A day later the worker runs: the purchase is still attached to no account.
        val worker = UnattachedTransactionWorker(activity.applicationContext, WorkerParameters(
            work[0].id, Data.EMPTY, work[0].tags, WorkerParameters.RuntimeExtras(), 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> done() }, { _, _, _ -> done() }))
        runBlocking { worker.doWork() }
        val posted = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(activity.getString(R.string.unattached_user_notification_msg),
            posted.single().extras.getCharSequence("android.text").toString())
    }

    // --- the program's own start and navigation ---

    private fun start() {
        activity = Host.launch().get()
        if (!workManagerStarted) {
            // What the manifest's androidx.startup provider does (Robolectric runs no provider;
            // Host.launch runs lifecycle-process's): WorkManagerInitializer's start. The provider
            // itself needs androidx.tracing, which this build lacks.
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
            workManagerStarted = true
        }
    }

    private fun openPlans(): ChoosePlanFragment {
        start()
        nav().navigate(ActionToSubscriptionDirections(ChoosePlanFragment.OpenedFrom.HOME))
        waitUntil("plans screen") { current() is ChoosePlanFragment && current()!!.view != null }
        return current() as ChoosePlanFragment
    }

    /** Opens the on-site payment (as PurchaseFlow does for such a plan), pays on the shop's page: the success dialog. */
    private fun payOnSite(): AlertDialog {
        nav().navigate(OnSitePaymentDirections("EUR"))
        waitUntil("payment page") { current() is OnSitePaymentFragment }
        val web = current()!!.requireView().findViewById<WebView>(R.id.web_view)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith(TestBackend.server.url() + "order-android/?deviceId="))
        assertTrue(url, url.contains("&currency=EUR&language="))
        // The shop's page (served by the stand-in) pays by posting its order to the shop and handing the
        // answer to JSChoosePlan.complete; Robolectric runs no page script, so the test does what it does.
        assertTrue(java.net.URL(url).readText().contains("JSChoosePlan.complete("))
        val order = (java.net.URL(url).openConnection() as java.net.HttpURLConnection)
            .apply { requestMethod = "POST" }.inputStream.use { it.reader().readText() }
        val bridge = shadowOf(web).getJavascriptInterface("JSChoosePlan") as PaymentWebBridge
        bridge.complete(order)
        val dialog = waitForDialog()
        assertTrue(current() is ChoosePlanFragment)
        assertEquals(activity.getString(R.string.choose_plan_success_payment_dialog), message(dialog))
        return dialog
    }

    private fun done() = SettableFuture.create<Void>().apply { set(null) }

    private fun nav(): NavController = AppUtils.findRootNavController(activity)

    private fun current(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.root_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun priceTexts(binding: ChoosePlanFragmentBinding): List<String> =
        (0 until binding.plansList.childCount).mapNotNull {
            binding.plansList.getChildAt(it).findViewById<TextView>(R.id.price)?.text?.toString()
        }.filter { it.isNotEmpty() }

    private fun formatted(amount: Double): String =
        java.text.NumberFormat.getCurrencyInstance().apply { currency = java.util.Currency.getInstance("EUR") }.format(amount)

    private fun tapPlan(binding: ChoosePlanFragmentBinding, position: Int) {
        binding.plansList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun waitForDialog(): AlertDialog {
        waitUntil("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun message(dialog: AlertDialog): String =
        dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        Host.waitUntil(condition)
        if (!condition()) fail("Timed out waiting for: $what")
    }
}
