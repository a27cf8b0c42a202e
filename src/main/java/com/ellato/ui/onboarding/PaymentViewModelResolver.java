/*
 * Resolves the BillingViewModel for a lazy: invoke hands the captured component and the
 * store-owner factory to KoinComponentHelper.getKoinViewModel, with null for both the qualifier
 * and the parameters.
 */
package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import app.billing2.BillingViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import app.measurement.KoinComponentHelper;

public final class PaymentViewModelResolver extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public final Function0 storeFactory;

    @Override
    public Object invoke() {
        ComponentCallbacks callbacks = componentCallbacks;
        Function0 ownerFactory = storeFactory;
        return KoinComponentHelper.getKoinViewModel(callbacks, null, Reflection.getOrCreateKotlinClass(BillingViewModel.class), ownerFactory, null);
    }

    /**
     * The qualifier and parametersFactory arguments are not stored, so the values passed for them
     * have no effect on the lookup.
     */
    public PaymentViewModelResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 ownerFactory, Function0 parametersFactory) {
        super(0);
        this.componentCallbacks = callbacks;
        this.storeFactory = ownerFactory;
    }
}
