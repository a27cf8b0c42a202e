package com.ellato.ui.settings;

import android.content.ComponentCallbacks;

import app.errors.LogoutUseCase;

import app.measurement.u0_2;

import v8.a_2;

import w8.j_2;
import w8.w_2;

public final class SettingsResolver extends j_2 implements a_2 {
    public final ComponentCallbacks $this_inject;

    public SettingsResolver(ComponentCallbacks componentCallbacks, sa.a_2 qualifier, a_2 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    /**
     * Always resolves a LogoutUseCase and ignores the qualifier and parameters given to the
     * constructor.
     */
    @Override
    public final Object invoke() {
        return u0_2.i(this.$this_inject).a(w_2.a(LogoutUseCase.class), null, null);
    }
}
