package com.ellato.ui.settings.selectprotocol;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import app.common.k0_2;

import v8.a_2;

import w8.j_2;

/**
 * Supplies the store owner for the view model lookup, taken from the fragment passed in as
 * callbacks.
 */
public final class ViewModelStoreSupplier extends j_2 implements a_2 {
    public final ComponentCallbacks callbacks;

    public ViewModelStoreSupplier(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        // This cast throws ClassCastException if the callbacks object is not a
        // ViewModelStoreOwner.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) componentCallbacks;
        // Saved-state support is optional. Callbacks that are not a SavedStateRegistryOwner give
        // null here.
        SavedStateRegistryOwner registryOwner = componentCallbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) componentCallbacks : null;
        k0_2.f(storeOwner, "storeOwner");
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        k0_2.e(viewModelStore, "storeOwner.viewModelStore");
        return new ha.a_2(viewModelStore, registryOwner);
    }
}
