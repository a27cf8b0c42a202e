package billing

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

/**
 * Subscription billing as the app sees it: the store connection, the products with their prices,
 * the active subscriptions and the purchase flow. Implemented by app.billing2.GoogleBillingClientManager.
 */
interface BillingManager {

    /** Null while the connection is undecided. */
    val connectionState: StateFlow<ConnectionState?>

    fun isReady(): Boolean

    fun connect()

    fun isPurchaseRunning(): Boolean

    suspend fun purchase(activity: Activity, sku: String): PurchaseResult

    suspend fun getActiveSubscriptions(): List<PurchaseInfo>

    suspend fun loadSkuDetails(skuList: List<String>): List<ProductInfo>

    sealed class ConnectionState {
        object Connected : ConnectionState()
        data class Error(val message: String?) : ConnectionState()
    }

    sealed class PurchaseResult {
        data class Success(val purchase: PurchaseInfo, val product: ProductInfo) : PurchaseResult()
        data class Error(val message: String) : PurchaseResult()
    }

    data class PurchaseInfo(
        val orderId: String,
        val sku: String,
        val purchaseToken: String,
        val packageName: String
    )

    /**
     * Prices are in micros (4.99 is 4,990,000). The intro fields describe the first
     * finite-recurring pricing phase, if the offer has one.
     */
    data class ProductInfo(
        val sku: String,
        val currencyCode: String,
        val priceAmountMicros: Long,
        val introPeriodInDays: Int,
        val introPriceAmountMicros: Long?,
        val introCount: Int?
    ) {
        /** The discounted price: the intro phase's price, 0.0 without an intro phase (or for a free trial). */
        fun price(): Double = (introPriceAmountMicros ?: 0L) / 1_000_000.0

        /** The regular (recurring) price, before any discount. */
        fun originalPrice(): Double = priceAmountMicros / 1_000_000.0
    }
}
