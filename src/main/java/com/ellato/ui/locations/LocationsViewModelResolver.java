/*
 * Deferred lookup that asks Koin for LocationsViewModel for the given component, with storeParams
 * supplying the store owner and stateFactory the creation parameters. LocationsFragment wraps it
 * in a Lazy, so the lookup runs once, on first read.
 */
package com.ellato.ui.locations;

import android.content.ComponentCallbacks;

import app.locations.LocationsViewModel;

import app.measurement.KoinComponentHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class LocationsViewModelResolver extends Lambda implements Function0 {
	private final ComponentCallbacks callbacks;
	private final Function0 storeParams;
	private final Function0 stateFactory;

	public LocationsViewModelResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 params, Function0 callback2) {
		super(0);
		this.callbacks = callbacks;
		this.storeParams = params;
		this.stateFactory = callback2;
	}

	@Override
	public Object invoke() {
		ComponentCallbacks proxy = this.callbacks;
		Function0 callback = this.storeParams;
		Function0 callback2 = this.stateFactory;
		// Unlike the quick-connection resolvers, this one forwards a parameter factory, which is
		// how the LocationsConfig reaches the view model.
		return KoinComponentHelper.getKoinViewModel(proxy, null,
				Reflection.getOrCreateKotlinClass(LocationsViewModel.class), callback, callback2);
	}
}
