/*
 * Builds the injection parameters for LocationsViewModel: a fresh LocationsConfig built with true,
 * wrapped by parametersOf as the single parameter.
 */
package com.ellato.ui.locations;

import app.locations.LocationsConfig;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LocationsStateFactory extends Lambda implements Function0 {
	/**
	 * Holds no state, so one shared INSTANCE serves every LocationsFragment.
	 */
	public static final LocationsStateFactory INSTANCE = new LocationsStateFactory();

	public LocationsStateFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		LocationsConfig config = new LocationsConfig(
				true
		);
		return ParametersHolderKt.parametersOf(config);
	}
}
