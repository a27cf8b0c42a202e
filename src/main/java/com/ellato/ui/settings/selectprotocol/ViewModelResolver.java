/*
 * Produces the ProtocolViewModel for the select-protocol screen when the fragment's Lazy is first
 * read. It keeps the fragment as the component and a supplier for the store owner, and passes both
 * to the Koin helper at each invoke.
 */
package com.ellato.ui.settings.selectprotocol;

import android.content.ComponentCallbacks;

import app.selectprotocol.ProtocolViewModel;

import app.measurement.KoinComponentHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public final Function0 ownerProducer;

    /**
     * The qualifier and parameters arguments are accepted but not stored; invoke always passes
     * null for them.
     */
    public ViewModelResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 ownerProducer, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        // Each invoke asks Koin again, and the store owner given by ownerProducer decides which
        // instance comes back. The fragment's Lazy calls this only once.
        return KoinComponentHelper.getKoinViewModel(this.callbacks, null, Reflection.getOrCreateKotlinClass(ProtocolViewModel.class), this.ownerProducer, null);
    }
}
