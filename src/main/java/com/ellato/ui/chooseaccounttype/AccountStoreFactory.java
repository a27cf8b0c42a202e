package com.ellato.ui.chooseaccounttype;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


/**
 * Gives the component as the owner whose ViewModelStore the view-model lookup uses; the lookup
 * (KoinComponentHelper) takes no saved-state registry, so the one found here is not passed on.
 */
public final class AccountStoreFactory extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    @Override
    public Object invoke() {
        SavedStateRegistryOwner savedStateRegistryOwner;
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        // The cast throws ClassCastException unless the component is a ViewModelStoreOwner. A
        // Fragment always is one.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) componentCallbacks;
        // Saved state is optional. A component without a registry leaves it null.
        if (componentCallbacks instanceof SavedStateRegistryOwner) {
            savedStateRegistryOwner = (SavedStateRegistryOwner) componentCallbacks;
        } else {
            savedStateRegistryOwner = null;
        }
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "storeOwner");
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return viewModelStoreOwner;
    }

    public AccountStoreFactory(ComponentCallbacks componentCallbacks) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }
}
