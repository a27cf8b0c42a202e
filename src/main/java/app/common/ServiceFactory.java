/*
 * Builds a ServiceConfig from nine providers on every create call. Eight are invoked at once, in
 * argument order, and only the resolver provider is wrapped with Lazies.of instead of being
 * created. The results are cast to the types ServiceConfig expects, with the handle provider's
 * result passed as a Cache.
 */
package app.common;

import app.provider.Lazies;
import app.provider.Lazy;
import app.provider.Provider;

public final class ServiceFactory implements Provider {
    public final Provider handleProvider;
    public final Provider resolverProvider;
    public final Provider policyProvider;
    public final Provider sessionProvider;
    public final Provider tokenProvider;
    public final Provider loaderProvider;
    public final Provider pollerProvider;
    public final Provider registryProvider;
    public final Provider listenerProvider;

    public ServiceFactory(
            Provider handleProvider,
            Provider resolverProvider,
            Provider policyProvider,
            Provider sessionProvider,
            Provider tokenProvider,
            Provider loaderProvider,
            Provider pollerProvider,
            Provider registryProvider,
            Provider listenerProvider) {
        this.handleProvider = handleProvider;
        this.resolverProvider = resolverProvider;
        this.policyProvider = policyProvider;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.loaderProvider = loaderProvider;
        this.pollerProvider = pollerProvider;
        this.registryProvider = registryProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object create() {

        Object handle = handleProvider.create();
        Lazy resolver = Lazies.of(resolverProvider);
        Object policy = policyProvider.create();
        Object session = sessionProvider.create();
        Object token = tokenProvider.create();
        Object loader = loaderProvider.create();
        Object poller = pollerProvider.create();
        Object registry = registryProvider.create();
        Object listener = listenerProvider.create();

        // A provider that returns the wrong type throws ClassCastException here, after all eight
        // eager providers have already run.
        return new ServiceConfig((Cache) handle, resolver, (Policy) policy, (Session) session, (Token) token,
                (Loader) loader, (Poller) poller, (Registry) registry, (Listener) listener);
    }
}
