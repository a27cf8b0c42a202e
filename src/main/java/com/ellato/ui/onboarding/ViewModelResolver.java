package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import functions.Callback;

import jvm.Lambda;
import jvm.Reflection;

import app.onboarding.OnboardingViewModel;

import qualifier.Qualifier;

import util.KoinAccess;

/**
 * Lazily resolves the OnboardingViewModel through Koin. It uses the given store factory and the
 * parameters factory, which supplies the navigation arguments as a Bundle.
 */
public final class ViewModelResolver extends Lambda implements Callback {
    public final ComponentCallbacks componentCallbacks;
    public final Callback storeFactory;
    public final Callback parameters;

    @Override
    public Object invoke() {
        ComponentCallbacks callbacks = componentCallbacks;
        Callback ownerFactory = storeFactory;
        Callback parametersFactory = parameters;
        return KoinAccess.resolveViewModel(callbacks, null, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), ownerFactory, parametersFactory);
    }

    /**
     * The qualifier is accepted but ignored, so resolution is always unqualified.
     */
    public ViewModelResolver(ComponentCallbacks callbacks, Qualifier qualifier, Callback ownerFactory, Callback parametersFactory) {
        super(0);
        this.componentCallbacks = callbacks;
        this.storeFactory = ownerFactory;
        this.parameters = parametersFactory;
    }
}
