/*
 * Maps a plan list entry to PaymentPlanEntity, copying id, type, currency, price and duration and
 * filling the remaining arguments with fixed literals.
 */
package com.ellato.data.source.remote.hotbot.model.plans;

import kotlin.jvm.internal.Intrinsics;

import payment.PaymentPlanEntity;

public final class AllPlanDataKt {
    public static final PaymentPlanEntity asPaymentPlanEntity(AllPlanData allPlanData) {
        Intrinsics.checkNotNullParameter(allPlanData, "<this>");
        return new PaymentPlanEntity(allPlanData.getPlanId(), allPlanData.getPlanType(), allPlanData.getCurrency(), allPlanData.getPlanPrice(), 0.0, allPlanData.getPlanDuration(), 1, 16);
    }
}
