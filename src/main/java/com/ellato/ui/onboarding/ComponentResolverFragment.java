package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import functions.Callback;

import jvm.Lambda;
import jvm.Reflection;

import qualifier.Qualifier;

import traffic.TrafficViewModel;

import util.KoinAccess;

/**
 * Lazily fetches the TrafficViewModel from the Koin container of the given component. The
 * qualifier and callback arguments are ignored, so the lookup is always unqualified.
 */
public final class ComponentResolverFragment extends Lambda implements Callback {
    public final ComponentCallbacks componentCallbacks;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = componentCallbacks;
        return KoinAccess.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(TrafficViewModel.class), null, null);
    }

    public ComponentResolverFragment(ComponentCallbacks callbacks, Qualifier qualifier, Callback callback) {
        super(0);
        this.componentCallbacks = callbacks;
    }
}
