package com.ellato.ui.chooseplan;

import android.content.ComponentCallbacks;

import app.chooseplan.actions.ChoosePlanViewModel;

import injection.Injection;

import qualifier.InjectionQualifier;

import functions.Callback;

import runtime.Lambda;
import runtime.Reflection;

/**
 * Resolves ChoosePlanViewModel through Injection, in the store that the owner callback supplies.
 */
public final class PlanViewModelLoader extends Lambda implements Callback {
    public final ComponentCallbacks componentCallbacks;
    public final Callback owner;

    @Override
    public Object invoke() {
        // Called only on the first read of planViewModel.
        return Injection.getViewModel(this.componentCallbacks, null, Reflection.getOrCreateKotlinClass(ChoosePlanViewModel.class), this.owner, null);
    }

    public PlanViewModelLoader(ComponentCallbacks componentCallbacks, InjectionQualifier qualifier, Callback owner,
                               Callback parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.owner = owner;
    }
}
