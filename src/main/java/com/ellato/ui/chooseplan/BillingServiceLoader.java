package com.ellato.ui.chooseplan;

import android.content.ComponentCallbacks;

import billing.BillingManager;

import injection.Injection;

import qualifier.InjectionQualifier;

import functions.Callback;

import runtime.Lambda;
import runtime.Reflection;

/**
 * Fetches BillingService straight from the component's injection scope, with no qualifier and no
 * parameters. No view model store is involved.
 */
public final class BillingServiceLoader extends Lambda implements Callback {
    public final ComponentCallbacks componentCallbacks;

    @Override
    public final Object invoke() {
        return Injection.getScope(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(BillingManager.class), null, null);
    }

    public BillingServiceLoader(ComponentCallbacks componentCallbacks, InjectionQualifier qualifier, Callback parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }
}
