package com.ellato.ui.settings.selectlocation;

import app.locations.LocationsParams;

import app.measurement.u0_2;

import v8.a_2;

import w8.j_2;

public final class DefaultParams extends j_2 implements a_2 {
    public static final DefaultParams INSTANCE = new DefaultParams();

    public DefaultParams() {
        super(0);
    }

    /**
     * Builds a new LocationsParams(false) on each call. The shared INSTANCE keeps no state.
     */
    @Override
    public final Object invoke() {
        return u0_2.m(new LocationsParams(false));
    }
}
