/*
 * Supplies the view model store owner for a component by casting the stored ComponentCallbacks to
 * ViewModelStoreOwner and returning that same object. The resolver uses it to decide where the
 * view model is stored.
 */
package com.ellato.ui.settings.account;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreFactory extends Lambda implements Function0 {
    public final ComponentCallbacks $this_getViewModel;

    public ViewModelStoreFactory(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$this_getViewModel = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_getViewModel;
        // This cast throws ClassCastException unless the component is also a ViewModelStoreOwner,
        // as a Fragment is.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) componentCallbacks;
        SavedStateRegistryOwner stateRegistryOwner = componentCallbacks instanceof SavedStateRegistryOwner
                ? (SavedStateRegistryOwner) componentCallbacks : null;
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        return storeOwner;
    }
}
