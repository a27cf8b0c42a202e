package com.ellato;

import android.content.ComponentCallbacks;

import app.traffic.AuthSessionHandler;

import app.measurement.u0_2;

import v8.a_2;

import w8.j_2;
import w8.w_2;

/**
 * Supplies the value behind App's dependencies holder.
 */
public final class ComponentProvider extends j_2 implements a_2 {
    public final ComponentCallbacks $this_inject;

    public ComponentProvider(ComponentCallbacks componentCallbacks, sa.a_2 qualifier, a_2 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        // Looks up AuthSessionHandler in the container for the stored callbacks object, with no
        // qualifier and no parameters.
        return u0_2.i(this.$this_inject).a(w_2.a(AuthSessionHandler.class), null, null);
    }
}
