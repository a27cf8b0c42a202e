package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import billing.BillingManager;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Lazily fetches the BillingManager from the Koin container of the given component. The
 * qualifier and callback arguments are ignored, so the lookup is always unqualified.
 */
public final class ComponentResolverFragment extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = componentCallbacks;
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(BillingManager.class), null, null);
    }

    public ComponentResolverFragment(ComponentCallbacks callbacks, Qualifier qualifier, Function0 callback) {
        super(0);
        this.componentCallbacks = callbacks;
    }
}
