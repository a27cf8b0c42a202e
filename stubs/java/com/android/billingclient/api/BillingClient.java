// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x): only the members the
// app calls. It talks to no store and sends nothing anywhere. It answers unpaid: it owns no
// purchases, reports no product details, and every purchase flow ends as cancelled by the user.
// Only a test's own call to the static hooks below (setProductDetails, setOwnedPurchases,
// setNextPurchase, reset) makes it report products, owned purchases or a bought purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    // ---- Test hooks (not part of the real library) ----

    private static final List<ProductDetails> productDetails = Collections.synchronizedList(new ArrayList<>());
    private static final List<Purchase> ownedPurchases = Collections.synchronizedList(new ArrayList<>());
    private static volatile Purchase nextPurchase;

    /** The product details the store reports from now on (by default none). */
    public static void setProductDetails(List<ProductDetails> details) {
        productDetails.clear();
        productDetails.addAll(details);
    }

    /** The purchases the user owns from now on (by default none). */
    public static void setOwnedPurchases(List<Purchase> purchases) {
        ownedPurchases.clear();
        ownedPurchases.addAll(purchases);
    }

    /**
     * The purchase the next purchase flow ends with; it is then owned. Without one (the default),
     * a purchase flow ends as cancelled by the user.
     */
    public static void setNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    /** Back to unpaid: no products, no owned purchases, no next purchase. */
    public static void reset() {
        productDetails.clear();
        ownedPurchases.clear();
        nextPurchase = null;
    }

    // ---- Client ----

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(BillingResult.newBuilder()
                .setResponseCode(BillingResponseCode.OK).build());
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        if (purchase == null) {
            purchasesUpdatedListener.onPurchasesUpdated(BillingResult.newBuilder()
                    .setResponseCode(BillingResponseCode.USER_CANCELED).build(), null);
        } else {
            ownedPurchases.add(purchase);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            purchasesUpdatedListener.onPurchasesUpdated(BillingResult.newBuilder()
                    .setResponseCode(BillingResponseCode.OK).build(), purchases);
        }
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> result = new ArrayList<>();
        synchronized (ownedPurchases) {
            result.addAll(ownedPurchases);
        }
        listener.onQueryPurchasesResponse(BillingResult.newBuilder()
                .setResponseCode(BillingResponseCode.OK).build(), result);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.acknowledged = true;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(BillingResult.newBuilder()
                .setResponseCode(BillingResponseCode.OK).build());
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> result = new ArrayList<>();
        synchronized (productDetails) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                for (ProductDetails details : productDetails) {
                    if (details.getProductId().equals(product.getProductId())
                            && details.getProductType().equals(product.getProductType())) {
                        result.add(details);
                    }
                }
            }
        }
        listener.onProductDetailsResponse(BillingResult.newBuilder()
                .setResponseCode(BillingResponseCode.OK).build(), result);
    }
}
