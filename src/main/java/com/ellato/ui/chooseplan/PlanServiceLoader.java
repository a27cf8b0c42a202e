/*
 * Fetches the BillingViewModel through KoinComponentHelper.getKoinViewModel, with no qualifier or
 * parameters, using the store owner that the owner function returns. ChoosePlanFragment wraps the
 * loader in a lazy and passes PlanStoreOwnerFactory, so the model belongs to that fragment's
 * ViewModelStore.
 */
package com.ellato.ui.chooseplan;

import android.content.ComponentCallbacks;

import app.measurement.KoinComponentHelper;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.billing2.BillingViewModel;

public final class PlanServiceLoader extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public final Function0 owner;

    @Override
    public Object invoke() {
        return KoinComponentHelper.getKoinViewModel(this.componentCallbacks, null, Reflection.getOrCreateKotlinClass(BillingViewModel.class), this.owner, null);
    }

    public PlanServiceLoader(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 owner,
                             Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.owner = owner;
    }
}
