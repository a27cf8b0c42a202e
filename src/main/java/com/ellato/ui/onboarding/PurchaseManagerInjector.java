package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import app.billing2.BillingViewModel;

import app.measurement.u0_2;

import w8.j_2;
import w8.w_2;

public final class PurchaseManagerInjector extends j_2 implements v8.a_2 {
  public final ComponentCallbacks callbacks;

  public final v8.a_2 parameters;

  /**
   * The qualifier and parametersProducer are dropped. The ownerProducer is kept, under the name
   * parameters.
   */
  public PurchaseManagerInjector(ComponentCallbacks componentCallbacks,
      sa.a_2 qualifier, v8.a_2 ownerProducer, v8.a_2 parametersProducer) {
    super(0);
    this.callbacks = componentCallbacks;
    this.parameters = ownerProducer;
  }

  @Override
  public final Object invoke() {
    // Looks up BillingViewModel using the stored owner producer.
    return u0_2.j(callbacks, null, w_2.a(BillingViewModel.class),
        parameters, null);
  }
}
