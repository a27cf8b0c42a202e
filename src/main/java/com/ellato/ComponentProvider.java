/*
 * Supplies the lazy value behind App.dependencies: each invoke resolves AuthSessionHandler from
 * the Koin instance reached through the stored ComponentCallbacks. The qualifier and parameters
 * given to the constructor are not stored, so the lookup always runs with none.
 */
package com.ellato;

import android.content.ComponentCallbacks;

import app.traffic.AuthSessionHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ComponentProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;

    public ComponentProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.$this_inject).get(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null);
    }
}
