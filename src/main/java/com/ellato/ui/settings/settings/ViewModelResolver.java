package com.ellato.ui.settings.settings;

import android.content.ComponentCallbacks;

import app.ui.settings.SettingsViewModel;

import app.measurement.u0_2;

import v8.a_2;

import w8.j_2;
import w8.w_2;

/**
 * Holds the fragment and the owner supplier for resolving SettingsViewModel. The lookup runs on
 * each invoke call.
 */
public final class ViewModelResolver extends j_2 implements a_2 {
    public final ComponentCallbacks callbacks;

    public final a_2 ownerProducer;

    public ViewModelResolver(ComponentCallbacks componentCallbacks, sa.a_2 qualifier, a_2 ownerProducer, a_2 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        return u0_2.j(this.callbacks, null, w_2.a(SettingsViewModel.class), this.ownerProducer, null);
    }
}
