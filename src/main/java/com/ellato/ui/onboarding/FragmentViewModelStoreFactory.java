/*
 * Supplies the owner whose ViewModelStore keeps a view model: on invoke it casts the captured
 * component to ViewModelStoreOwner and returns that same object, once its store has been read and
 * found non-null.
 */
package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class FragmentViewModelStoreFactory extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    public FragmentViewModelStoreFactory(ComponentCallbacks callbacks) {
        super(0);
        this.componentCallbacks = callbacks;
    }

    @Override
    public Object invoke() {
        ComponentCallbacks callbacks = componentCallbacks;
        // Throws ClassCastException when the component does not implement ViewModelStoreOwner.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) callbacks;
        SavedStateRegistryOwner savedStateRegistryOwner = callbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) callbacks : null;
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "storeOwner");
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        // Reading the store here makes a null store fail at this point instead of later in the
        // lookup.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return viewModelStoreOwner;
    }
}
