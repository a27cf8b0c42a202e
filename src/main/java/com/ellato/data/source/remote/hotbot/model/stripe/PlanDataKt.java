/*
 * Maps a stripe PlanData to PaymentPlanEntity the same way AllPlanDataKt does, except that the
 * second-to-last fixed argument is 2 instead of 1.
 */
package com.ellato.data.source.remote.hotbot.model.stripe;

import kotlin.jvm.internal.Intrinsics;

import payment.PaymentPlanEntity;

public final class PlanDataKt {
    public static final PaymentPlanEntity asPaymentPlanEntity(PlanData planData) {
        Intrinsics.checkNotNullParameter(planData, "<this>");
        return new PaymentPlanEntity(planData.getPlanId(), planData.getPlanType(), planData.getCurrency(), planData.getPlanPrice(), 0.0, planData.getPlanDuration(), 2, 16);
    }
}
