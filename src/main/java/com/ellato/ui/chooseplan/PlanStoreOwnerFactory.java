/*
 * Gives PlanServiceLoader the component itself as the owner whose ViewModelStore holds the
 * BillingViewModel. The body matches PlanStoreFactory line for line.
 */
package com.ellato.ui.chooseplan;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class PlanStoreOwnerFactory extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    @Override
    public Object invoke() {
        SavedStateRegistryOwner savedStateRegistryOwner;
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        // This throws ClassCastException when the component is not a ViewModelStoreOwner.
        // ChoosePlanFragment passes itself, which is one.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) componentCallbacks;
        // The registry lookup is optional, and a component without one leaves the local null.
        if (componentCallbacks instanceof SavedStateRegistryOwner) {
            savedStateRegistryOwner = (SavedStateRegistryOwner) componentCallbacks;
        } else {
            savedStateRegistryOwner = null;
        }
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "storeOwner");
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        // Intrinsics throws an exception naming storeOwner.viewModelStore if the store is null,
        // before the owner is returned.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return viewModelStoreOwner;
    }

    public PlanStoreOwnerFactory(ComponentCallbacks componentCallbacks) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }
}
