/*
 * Supplies the AccountTypeViewModel for a component through KoinComponentHelper.getKoinViewModel,
 * with no qualifier or parameters. The owner function picks the ViewModelStoreOwner, so the model
 * lives as long as that owner's store.
 */
package com.ellato.ui.chooseaccounttype;

import android.content.ComponentCallbacks;

import app.ui.accounttype.AccountTypeViewModel;

import app.measurement.KoinComponentHelper;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AccountViewModelLoader extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public final Function0 owner;

    @Override
    public Object invoke() {
        // This lookup runs on every invoke, and the fragment wraps the loader in a lazy so it runs
        // once.
        return KoinComponentHelper.getKoinViewModel(this.componentCallbacks, null, Reflection.getOrCreateKotlinClass(AccountTypeViewModel.class), this.owner, null);
    }

    public AccountViewModelLoader(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 owner,
                                  Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.owner = owner;
    }
}
