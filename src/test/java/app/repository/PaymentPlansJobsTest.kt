/*
 * Builds GetPaymentPlansUseCase from the Koin ServerApi and a fresh GoogleBillingClientManager,
 * with the store's products set on BillingClient beforehand. The plans come out in backend order,
 * priced from the product details. If the store has no products, there are no plans.
 */
package app.repository

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.billing2.GoogleBillingClientManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.ellato.host.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vpn.api.ServerApi

/** The plan list: the backend's plans priced by Google Play (the billing stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentPlansJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val koin: KoinApplication = TestBackend.koin(app, "device-${System.nanoTime()}")

    @After
    fun tearDown() {
        koin.close()
        // Product details set on BillingClient are class-wide, so resetting them keeps the first
        // test's products out of noStoreProductsMeansNoPlans.
        BillingClient.reset()
    }

    private fun plans(): GetPaymentPlansUseCase {
        // Sets up ProcessLifecycleOwner's initializer before each billing manager is made.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        return GetPaymentPlansUseCase(koin.koin.get<ServerApi>(), GoogleBillingClientManager(app, 5))
    }

    @Test
    fun plansCarryStorePrices() = runBlocking {
        // Prices are given in micros: 59_990_000 is 59.99 and 9_990_000 is 9.99.
        BillingClient.setProductDetails(listOf(
            ProductDetails.subscription("monthly_999", "EUR", 9_990_000),
            ProductDetails.subscription("yearly_5999", "EUR", 59_990_000)))
        val list = plans().getGooglePaymentPlans()
        assertEquals(listOf("monthly_999", "yearly_5999"), list.map { it.sku })
        // The delta of 0.001 allows for rounding when micros are turned into a double.
        assertEquals(59.99, list.first { it.sku == "yearly_5999" }.amount, 0.001)
        assertEquals("EUR", list.first().currencyCode)
    }

    @Test
    fun noStoreProductsMeansNoPlans() = runBlocking {
        assertTrue(plans().getGooglePaymentPlans().isEmpty())
    }
}
