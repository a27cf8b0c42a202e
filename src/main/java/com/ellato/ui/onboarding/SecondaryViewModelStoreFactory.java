/*
 * Returns the captured component as the ViewModelStoreOwner for the billing view model lookup made
 * through PaymentViewModelResolver, doing the same steps as FragmentViewModelStoreFactory: a cast,
 * then a non-null check on its store.
 */
package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class SecondaryViewModelStoreFactory extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    public SecondaryViewModelStoreFactory(ComponentCallbacks callbacks) {
        super(0);
        this.componentCallbacks = callbacks;
    }

    @Override
    public Object invoke() {
        ComponentCallbacks callbacks = componentCallbacks;
        // The cast throws ClassCastException if the component does not implement
        // ViewModelStoreOwner.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) callbacks;
        SavedStateRegistryOwner savedStateRegistryOwner = callbacks instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) callbacks : null;
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "storeOwner");
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        // A null store fails here through the Kotlin intrinsic, before the owner is returned.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return viewModelStoreOwner;
    }
}
