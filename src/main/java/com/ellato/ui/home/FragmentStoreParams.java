package com.ellato.ui.home;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


/**
 * Supplies the component itself as the store owner (Koin takes its saved state from it when the
 * component implements SavedStateRegistryOwner, as a fragment does).
 */
public final class FragmentStoreParams extends Lambda implements Function0 {
	private final ComponentCallbacks callbacks;

	public FragmentStoreParams(ComponentCallbacks callbacks) {
		super(0);
		this.callbacks = callbacks;
	}

	@Override
	public Object invoke() {
		ComponentCallbacks storeOwner = this.callbacks;
		// The instanceof test runs before the null check and yields null for a null component, so
		// the check below is what actually fails.
		SavedStateRegistryOwner savedStateOwner =
				storeOwner instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) storeOwner : null;
		Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
		// Throws ClassCastException when the component is not a ViewModelStoreOwner.
		ViewModelStoreOwner owner = (ViewModelStoreOwner) storeOwner;
		ViewModelStore viewModelStore = owner.getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
		return owner;
	}
}
