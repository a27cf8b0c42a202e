package com.ellato.ui.home;

import android.content.ComponentCallbacks;

import app.home.observers.QuickConnectionViewModel;

import scopes.ScopeResolver;

import functions.Callback;

import runtime.Lambda;
import runtime.Reflection;

import qualifiers.Qualifier;

/**
 * Resolves QuickConnectionViewModel with the given store callback. The qualifier and the fourth
 * callback are dropped, and null goes in their place.
 */
public final class ViewModelResolver extends Lambda implements Callback {
	private final ComponentCallbacks callbacks;
	private final Callback storeParams;

	public ViewModelResolver(ComponentCallbacks callbacks, Qualifier qualifier, Callback params, Callback callback2) {
		super(0);
		this.callbacks = callbacks;
		this.storeParams = params;
	}

	@Override
	public Object invoke() {
		ComponentCallbacks proxy = this.callbacks;
		Callback callback = this.storeParams;
		return ScopeResolver.resolve(proxy, null,
				Reflection.getOrCreateKotlinClass(QuickConnectionViewModel.class), callback, null);
	}
}
