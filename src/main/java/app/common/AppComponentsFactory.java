/*
 * Builds an AppComponents from nine injected providers each time create is called. Six providers
 * are invoked immediately, in argument order, while the details, clock and network providers are
 * only wrapped with Lazies.of and not created here. The context provider is never asked to create;
 * it must be an AppContextProvider, whose getContext supplies the Context.
 */
package app.common;

import android.content.Context;

import app.provider.Lazies;
import app.provider.Lazy;
import app.provider.Provider;

public final class AppComponentsFactory implements Provider {
    public final Provider contextProvider;
    public final Provider cacheProvider;
    public final Provider settingsProvider;
    public final Provider detailsProvider;
    public final Provider bundleProvider;
    public final Provider storageProvider;
    public final Provider clockProvider;
    public final Provider networkProvider;
    public final Provider metricsProvider;

    public AppComponentsFactory(
            Provider contextProvider,
            Provider cacheProvider,
            Provider settingsProvider,
            Provider detailsProvider,
            Provider bundleProvider,
            Provider storageProvider,
            Provider clockProvider,
            Provider networkProvider,
            Provider metricsProvider) {
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.detailsProvider = detailsProvider;
        this.bundleProvider = bundleProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.networkProvider = networkProvider;
        this.metricsProvider = metricsProvider;
    }

    @Override
    public final Object create() {

        // A context provider of any other type fails here with ClassCastException before any other
        // provider runs.
        Context context = ((AppContextProvider) contextProvider).getContext();
        Object cache = cacheProvider.create();
        Object settings = settingsProvider.create();
        Lazy details = Lazies.of(detailsProvider);
        Object bundle = bundleProvider.create();
        Object storage = storageProvider.create();
        Lazy clock = Lazies.of(clockProvider);
        Lazy network = Lazies.of(networkProvider);
        Object metrics = metricsProvider.create();


        // Each cast assumes its provider returns that type; a mismatch throws ClassCastException
        // after the earlier providers have already created their objects.
        return new AppComponents(context, (Cache) cache, (ServiceConfig) settings, details, (ValueMap) bundle,
                (Storage) storage, clock, network, (Metrics) metrics);
    }
}
