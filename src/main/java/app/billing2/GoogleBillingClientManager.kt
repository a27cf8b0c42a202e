/*
 * Wraps the Google Play Billing client behind the app's BillingManager interface for subscription
 * products, exposing connection status as a StateFlow and queries and purchases as suspend
 * functions. A purchase suspends on a continuation stored in purchaseHolder, launches the billing
 * flow, and waits until the library calls onPurchasesUpdated, which resumes it with a success or
 * error and clears the holder, so at most one purchase is pending at a time. connect starts a
 * connection, and the result arrives in onBillingSetupFinished; onBillingServiceDisconnected
 * restarts the connection up to maxRetries times before reporting an error. Subscription queries
 * and purchase callbacks also acknowledge purchases that are not yet acknowledged. Library
 * Purchase and ProductDetails objects are converted to the manager's PurchaseInfo and ProductInfo
 * before they are returned.
 */
package app.billing2

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import billing.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import period.PeriodParser
import util.defaultLogTag
import util.logTag
import kotlin.coroutines.resume

/**
 * The instance is its own connection and purchase listener, so `this` is what gets passed to
 * startConnection; maxRetries limits reconnects after a disconnect.
 */
class GoogleBillingClientManager(
    val application: Application,
    private val maxRetries: Int = 5
) : BillingManager, BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Null means no settled state, for example while a connection attempt is under way; connect
     * resets it to null before it decides the outcome.
     */
    private val mutableConnectionState = MutableStateFlow<BillingManager.ConnectionState?>(null)
    override val connectionState: StateFlow<BillingManager.ConnectionState?> = mutableConnectionState.asStateFlow()

    /**
     * Publicly settable; every operation reads it once into a local and checks isReady, returning
     * an empty list or an error when it is absent. It is set to null when setup fails.
     */
    var billingClient: BillingClient? = null
    /**
     * Counts reconnect attempts since the last setup result; onBillingSetupFinished resets it to
     * zero.
     */
    private var retryCount: Int = 0
    /**
     * Non-null only from the moment purchase stores the continuation until onPurchasesUpdated
     * handles the next update.
     */
    private var purchaseHolder: PurchaseHolder? = null

    init {
        // Registers a BillingLifecycleObserver holding this manager on the process-wide lifecycle,
        // so it receives the app's lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(BillingLifecycleObserver(this))
    }

    override fun isReady(): Boolean {
        // Only Connected counts; both the pending null state and Error return false.
        return connectionState.value is BillingManager.ConnectionState.Connected
    }

    override suspend fun purchase(
        activity: Activity, sku: String
    ): BillingManager.PurchaseResult {
        // A second call while one is pending fails at once instead of overwriting purchaseHolder
        // and orphaning the first caller.
        if (isPurchaseRunning()) return BillingManager.PurchaseResult.Error("Purchase already running")

        val client = billingClient
        if (client == null || !client.isReady) return BillingManager.PurchaseResult.Error("Billing client is not ready")

        // Looks up the single SKU as a SUBS product off the main thread; the response code is not
        // checked, so any failure shows up as a null or empty list and the "not available" error
        // below.
        val productDetails = withContext(Dispatchers.IO) {
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(sku)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        )
                    ).build()
            val res = client.queryProductDetails(queryProductDetailsParams)
            res.productDetailsList
        }
        if (productDetails.isNullOrEmpty()){
            return BillingManager.PurchaseResult.Error("Pricing plan is not available")
        }
        // The query asked for exactly one product ID, so only the first result is used.
        val productDetail = productDetails.first()
        // Loaded before suspending because it is a suspend call; as a side effect it also
        // acknowledges any unacknowledged subscriptions.
        val oldPurchase = getActiveSubscriptions().firstOrNull()
        // The continuation is stored before the flow is launched so onPurchasesUpdated can find
        // and resume it; the coroutine stays suspended until that callback resumes it or the
        // caller is cancelled.
        return suspendCancellableCoroutine { purchaseContinuation ->
            purchaseHolder = PurchaseHolder(purchaseContinuation, productDetail)
            val billingParams = BillingFlowParams.newBuilder().apply {
                // Set subscription update params if the user already has an active subscription to another product.
                if (oldPurchase != null && oldPurchase.sku != productDetail.productId) {
                    setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder().apply {
                            setOldPurchaseToken(oldPurchase.purchaseToken)
                            setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION)
                        }.build()
                    )
                }
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                        setProductDetails(productDetail)
                        // Uses the first offer's token, which can differ from the "active"-tagged
                        // offer that toProductInfo chooses for pricing.
                        setOfferToken(productDetail.subscriptionOfferDetails!!.first().offerToken)
                    }.build()
                )
                setProductDetailsParamsList(productDetailsParamsList)
            }.build()

            // The outcome reaches this coroutine only through onPurchasesUpdated, not through this
            // call.
            client.launchBillingFlow(activity, billingParams)
        }
    }

    override suspend fun getActiveSubscriptions(): List<BillingManager.PurchaseInfo> {
        val client = billingClient
        if (client == null || !client.isReady) {
            return emptyList()
        }

        val queryPurchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS).build()

        // Turns the callback-based queryPurchasesAsync into a suspend call by completing a
        // deferred inside the callback and awaiting it.
        val deferred = CompletableDeferred<PurchasesResult>()
        client.queryPurchasesAsync(queryPurchaseParams) { billingResult, purchases ->
            deferred.complete(PurchasesResult(billingResult, purchases))
        }
        val ownedPurchases = deferred.await()

        // Any non-OK response code is treated the same as owning nothing.
        if (ownedPurchases.billingResult.responseCode != BillingClient.BillingResponseCode.OK || ownedPurchases.purchasesList.isEmpty()) {
            return emptyList()
        }
        val resultList = ownedPurchases.purchasesList
        //acknowledge unacknowledged purchases
        resultList.filter { !it.isAcknowledged }
            .forEach { acknowledgePurchase(it.purchaseToken) }

        // Returns every owned purchase, including ones whose acknowledgement was rejected.
        return resultList.map { it.toPurchaseInfo() }
    }


    /**
     * The billing library calls this for every purchase update; updates are ignored unless
     * purchase() is waiting on a holder.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchaseList: List<Purchase>?) {
        val purchaseHolder = purchaseHolder
        if (purchaseHolder == null) {
            Log.d(logTag(this), "Ignore onPurchaseUpdate called because purchaseHolder is null")
            return
        }
        // On success, only the purchase whose SKUs contain the requested product ID is used; other
        // purchases in the list are ignored.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchaseList.isNullOrEmpty()) {
            val purchase = purchaseList.firstOrNull {
                    it.skus.contains(purchaseHolder.productDetails.productId)
                }
            if (purchase != null) {
                if (!purchase.isAcknowledged) {
                    // Runs in a fresh IO scope so this non-suspending callback can start the
                    // acknowledgement; that work is not tied to the caller's coroutine.
                    CoroutineScope(Dispatchers.IO).launch {
                        acknowledgePurchase(purchase.purchaseToken)
                    }
                }
                // Resuming a continuation that has already been cancelled or resumed would throw,
                // so the resume happens only while it is active.
                if (purchaseHolder.purchaseContinuation.isActive) {
                    val productInfo = purchaseHolder.productDetails.toProductInfo()
                    if (productInfo != null) {
                        purchaseHolder.purchaseContinuation.resume(
                            BillingManager.PurchaseResult.Success(
                                purchase.toPurchaseInfo(), productInfo
                            )
                        )
                    }
                }
            }
        } else {
            // Every non-OK code lands here, and so does OK with a null or empty list. Example:
            // USER_CANCELED with a blank debugMessage gives Error("User canceled"), and OK with an
            // empty list gives Error("Ok").
            if (purchaseHolder.purchaseContinuation.isActive) {
                purchaseHolder.purchaseContinuation.resume(
                    BillingManager.PurchaseResult.Error(result.debugMessage.ifBlank {
                        when (result.responseCode) {
                            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "Service timeout"
                            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "Feature not supported"
                            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "Service disconnected"
                            BillingClient.BillingResponseCode.OK -> "Ok"
                            BillingClient.BillingResponseCode.USER_CANCELED -> "User canceled"
                            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "Service unavailable"
                            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "Billing unavailable"
                            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "Item unavailable"
                            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "Developer error"
                            BillingClient.BillingResponseCode.ERROR -> "Error"
                            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "Item already owned"
                            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "Item not owned"
                            else -> "Unknown"
                        }
                    })
                )
            }
        }
        // Runs on every branch, so isPurchaseRunning turns false and later updates are ignored
        // until the next purchase call.
        this.purchaseHolder = null
    }

    /**
     * mapNotNull drops products that are not subscriptions or that have no usable offer or
     * infinite-recurring phase.
     */
    override suspend fun loadSkuDetails(skuList: List<String>): List<BillingManager.ProductInfo> {
        return doLoadSkuDetails(
            skuList
        ).mapNotNull { it.toProductInfo() }
    }

    /**
     * On failure, billingClient is dropped, so later operations see no client and connect reports
     * Error(null) until a client is assigned again; a blank debug message becomes a null error
     * text.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        val state = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            BillingManager.ConnectionState.Connected
        } else {
            billingClient = null
            BillingManager.ConnectionState.Error(result.debugMessage.ifBlank { null })
        }
        mutableConnectionState.value = state
        retryCount = 0
    }

    override fun connect() {
        // Clears the state first so collectors see a pending phase before the new result.
        mutableConnectionState.value = null
        val client = billingClient
        if (client == null) {
            mutableConnectionState.value =
                BillingManager.ConnectionState.Error(null)
        } else if (!client.isReady) {
            // The result arrives asynchronously in onBillingSetupFinished, which sets the state.
            billingClient?.startConnection(this)
        } else {
            mutableConnectionState.value = BillingManager.ConnectionState.Connected
        }
    }

    override fun onBillingServiceDisconnected() {
        // Example with maxRetries = 5: the first five disconnects each restart the connection, and
        // the sixth reports Error. Any setup result in between resets the count to zero.
        if (retryCount < maxRetries) {
            billingClient?.startConnection(this)
            retryCount++
        } else {
            mutableConnectionState.value =
                BillingManager.ConnectionState.Error(null)
        }
    }

    override fun isPurchaseRunning(): Boolean {
        // True only while a holder exists and its continuation has not yet been resumed or
        // cancelled.
        return purchaseHolder?.run {
            purchaseContinuation.isActive
        } ?: false
    }

    /**
     * Skipped when there is no ready client; the outcome is only logged and never reported to the
     * caller.
     */
    private suspend fun acknowledgePurchase(purchaseToken: String) {
        val client = billingClient
        if (client == null || !client.isReady) return
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        val deferred = CompletableDeferred<BillingResult>()
        client.acknowledgePurchase(params) { deferred.complete(it) }
        val response = deferred.await()
        if (response.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d(logTag(response), "Purchase is acknowledged")
        } else {
            Log.d(logTag(response), "Can't acknowledge purchase. Cause: ${response.debugMessage}")
        }
    }

    /**
     * Keeps only the first SKU of the purchase.
     */
    private fun Purchase.toPurchaseInfo(): BillingManager.PurchaseInfo =
        BillingManager.PurchaseInfo(orderId, skus.first(), purchaseToken, packageName)

    /**
     * Only SUBS products convert, and other types yield null. The chosen offer is the first one
     * tagged "active" (matched after lowercasing and trimming), or else the first offer.
     */
    private fun ProductDetails.toProductInfo(): BillingManager.ProductInfo? {
        return when (productType) {
            BillingClient.ProductType.SUBS -> {
                val activeOfferTag = "active"
                val offerDetail = subscriptionOfferDetails?.firstOrNull {
                    it.offerTags.any { tag ->
                        tag.lowercase().trim() == activeOfferTag
                    }
                } ?: subscriptionOfferDetails?.firstOrNull()
                if (null != offerDetail) {

                    // The intro phase is the first FINITE_RECURRING phase, for example a
                    // discounted price repeated for billingCycleCount cycles.
                    val introPricingPhase = offerDetail.pricingPhases.pricingPhaseList.firstOrNull() {
                        it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING
                    }

                    // Without an intro phase, the period stays 0 and the price and count stay
                    // null.
                    var introPeriod = 0
                    var introPrice: Long? = null
                    var introCount: Int? = null

                    if (introPricingPhase != null) {
                        val unparsedPeriod = introPricingPhase.billingPeriod
                        try {
                            // If PeriodParser rejects the string, the error is logged and
                            // introPeriod stays 0, while the intro price and count are still
                            // filled in.
                            introPeriod = PeriodParser.parse(unparsedPeriod).days.toInt()
                        } catch (e: Exception) {
                            Log.e(defaultLogTag(), "Can't parse period: $unparsedPeriod. Cause: ${e.message}")
                        }
                        introPrice = introPricingPhase.priceAmountMicros
                        introCount = introPricingPhase.billingCycleCount
                    }

                    // The base price comes from the first INFINITE_RECURRING phase, in micros
                    // (4.99 is 4990000). Without such a phase the whole result is null, even when
                    // an intro phase exists.
                    val pricingPhase = offerDetail.pricingPhases.pricingPhaseList.firstOrNull() {
                        it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
                    }

                    if (pricingPhase != null) {
                        return BillingManager.ProductInfo(
                            productId,
                            pricingPhase.priceCurrencyCode,
                            pricingPhase.priceAmountMicros,
                            introPeriod,
                            introPrice,
                            introCount
                        )
                    }
                }
                null
            }
            else -> null
        }
    }

    /**
     * Queries all SKUs as SUBS in a single request; a missing client, a non-OK response or a null
     * list all give an empty list.
     */
    private suspend fun doLoadSkuDetails(
        skuList: List<String>
    ): List<ProductDetails> {

        val client = billingClient
        if (client == null || !client.isReady) {
            return emptyList()
        }

        val input = QueryProductDetailsParams.newBuilder()
            .setProductList(skuList.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .setProductId(it)
                    .build()
            })
            .build()

        val result = client.queryProductDetails(input)

        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            result.productDetailsList.orEmpty()
        } else {
            emptyList()
        }
    }

    /**
     * Pairs the waiting continuation with the product being bought, so the callback can match the
     * right purchase and build its ProductInfo.
     */
    private data class PurchaseHolder(
        val purchaseContinuation: CancellableContinuation<BillingManager.PurchaseResult>,
        val productDetails: ProductDetails
    )
}
