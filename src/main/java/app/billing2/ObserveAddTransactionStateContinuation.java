/*
 * Holds the suspended state of BillingIntegrator.observeAddTransactionState between suspensions.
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
@e_2(c = "com.ellato.core.billing.BillingIntegrator", f = "BillingIntegrator.kt", l = {53}, m = "observeAddTransactionState")
public final class ObserveAddTransactionStateContinuation extends c_2 {
    public Object result;
    public int label;
    public final BillingIntegrator integrator;

    public ObserveAddTransactionStateContinuation(BillingIntegrator billingIntegrator, d_2<? super ObserveAddTransactionStateContinuation> continuation) {
        super((d_2) continuation);
        this.integrator = billingIntegrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this state as resumed before re-entry; the lower bits still
        // hold the suspension point.
        this.label |= Integer.MIN_VALUE;
        BillingIntegrator.observeAddTransactionState(this.integrator, this);
        // COROUTINE_SUSPENDED is returned because the re-entered call, not this method, continues
        // the work.
        return p8.a_2.COROUTINE_SUSPENDED;
    }
}
