/*
 * Turns each emitted billing outcome into calls on the callbacks held by a BillingIntegrator. Idle
 * only runs onIdle and returns at once. Success and failure both clear addingTransaction and then
 * reach a final onFinished call, whose result decides what emit returns. Success also runs
 * onFinished once before onSuccess gets the data, and failure logs the cause and hands the
 * throwable to onFailure.
 */
package app.billing2;

import android.util.Log;


import app.core.ActionOutcome;
import util.LogTagKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function1;

public final class BillingStateCollector<T> implements FlowCollector<Object> {
    public final BillingIntegrator billingIntegrator;

    public BillingStateCollector(BillingIntegrator billingIntegrator) {
        this.billingIntegrator = billingIntegrator;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // The cast assumes the flow only emits ActionOutcome values; anything else fails here with
        // ClassCastException.
        ActionOutcome actionOutcome = (ActionOutcome) obj;
        if (Intrinsics.areEqual(actionOutcome, ActionOutcome.Idle.INSTANCE)) {
            this.billingIntegrator.onIdle.invoke();
        } else if (actionOutcome instanceof ActionOutcome.Success) {
            BillingIntegrator integrator = this.billingIntegrator;
            integrator.addingTransaction = false;
            integrator.onFinished.invoke();
            ((Function1) this.billingIntegrator.onSuccess).invoke(((ActionOutcome.Success) actionOutcome).data);
        } else if (actionOutcome instanceof ActionOutcome.Failure) {
            String tag = LogTagKt.logTag(this.billingIntegrator);
            StringBuilder messageBuilder = new StringBuilder("Can't add transaction. Cause ");
            ActionOutcome.Failure failure = (ActionOutcome.Failure) actionOutcome;
            messageBuilder.append(failure.throwable.getMessage());
            Log.e(tag, messageBuilder.toString());
            this.billingIntegrator.addingTransaction = false;
            this.billingIntegrator.onFailure.invoke(failure.throwable);
        }
        // Only idle outcomes return early; every other outcome, including one that is neither
        // success nor failure, falls through to onFinished below.
        if (actionOutcome instanceof ActionOutcome.Idle) {
            return Unit.INSTANCE;
        }
        Object invoke = this.billingIntegrator.onFinished.invoke();
        // If onFinished reports COROUTINE_SUSPENDED, that marker is passed up so the caller
        // suspends too; any other result becomes Unit.
        return invoke == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? invoke : Unit.INSTANCE;
    }
}
