/*
 * Supplies the host activity as the ViewModelStoreOwner for a Koin view-model lookup, so the model
 * found lives in the activity's store rather than the fragment's; QuickConnectionDialogFragment
 * uses it for BottomNavViewModel.
 */
package com.ellato.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class ActivityStoreParams extends Lambda implements Function0 {
	private final Fragment fragment;

	public ActivityStoreParams(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		Fragment fragment = this.fragment;
		// requireActivity() throws if the fragment is not attached, so invoke must run only while
		// it is.
		ViewModelStoreOwner storeOwner = fragment.requireActivity();
		Intrinsics.checkNotNullExpressionValue(storeOwner, "requireActivity()");

		Fragment fragment2 = this.fragment;
		FragmentActivity requireActivity = fragment2.requireActivity();

		ViewModelStore viewModelStore = storeOwner.getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
		return storeOwner;
	}
}
