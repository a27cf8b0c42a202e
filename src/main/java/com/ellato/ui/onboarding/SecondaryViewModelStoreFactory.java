package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import checks.NullChecks;

import functions.Callback;

import jvm.Lambda;

import viewmodel.ViewModelProviderFactory;

/**
 * Works the same way as FragmentViewModelStoreFactory. It is used for the BillingViewModel, so
 * that view model lives in the component's own store.
 */
public final class SecondaryViewModelStoreFactory extends Lambda implements Callback {
    public final ComponentCallbacks componentCallbacks;

    public SecondaryViewModelStoreFactory(ComponentCallbacks callbacks) {
        super(0);
        this.componentCallbacks = callbacks;
    }

    @Override
    public Object invoke() {
        ComponentCallbacks callbacks = componentCallbacks;
        // Throws ClassCastException if the component is not a ViewModelStoreOwner. Saved state is
        // null unless the component owns a SavedStateRegistry.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) callbacks;
        SavedStateRegistryOwner savedStateRegistryOwner = callbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) callbacks : null;
        NullChecks.checkNotNullParameter(viewModelStoreOwner, "storeOwner");
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        NullChecks.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelProviderFactory(viewModelStore, savedStateRegistryOwner);
    }
}
