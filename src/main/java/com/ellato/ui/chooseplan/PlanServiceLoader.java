package com.ellato.ui.chooseplan;

import android.content.ComponentCallbacks;

import injection.Injection;

import qualifier.InjectionQualifier;

import functions.Callback;

import runtime.Lambda;
import runtime.Reflection;

import app.billing2.BillingViewModel;

/**
 * Despite the field name planService, this resolves BillingViewModel, in the store that the owner
 * callback supplies.
 */
public final class PlanServiceLoader extends Lambda implements Callback {
    public final ComponentCallbacks componentCallbacks;
    public final Callback owner;

    @Override
    public Object invoke() {
        return Injection.getViewModel(this.componentCallbacks, null, Reflection.getOrCreateKotlinClass(BillingViewModel.class), this.owner, null);
    }

    public PlanServiceLoader(ComponentCallbacks componentCallbacks, InjectionQualifier qualifier, Callback owner,
                             Callback parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.owner = owner;
    }
}
