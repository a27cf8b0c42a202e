/*
 * Supplies the store owner for the settings view model. When invoked, it checks that the component
 * is a ViewModelStoreOwner with a non-null store and returns the component.
 */
package com.ellato.ui.settings.settings;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public ViewModelStoreSupplier(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        // Throws ClassCastException if the component passed in is not a ViewModelStoreOwner.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) componentCallbacks;
        SavedStateRegistryOwner registryOwner = componentCallbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) componentCallbacks : null;
        // A null owner fails here, before Koin is reached.
        Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
        // The store is fetched only so it can be null-checked. A detached fragment throws at this
        // call.
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        // The owner, not the store, is handed back to whoever invoked the supplier.
        return storeOwner;
    }
}
