package com.ellato.ui.settings.selectlocation;

import android.content.ComponentCallbacks;

import app.locations.LocationsViewModel;

import app.measurement.u0_2;

import v8.a_2;

import w8.j_2;
import w8.w_2;

public final class ViewModelResolver extends j_2 implements a_2 {
    public final ComponentCallbacks $this_viewModel;
    public final a_2 $storeFactory;
    public final a_2 $parameters;

    public ViewModelResolver(ComponentCallbacks componentCallbacks, sa.a_2 qualifier, a_2 storeFactory, a_2 parameters) {
        super(0);
        this.$this_viewModel = componentCallbacks;
        this.$storeFactory = storeFactory;
        this.$parameters = parameters;
    }

    /**
     * Resolves LocationsViewModel with the store factory and parameters kept from the constructor.
     * The qualifier is dropped and null goes in its place.
     */
    @Override
    public final Object invoke() {
        return u0_2.j(this.$this_viewModel, null, w_2.a(LocationsViewModel.class), this.$storeFactory, this.$parameters);
    }
}
