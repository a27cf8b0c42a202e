/*
 * Holds the suspended state of BillingIntegrator.observerBillingClientState between suspensions.
 * When resumed, it stores the result, marks itself as resuming and calls that method again with
 * itself as continuation.
 */
package app.billing2;

import o8.d_2;

import q8.c_2;
import q8.e_2;

/**
 * BillingIntegrator.kt
 */
@e_2(c = "com.ellato.core.billing.BillingIntegrator", f = "BillingIntegrator.kt", l = {39}, m = "observerBillingClientState")
public final class ObserveBillingClientStateContinuation extends c_2 {
    public Object result;
    public int label;
    public final BillingIntegrator integrator;

    public ObserveBillingClientStateContinuation(BillingIntegrator billingIntegrator, d_2<? super ObserveBillingClientStateContinuation> continuation) {
        super((d_2) continuation);
        this.integrator = billingIntegrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the state as resumed before re-entry, while the lower bits keep the
        // suspension point.
        this.label |= Integer.MIN_VALUE;
        BillingIntegrator.observerBillingClientState(this.integrator, this);
        // The re-entered call continues the work, so this method only reports COROUTINE_SUSPENDED.
        return p8.a_2.COROUTINE_SUSPENDED;
    }
}
