/*
 * Resolves the BillingManager from the Koin scope tied to the given component, with no qualifier
 * or parameters. ChoosePlanFragment wraps the loader in a synchronized lazy, so the lookup happens
 * once per fragment instance.
 */
package com.ellato.ui.chooseplan;

import android.content.ComponentCallbacks;

import billing.BillingManager;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BillingServiceLoader extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.componentCallbacks).get(Reflection.getOrCreateKotlinClass(BillingManager.class), null, null);
    }

    public BillingServiceLoader(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }
}
