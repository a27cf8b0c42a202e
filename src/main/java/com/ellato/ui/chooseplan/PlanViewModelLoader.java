/*
 * Resolves ChoosePlanViewModel through KoinComponentHelper.getKoinViewModel for the given
 * component, taking the store owner from the owner function. ChoosePlanFragment passes
 * PlanStoreFactory, so the model is kept in that fragment's ViewModelStore and reused while the
 * store lives.
 */
package com.ellato.ui.chooseplan;

import android.content.ComponentCallbacks;

import app.chooseplan.actions.ChoosePlanViewModel;

import app.measurement.KoinComponentHelper;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PlanViewModelLoader extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public final Function0 owner;

    @Override
    public Object invoke() {
        // This lookup runs on every invoke, and the NONE lazy around the loader calls it once.
        return KoinComponentHelper.getKoinViewModel(this.componentCallbacks, null, Reflection.getOrCreateKotlinClass(ChoosePlanViewModel.class), this.owner, null);
    }

    public PlanViewModelLoader(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 owner,
                               Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.owner = owner;
    }
}
