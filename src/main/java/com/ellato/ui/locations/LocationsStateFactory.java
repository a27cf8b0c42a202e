package com.ellato.ui.locations;

import locations.LocationsConfig;

import scopes.ScopeResolver;

import functions.Callback;

import runtime.Lambda;

public final class LocationsStateFactory extends Lambda implements Callback {
	/**
	 * One shared instance; it holds no state, so reuse is harmless.
	 */
	public static final LocationsStateFactory INSTANCE = new LocationsStateFactory();

	public LocationsStateFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		// Builds a fresh config on each call.
		LocationsConfig config = new LocationsConfig(
				true
		);
		return ScopeResolver.factory(config);
	}
}
