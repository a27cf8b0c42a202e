package app.di2;

import app.common.k0_2;

import data.AppRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument factory: the first argument must be the resolving scope; the second is passed to
 * k0_2.f and otherwise unused.
 */
public final class RepositoryDefinition extends Lambda implements Function2 {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ua.a_2 scope = (ua.a_2) obj;
        k0_2.f(scope, "$this$single");
        k0_2.f((ra.a_2) obj2, "it");
        return new AppRepository(m3.a_2.f(scope));
    }
}
