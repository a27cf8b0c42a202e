/*
 * The manager's billingClient field is the state shared here: create sets it before calling
 * connect, and destroy leaves it null, so each ON_CREATE builds a fresh client.
 */
package app.billing2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.BillingClient

/**
 * Builds the manager's BillingClient and connects it on ON_CREATE; ends the connection and drops
 * the client on ON_DESTROY.
 */
class BillingLifecycleObserver(
    private val manager: GoogleBillingClientManager
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        // Purchase updates go to the manager, which is set as the client's listener.
        manager.billingClient = BillingClient
            .newBuilder(manager.application.applicationContext)
            .enablePendingPurchases()
            .setListener(manager)
            .build()
        manager.connect()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        val billingClient = manager.billingClient
        // A null client means create never ran, and a client that is not ready has no connection
        // to end.
        if (billingClient != null && billingClient.isReady) {
            billingClient.endConnection()
        }
        manager.billingClient = null
    }
}
