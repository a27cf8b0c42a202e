package com.ellato.ui.chooseaccounttype;

import android.content.ComponentCallbacks;

import accounttype.AccountViewModel;

import injection.Injection;

import qualifier.InjectionQualifier;

import functions.Callback;

import runtime.Lambda;
import runtime.Reflection;

/**
 * Looks up AccountViewModel through Injection. The owner callback picks the store it lives in.
 */
public final class AccountViewModelLoader extends Lambda implements Callback {
    public final ComponentCallbacks componentCallbacks;
    public final Callback owner;

    @Override
    public Object invoke() {
        // Runs only when the enclosing Lazy is first read.
        return Injection.getViewModel(this.componentCallbacks, null, Reflection.getOrCreateKotlinClass(AccountViewModel.class), this.owner, null);
    }

    public AccountViewModelLoader(ComponentCallbacks componentCallbacks, InjectionQualifier qualifier, Callback owner,
                                  Callback parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.owner = owner;
    }
}
