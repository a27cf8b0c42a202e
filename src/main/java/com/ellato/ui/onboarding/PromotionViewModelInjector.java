/*
 * Lazily produces the OnboardingPromotionViewModel for the fragment passed in as callbacks,
 * through KoinComponentHelper.getKoinViewModel. The promotion fragment uses it as the initializer
 * of its viewModel delegate, so it runs on the first read.
 */
package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import app.onboarding.OnboardingPromotionViewModel;

import app.measurement.KoinComponentHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class PromotionViewModelInjector extends Lambda implements Function0 {
  public final ComponentCallbacks callbacks;

  public final Function0 parameters;

  public PromotionViewModelInjector(ComponentCallbacks componentCallbacks,
      Qualifier qualifier, Function0 ownerProducer, Function0 parametersProducer) {
    super(0);
    this.callbacks = componentCallbacks;
    // Only the callbacks and the owner producer are kept. The qualifier and parameters producer
    // arguments are not stored, and the owner producer is stored in the field named parameters.
    this.parameters = ownerProducer;
  }

  @Override
  public final Object invoke() {
    return KoinComponentHelper.getKoinViewModel(callbacks, null, Reflection.getOrCreateKotlinClass(OnboardingPromotionViewModel.class),
        parameters, null);
  }
}
