/*
 * Deferred lookup that, when invoked, asks Koin for BottomNavViewModel on behalf of the fragment,
 * taking the store owner from storeParams; it backs QuickConnectionDialogFragment's lazy
 * connectionService.
 */
package com.ellato.ui.home;

import androidx.fragment.app.Fragment;

import app.coroutines.BottomNavViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import app.measurement.KoinComponentHelper;

public final class ServiceResolver extends Lambda implements Function0 {
	private final Fragment fragment;
	private final Function0 storeParams;

	public ServiceResolver(Fragment fragment, Qualifier qualifier, Function0 storeParams, Function0 params) {
		super(0);
		this.fragment = fragment;
		this.storeParams = storeParams;
	}

	@Override
	public Object invoke() {
		Fragment fragment = this.fragment;
		Function0 callback = this.storeParams;
		// storeParams is passed through uninvoked, so the owner it yields is produced inside the
		// lookup.
		return KoinComponentHelper.getKoinViewModel(fragment, null,
				Reflection.getOrCreateKotlinClass(BottomNavViewModel.class), callback, null);
	}
}
