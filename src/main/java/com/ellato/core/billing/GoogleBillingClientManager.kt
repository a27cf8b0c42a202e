/*
 * Wraps the Play Billing client behind BillingManager for subscriptions: it connects when the
 * observed lifecycle is created, retries a bounded number of times on disconnect, and publishes
 * the connection outcome through a StateFlow. purchase() fetches the SKU's details, parks its
 * continuation in purchaseHolder and launches the billing flow. The flow's result arrives later in
 * onPurchasesUpdated, which resumes that continuation. billingClient and purchaseHolder are shared
 * by all methods, and every client call first checks that the client exists and is ready.
 */
package com.ellato.core.billing

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import app.core.billing.BillingManager
import app.core.util.LogUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

import org.threeten.bp.Period

/**
 * Must be registered as a lifecycle observer, because the client is only built in create() on
 * ON_CREATE; until then every query returns empty or an error.
 */
internal class GoogleBillingClientManager(
  private val application: Application,
  private val maxRetries: Int = 5
) : BillingManager, LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

  /**
   * Null before ON_CREATE, after destroy() and after a failed setup.
   */
  private var billingClient: BillingClient? = null
  /**
   * Counts reconnect attempts since the last finished setup; onBillingSetupFinished resets it to
   * zero.
   */
  private var retryCount = 0

  /**
   * Null means no outcome yet, either before connecting or while a connection attempt is pending.
   */
  private val mutableConnectionState = MutableStateFlow<BillingManager.ConnectionState?>(null)
  override val connectionState: StateFlow<BillingManager.ConnectionState?> =
    mutableConnectionState.asStateFlow()

  /**
   * Holds the single purchase in flight. purchase() sets it, and onPurchasesUpdated and destroy()
   * clear it.
   */
  private var purchaseHolder: PurchaseHolder? = null

  data class PurchaseHolder(
    val purchaseContinuation: CancellableContinuation<BillingManager.PurchaseResult>,
    val skuDetails: SkuDetails
  )

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun create() {
    /**
     * setListener(this) routes every purchase update from the billing flow to onPurchasesUpdated.
     */
    billingClient = BillingClient
      .newBuilder(application.applicationContext)
      .enablePendingPurchases()
      .setListener(this)
      .build()
    connect()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun destroy() {
    // A local copy lets the null and isReady checks smart-cast the mutable property.
    val billingClient = billingClient
    if (billingClient != null && billingClient.isReady) {
      this.billingClient?.endConnection()
    }
    this.billingClient = null
    mutableConnectionState.value = null

    val purchaseHolder = purchaseHolder
    // Cancelling stops a suspended purchase() caller from waiting after the client is gone.
    if (purchaseHolder != null && purchaseHolder.purchaseContinuation.isActive) {
      purchaseHolder.purchaseContinuation.cancel()
    }
    this.purchaseHolder = null
  }

  override fun isConnected(): Boolean =
    connectionState.value is BillingManager.ConnectionState.Connected

  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    // Updates that arrive with no purchase of ours pending are dropped.
    val purchaseHolder = purchaseHolder ?: run {
      Log.d(LogUtils.tagOf(this), "Ignore onPurchaseUpdate called because purchaseHolder is null")
      return
    }
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
      && !purchases.isNullOrEmpty()
    ) {
      // Takes the first returned purchase whose SKU equals the one requested in purchase().
      val purchase = purchases.firstOrNull { purchase ->
        purchase.sku == purchaseHolder.skuDetails.sku
      }
      purchase?.let {
        if (!purchase.isAcknowledged) {
          // Acknowledging is fire-and-forget; its outcome is only logged.
          acknowledgePurchase(purchase.purchaseToken)
        }
        // The isActive check avoids resuming a continuation that was cancelled or already resumed.
        if (purchaseHolder.purchaseContinuation.isActive) {
          purchaseHolder.purchaseContinuation.resume(
            BillingManager.PurchaseResult.Success(
              purchase = purchase.toPurchaseInfo(),
              product = purchaseHolder.skuDetails.toProductInfo()
            )
          )
        }
      }
    } else {
      // Covers user cancellation and other failures, and also OK with no purchases. In that last
      // case a blank debug message yields the text "Ok".
      if (purchaseHolder.purchaseContinuation.isActive) {
        purchaseHolder.purchaseContinuation.resume(
          BillingManager.PurchaseResult.Error(billingResult.getErrorMessage())
        )
      }
    }
    // Clearing the holder lets isPurchaseInProgress() return false, so a new purchase can start.
    this.purchaseHolder = null
  }

  // Retries the connection until maxRetries is reached, then reports an error
  override fun onBillingServiceDisconnected() {
    // With maxRetries 5, the first five disconnects each start a new connection and the sixth sets
    // Error, unless a finished setup resets the count in between.
    if (retryCount < maxRetries) {
      this.billingClient?.startConnection(this)
      retryCount++
    } else {
      mutableConnectionState.value = BillingManager.ConnectionState.Error(null)
    }
  }

  override fun onBillingSetupFinished(billingResult: BillingResult) {
    val state = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      BillingManager.ConnectionState.Connected
    } else {
      // Dropping the client makes later connect() calls report Error until create() builds a new
      // one.
      billingClient = null
      BillingManager.ConnectionState.Error(
        billingResult.debugMessage.takeIf { it.isNotBlank() }
      )
    }
    mutableConnectionState.value = state
    retryCount = 0
  }

  override fun connect() {
    // In the not-ready branch the state stays null until onBillingSetupFinished reports the
    // outcome.
    mutableConnectionState.value = null

    val billingClient = billingClient
    if (billingClient == null) {
      mutableConnectionState.value = BillingManager.ConnectionState.Error(null)
    } else if (!billingClient.isReady) {
      this.billingClient?.startConnection(this)
    } else {
      mutableConnectionState.value = BillingManager.ConnectionState.Connected
    }
  }

  /**
   * Returns an empty list when the client is missing or not ready.
   */
  override suspend fun querySkuDetails(skuList: List<String>): List<BillingManager.ProductInfo> =
    fetchSkuDetails(skuList).map { skuDetails ->
      skuDetails.toProductInfo()
    }

  override fun isPurchaseInProgress(): Boolean =
    purchaseHolder?.purchaseContinuation?.isActive ?: false

  override suspend fun purchase(
    activity: Activity,
    sku: String
  ): BillingManager.PurchaseResult {
    // Only one billing flow may be pending at a time.
    if (isPurchaseInProgress()) {
      return BillingManager.PurchaseResult.Error("Purchase already running")
    }
    val billingClient = billingClient
    if (billingClient == null || !billingClient.isReady) {
      return BillingManager.PurchaseResult.Error("Billing client is not ready")
    }
    val skuDetails = fetchSkuDetails(listOf(sku)).firstOrNull()
      ?: return BillingManager.PurchaseResult.Error("Pricing plan is not available")
    return suspendCancellableCoroutine { continuation ->
      val activePurchase = queryActivePurchases().firstOrNull()
      purchaseHolder = PurchaseHolder(
        purchaseContinuation = continuation,
        skuDetails = skuDetails
      )
      val oldSkuToken: String?
      val oldSku: String?
      val prorationMode: Int
      // An active subscription to a different SKU is replaced immediately without proration. With
      // none, or the same SKU, no old SKU is passed and mode 0 is used.
      if (activePurchase != null && activePurchase.skuId != skuDetails.sku) {
        oldSkuToken = activePurchase.purchaseToken
        oldSku = activePurchase.skuId
        prorationMode = BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION
      } else {
        oldSkuToken = null
        oldSku = null
        prorationMode = 0
      }
      // The coroutine stays suspended after this call until onPurchasesUpdated or destroy() ends
      // it.
      billingClient.launchBillingFlow(
        activity,
        BillingFlowParams
          .newBuilder()
          .setSkuDetails(skuDetails)
          .setOldSku(oldSku, oldSkuToken)
          .setReplaceSkusProrationMode(prorationMode)
          .build()
      )
    }
  }

  /**
   * Runs synchronously on the caller's thread and only looks at subscriptions.
   */
  override fun queryActivePurchases(): List<BillingManager.PurchaseInfo> {
    val billingClient = billingClient
    return if (billingClient != null && billingClient.isReady) {
      val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
      val list = purchasesResult.purchasesList
      // Every returned purchase is reported, not only those acknowledged here.
      if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK && !list.isNullOrEmpty()) {
        list
          .filter { !it.isAcknowledged }
          .forEach { purchase -> acknowledgePurchase(purchase.purchaseToken) }
        list.map { it.toPurchaseInfo() }
      } else {
        emptyList()
      }
    } else {
      emptyList()
    }
  }

  /**
   * Does nothing when the client is missing or not ready.
   */
  private fun acknowledgePurchase(purchaseToken: String) {
    val billingClient = billingClient
    if (billingClient != null && billingClient.isReady) {
      val acknowledgePurchaseParams = AcknowledgePurchaseParams
        .newBuilder()
        .setPurchaseToken(purchaseToken)
        .build()
      billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
        Log.d(
          LogUtils.tagOf(this),
          "Purchase is acknowledged (purchaseToken: $purchaseToken)"
        )
      }
    }
  }

  // Uses the debug message, or a description of the response code when it is blank
  private fun BillingResult.getErrorMessage(): String =
    if (debugMessage.isBlank()) {
      // Used only when the debug message is blank; for example, USER_CANCELED then yields "User
      // canceled".
      when (responseCode) {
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
    } else {
      debugMessage
    }

  private fun Purchase.toPurchaseInfo() = BillingManager.PurchaseInfo(
    orderId = orderId,
    skuId = sku,
    purchaseToken = purchaseToken,
    packageName = packageName,
  )

  /**
   * priceAmount carries priceAmountMicros, which is the price times 1,000,000.
   */
  private fun SkuDetails.toProductInfo() = BillingManager.ProductInfo(
    skuId = sku,
    priceCurrencyCode = priceCurrencyCode,
    priceAmount = priceAmountMicros,
    freeTrialPeriodInDays = freeTrialPeriod
      .takeIf { it.isNotEmpty() }
      ?.let { freeTrialPeriod ->
        try {
          // The trial is an ISO-8601 period, and only its days field is used. "P7D" gives 7, "P1W"
          // parses to 7 days, and "P1M" gives 0 because months are kept separately.
          val freeTrialPeriodAsPeriod = Period.parse(freeTrialPeriod)
          freeTrialPeriodAsPeriod.days
        } catch (e: Exception) {
          Log.e(LogUtils.defaultTag(), "Can't parse free trial period: $freeTrialPeriod. Cause: ${e.message}")
          // An unparsable trial period counts as no trial rather than failing the whole mapping.
          0
        }
      }
      ?: 0
  )

  /**
   * Bridges the callback-based SKU query into a suspend call and only asks for subscription SKUs.
   */
  private suspend fun fetchSkuDetails(skuList: List<String>): List<SkuDetails> =
    suspendCancellableCoroutine { continuation ->
      val billingClient = billingClient
      if (billingClient == null || !billingClient.isReady) {
        // A missing or not-ready client resumes at once with an empty list instead of failing.
        continuation.resume(emptyList())
        return@suspendCancellableCoroutine
      }
      val params = SkuDetailsParams
        .newBuilder()
        .setType(BillingClient.SkuType.SUBS)
        .setSkusList(ArrayList(skuList))
        .build()
      billingClient.querySkuDetailsAsync(params) { _, skuDetails ->
        if (continuation.isActive) {
          // A null details list from the callback is turned into an empty list.
          continuation.resume(skuDetails ?: emptyList())
        }
      }
    }
}
