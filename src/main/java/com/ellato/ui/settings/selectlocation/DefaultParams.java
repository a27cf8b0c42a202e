/*
 * Supplies the default Koin parameters for the location view model: a single LocationsConfig built
 * with false, made afresh on each invoke.
 */
package com.ellato.ui.settings.selectlocation;

import app.locations.LocationsConfig;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultParams extends Lambda implements Function0 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final DefaultParams INSTANCE = new DefaultParams();

    public DefaultParams() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ParametersHolderKt.parametersOf(new LocationsConfig(false));
    }
}
