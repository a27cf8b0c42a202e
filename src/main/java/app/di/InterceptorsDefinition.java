package app.di;

import app.data.remote.ClientRegistry;

import app.common.k0_2;

import ra.ParametersHolder;

import ua.Scope;

import v8.Function2;

import w8.Lambda;

/**
 * Provides the ClientRegistry. It must stay a single so that every client registered by the other
 * definitions lands in the same registry.
 */
public final class InterceptorsDefinition extends Lambda implements Function2 {
    public static final InterceptorsDefinition INSTANCE = new InterceptorsDefinition();

    public InterceptorsDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        k0_2.f(scope, "$this$single");
        k0_2.f(parametersHolder, "it");
        return new ClientRegistry();
    }
}
