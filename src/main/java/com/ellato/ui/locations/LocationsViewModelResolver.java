package com.ellato.ui.locations;

import android.content.ComponentCallbacks;

import app.locations.LocationsViewModel;

import scopes.ScopeResolver;

import functions.Callback;

import runtime.Lambda;
import runtime.Reflection;

import qualifiers.Qualifier;

/**
 * Resolves LocationsViewModel. Unlike the home resolver, it passes its fourth callback through as
 * the state factory. The qualifier is dropped, and null goes in its place.
 */
public final class LocationsViewModelResolver extends Lambda implements Callback {
	private final ComponentCallbacks callbacks;
	private final Callback storeParams;
	private final Callback stateFactory;

	public LocationsViewModelResolver(ComponentCallbacks callbacks, Qualifier qualifier, Callback params, Callback callback2) {
		super(0);
		this.callbacks = callbacks;
		this.storeParams = params;
		this.stateFactory = callback2;
	}

	@Override
	public Object invoke() {
		ComponentCallbacks proxy = this.callbacks;
		Callback callback = this.storeParams;
		Callback callback2 = this.stateFactory;
		return ScopeResolver.resolve(proxy, null,
				Reflection.getOrCreateKotlinClass(LocationsViewModel.class), callback, callback2);
	}
}
