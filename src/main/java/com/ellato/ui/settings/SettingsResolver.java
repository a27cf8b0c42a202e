/*
 * Supplies the lazy LogoutUseCase for a component: invoke finds the Koin scope bound to the stored
 * ComponentCallbacks and asks it for a LogoutUseCase.
 */
package com.ellato.ui.settings;

import android.content.ComponentCallbacks;

import app.errors.LogoutUseCase;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class SettingsResolver extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;

    /**
     * Qualifier and parameters are not stored, so invoke always passes null for both.
     */
    public SettingsResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.$this_inject).get(Reflection.getOrCreateKotlinClass(LogoutUseCase.class), null, null);
    }
}
