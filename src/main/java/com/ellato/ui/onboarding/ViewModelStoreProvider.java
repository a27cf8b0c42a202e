/*
 * Supplies the ViewModelStoreOwner for the promotion view model lookup by returning the
 * ComponentCallbacks it was given. The fragment passes itself here, so the view model is scoped to
 * that fragment.
 */
package com.ellato.ui.onboarding;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final ComponentCallbacks callbacks;

  public ViewModelStoreProvider(ComponentCallbacks componentCallbacks) {
    super(0);
    this.callbacks = componentCallbacks;
  }

  @Override
  public final Object invoke() {
    // Both casts throw ClassCastException if the callbacks object does not implement
    // ViewModelStoreOwner.
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) callbacks).getViewModelStore();
    return (ViewModelStoreOwner) callbacks;
  }
}
