// Stand-in for Google Play Billing's Purchase (see BillingClient.java). Tests build one with the
// public constructor and hand it to BillingClient.setOwnedPurchases or setNextPurchase.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class Purchase {
    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final String packageName;
    volatile boolean acknowledged;

    public Purchase(String orderId, String productId, String purchaseToken, String packageName) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
    }

    public String getOrderId() {
        return orderId;
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(productId);
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
