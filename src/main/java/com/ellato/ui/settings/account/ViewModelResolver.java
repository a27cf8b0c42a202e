package com.ellato.ui.settings.account;

import android.content.ComponentCallbacks;

import app.settings.account.AccountViewModel;

import app.measurement.u0_2;

import v8.a_2;

import w8.j_2;
import w8.w_2;

public final class ViewModelResolver extends j_2 implements a_2 {
    public final ComponentCallbacks $this_viewModel;
    public final a_2 $storeFactory;

    public ViewModelResolver(ComponentCallbacks componentCallbacks, sa.a_2 qualifier, a_2 storeFactory, a_2 parameters) {
        super(0);
        this.$this_viewModel = componentCallbacks;
        this.$storeFactory = storeFactory;
    }

    /**
     * Resolves AccountViewModel with the stored factory. The qualifier and parameters arguments
     * are dropped, so null goes in for both.
     */
    @Override
    public final Object invoke() {
        return u0_2.j(this.$this_viewModel, null, w_2.a(AccountViewModel.class), this.$storeFactory, null);
    }
}
