package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import app.billing2.BillingViewModel;

import functions.Callback;

import jvm.Lambda;
import jvm.Reflection;

import qualifier.Qualifier;

import util.KoinAccess;

/**
 * Lazily resolves the BillingViewModel through Koin with the given store factory and no
 * parameters.
 */
public final class PaymentViewModelResolver extends Lambda implements Callback {
    public final ComponentCallbacks componentCallbacks;
    public final Callback storeFactory;

    @Override
    public Object invoke() {
        ComponentCallbacks callbacks = componentCallbacks;
        Callback ownerFactory = storeFactory;
        return KoinAccess.resolveViewModel(callbacks, null, Reflection.getOrCreateKotlinClass(BillingViewModel.class), ownerFactory, null);
    }

    /**
     * The qualifier and the parameters factory are accepted but ignored.
     */
    public PaymentViewModelResolver(ComponentCallbacks callbacks, Qualifier qualifier, Callback ownerFactory, Callback parametersFactory) {
        super(0);
        this.componentCallbacks = callbacks;
        this.storeFactory = ownerFactory;
    }
}
