package com.ellato.ui.home;

import androidx.fragment.app.Fragment;

import app.coroutines.BottomNavViewModel;

import functions.Callback;

import runtime.Lambda;
import runtime.Reflection;

import qualifiers.Qualifier;

import sharing.SharedViewModelResolver;

/**
 * Resolves BottomNavViewModel against the store given by storeParams. The qualifier and the last
 * callback are dropped, and null goes in their place.
 */
public final class ServiceResolver extends Lambda implements Callback {
	private final Fragment fragment;
	private final Callback storeParams;

	public ServiceResolver(Fragment fragment, Qualifier qualifier, Callback storeParams, Callback params) {
		super(0);
		this.fragment = fragment;
		this.storeParams = storeParams;
	}

	@Override
	public Object invoke() {
		Fragment fragment = this.fragment;
		Callback callback = this.storeParams;
		return SharedViewModelResolver.resolve(fragment, null,
				Reflection.getOrCreateKotlinClass(BottomNavViewModel.class), callback, null);
	}
}
