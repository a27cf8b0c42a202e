/*
 * Resolves the OnboardingViewModel for a lazy: invoke passes the captured component, the owner
 * factory and the parameters factory to KoinComponentHelper.getKoinViewModel, with a null
 * qualifier. The parameters factory is forwarded without being called, so whatever it reads is
 * fetched only when it is invoked.
 */
package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.onboarding.OnboardingViewModel;

import org.koin.core.qualifier.Qualifier;

import app.measurement.KoinComponentHelper;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public final Function0 storeFactory;
    public final Function0 parameters;

    @Override
    public Object invoke() {
        ComponentCallbacks callbacks = componentCallbacks;
        Function0 ownerFactory = storeFactory;
        Function0 parametersFactory = parameters;
        return KoinComponentHelper.getKoinViewModel(callbacks, null, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), ownerFactory, parametersFactory);
    }

    /**
     * The qualifier argument is not stored and has no effect.
     */
    public ViewModelResolver(ComponentCallbacks callbacks, Qualifier qualifier, Function0 ownerFactory, Function0 parametersFactory) {
        super(0);
        this.componentCallbacks = callbacks;
        this.storeFactory = ownerFactory;
        this.parameters = parametersFactory;
    }
}
