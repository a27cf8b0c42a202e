/*
 * Resolves AccountViewModel for a component through KoinComponentHelper, passing the stored store
 * factory so that the view model is kept in the store that factory supplies.
 */
package com.ellato.ui.settings.account;

import android.content.ComponentCallbacks;

import app.settings.account.AccountViewModel;

import app.measurement.KoinComponentHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final ComponentCallbacks $this_viewModel;
    public final Function0 $storeFactory;

    /**
     * Qualifier and parameters are not kept, so invoke passes null for both.
     */
    public ViewModelResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 storeFactory, Function0 parameters) {
        super(0);
        this.$this_viewModel = componentCallbacks;
        this.$storeFactory = storeFactory;
    }

    @Override
    public final Object invoke() {
        return KoinComponentHelper.getKoinViewModel(this.$this_viewModel, null, Reflection.getOrCreateKotlinClass(AccountViewModel.class), this.$storeFactory, null);
    }
}
