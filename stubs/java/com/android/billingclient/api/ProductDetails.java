// Stand-in for Google Play Billing's ProductDetails (see BillingClient.java). Tests build one with
// subscription(...) or the public constructors and hand it to BillingClient.setProductDetails.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {

    public static final class RecurrenceMode {
        public static final int INFINITE_RECURRING = 1;
        public static final int FINITE_RECURRING = 2;
        public static final int NON_RECURRING = 3;

        private RecurrenceMode() {
        }
    }

    /**
     * Phases, offers and products have public constructors only in this stub; Play Billing builds
     * them from the store's JSON.
     */
    public static final class PricingPhase {
        private final String billingPeriod;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final int recurrenceMode;
        private final int billingCycleCount;

        public PricingPhase(String billingPeriod, long priceAmountMicros, String priceCurrencyCode,
                            int recurrenceMode, int billingCycleCount) {
            this.billingPeriod = billingPeriod;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.recurrenceMode = recurrenceMode;
            this.billingCycleCount = billingCycleCount;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }

        public int getBillingCycleCount() {
            return billingCycleCount;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        public PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final List<String> offerTags;
        private final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(String offerToken, List<String> offerTags, List<PricingPhase> pricingPhases) {
            this.offerToken = offerToken;
            this.offerTags = offerTags;
            this.pricingPhases = new PricingPhases(pricingPhases);
        }

        public String getOfferToken() {
            return offerToken;
        }

        public List<String> getOfferTags() {
            return offerTags;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductDetails(String productId, String productType, List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    /** A monthly subscription with one offer and one infinitely recurring price. */
    public static ProductDetails subscription(String productId, String priceCurrencyCode, long priceAmountMicros) {
        // A helper found only in this stub: one P1M phase with billingCycleCount 0 and offer token
        // productId + "-offer", so "pro" gives "pro-offer".
        PricingPhase phase = new PricingPhase("P1M", priceAmountMicros, priceCurrencyCode,
                RecurrenceMode.INFINITE_RECURRING, 0);
        SubscriptionOfferDetails offer = new SubscriptionOfferDetails(productId + "-offer",
                Collections.<String>emptyList(), Collections.singletonList(phase));
        return new ProductDetails(productId, BillingClient.ProductType.SUBS, Collections.singletonList(offer));
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }
}
