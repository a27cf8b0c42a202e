/*
 * Deferred lookup that, when invoked, asks Koin for QuickConnectionViewModel for the given
 * component, taking the store owner from storeParams; QuickConnectionDialogFragment pairs it with
 * FragmentStoreParams, so the model lives in the sheet's own store.
 */
package com.ellato.ui.home;

import android.content.ComponentCallbacks;

import app.home.observers.QuickConnectionViewModel;

import app.measurement.KoinComponentHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class ViewModelResolver extends Lambda implements Function0 {
	private final ComponentCallbacks callbacks;
	private final Function0 storeParams;

	public ViewModelResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 params, Function0 callback2) {
		super(0);
		this.callbacks = callbacks;
		this.storeParams = params;
	}

	@Override
	public Object invoke() {
		ComponentCallbacks proxy = this.callbacks;
		Function0 callback = this.storeParams;
		// Each invoke does a fresh lookup; caching comes from the Lazy that wraps this resolver.
		return KoinComponentHelper.getKoinViewModel(proxy, null,
				Reflection.getOrCreateKotlinClass(QuickConnectionViewModel.class), callback, null);
	}
}
