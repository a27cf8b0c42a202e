/*
 * Lazily resolves the BillingManager that the promotion fragment passes to BillingIntegrator as
 * its settings. The lookup goes through the Koin scope reached from the given ComponentCallbacks,
 * and it runs once under the fragment's synchronized lazy delegate.
 */
package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import billing.BillingManager;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class ServiceInjector extends Lambda implements Function0 {
  public final ComponentCallbacks callbacks;

  public ServiceInjector(ComponentCallbacks componentCallbacks,
      Qualifier qualifier, Function0 parametersProducer) {
    super(0);
    // Only the callbacks are kept, so the lookup in invoke uses no qualifier and no parameters.
    this.callbacks = componentCallbacks;
  }

  @Override
  public final Object invoke() {
    // Resolves BillingManager from the container reached through the callbacks, with no qualifier and no
    // parameters.
    return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(BillingManager.class),
        null, null);
  }
}
