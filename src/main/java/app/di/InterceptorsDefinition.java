package app.di;

import app.traffic.HttpClientsHolder;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Provides the HttpClientsHolder. It must stay a single so that every client registered by the other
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
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new HttpClientsHolder();
    }
}
