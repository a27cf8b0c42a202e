/*
 * Resolves LocationsViewModel for a component through KoinComponentHelper. It passes on the stored
 * store factory and parameters supplier, so the view model is kept in the owner that the factory
 * returns and is created with the supplied parameters.
 */
package com.ellato.ui.settings.selectlocation;

import android.content.ComponentCallbacks;

import app.locations.LocationsViewModel;

import app.measurement.KoinComponentHelper;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModel;
    public final Function0 $storeFactory;
    public final Function0 $parameters;

    /**
     * The qualifier is not kept; invoke always passes null in its place.
     */
    public ViewModelResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 storeFactory, Function0 parameters) {
        super(0);
        this.$this_viewModel = componentCallbacks;
        this.$storeFactory = storeFactory;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return KoinComponentHelper.getKoinViewModel(this.$this_viewModel, null, Reflection.getOrCreateKotlinClass(LocationsViewModel.class), this.$storeFactory, this.$parameters);
    }
}
