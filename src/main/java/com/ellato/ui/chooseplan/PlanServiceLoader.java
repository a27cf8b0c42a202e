package com.ellato.ui.chooseplan;

import android.content.ComponentCallbacks;

import androidx.fragment.app.Fragment;
import org.koin.androidx.viewmodel.ext.android.FragmentStateVMKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.billing2.BillingViewModel;

/**
 * Despite the field name planService, this resolves BillingViewModel, in the store that the owner
 * callback supplies.
 */
public final class PlanServiceLoader extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public final Function0 owner;

    @Override
    public Object invoke() {
        return FragmentStateVMKt.getStateViewModel((Fragment) this.componentCallbacks, null, Reflection.getOrCreateKotlinClass(BillingViewModel.class), ScopeExtKt.emptyState(), this.owner, null);
    }

    public PlanServiceLoader(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 owner,
                             Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.owner = owner;
    }
}
