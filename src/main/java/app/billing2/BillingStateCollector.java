package app.billing2;

import android.util.Log;

import androidx.activity.c_2;

import app.core.ActionOutcome;
import app.text.StringComparison;

import app.common.k0_2;

import k8.o_2;

import v8.l_2;

/**
 * Receives ActionOutcome values and routes each one to the matching billingIntegrator callback.
 */
public final class BillingStateCollector<T> implements j9.f {
    public final BillingIntegrator billingIntegrator;

    public BillingStateCollector(BillingIntegrator billingIntegrator) {
        this.billingIntegrator = billingIntegrator;
    }

    @Override
    public Object emit(Object obj, o8.d_2 continuation) {
        ActionOutcome actionOutcome = (ActionOutcome) obj;
        if (k0_2.b(actionOutcome, ActionOutcome.Idle.INSTANCE)) {
            this.billingIntegrator.onIdle.invoke();
        } else if (actionOutcome instanceof ActionOutcome.Success) {
            BillingIntegrator integrator = this.billingIntegrator;
            // addingTransaction is cleared before the finish and success callbacks run.
            integrator.addingTransaction = false;
            integrator.onFinished.invoke();
            ((l_2) this.billingIntegrator.onSuccess).invoke(((ActionOutcome.Success) actionOutcome).data);
        } else if (actionOutcome instanceof ActionOutcome.Failure) {
            String tag = StringComparison.tagOf(this.billingIntegrator);
            StringBuilder messageBuilder = c_2.c("Can't add transaction. Cause ");
            ActionOutcome.Failure failure = (ActionOutcome.Failure) actionOutcome;
            // The message is appended as returned by getMessage, even when that is null.
            messageBuilder.append(failure.throwable.getMessage());
            Log.e(tag, messageBuilder.toString());
            this.billingIntegrator.onFailure.invoke(failure.throwable);
        }
        // Idle returns without onFinished. Every other value, including one that matches no branch
        // above, reaches onFinished here.
        if (actionOutcome instanceof ActionOutcome.Idle) {
            return o_2.a;
        }
        Object invoke = this.billingIntegrator.onFinished.invoke();
        // A suspended marker from onFinished is passed on to the caller. Any other result becomes
        // o_2.a.
        return invoke == p8.a_2.COROUTINE_SUSPENDED ? invoke : o_2.a;
    }
}
