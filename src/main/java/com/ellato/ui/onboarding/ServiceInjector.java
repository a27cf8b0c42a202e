package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import app.traffic.Settings;

import app.measurement.u0_2;

import w8.j_2;
import w8.w_2;

public final class ServiceInjector extends j_2 implements v8.a_2 {
  public final ComponentCallbacks callbacks;

  /**
   * The qualifier and parametersProducer are accepted but never stored or used.
   */
  public ServiceInjector(ComponentCallbacks componentCallbacks,
      sa.a_2 qualifier, v8.a_2 parametersProducer) {
    super(0);
    this.callbacks = componentCallbacks;
  }

  @Override
  public final Object invoke() {
    // Resolves Settings from the container reached through the callbacks, with no qualifier and no
    // parameters.
    return u0_2.i(this.callbacks).a(w_2.a(Settings.class),
        null, null);
  }
}
