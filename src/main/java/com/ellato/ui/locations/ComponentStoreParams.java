/*
 * Gives a Koin view-model lookup the component itself as its ViewModelStoreOwner, so
 * LocationsFragment's view model lives in the fragment's own store. It matches FragmentStoreParams
 * line for line.
 */
package com.ellato.ui.locations;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class ComponentStoreParams extends Lambda implements Function0 {
	private final ComponentCallbacks callbacks;

	public ComponentStoreParams(ComponentCallbacks callbacks) {
		super(0);
		this.callbacks = callbacks;
	}

	@Override
	public Object invoke() {
		ComponentCallbacks storeOwner = this.callbacks;
		SavedStateRegistryOwner savedStateOwner =
				storeOwner instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) storeOwner : null;
		Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
		// The cast throws ClassCastException unless the component is a ViewModelStoreOwner; a
		// Fragment, as LocationsFragment passes, is one, and its store is checked for null before
		// the owner is returned.
		ViewModelStoreOwner owner = (ViewModelStoreOwner) storeOwner;
		ViewModelStore viewModelStore = owner.getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
		return owner;
	}
}
