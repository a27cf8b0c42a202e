/*
 * Koin singleton definition that creates AppRepository from the Android context registered with
 * the Koin container.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;

import data.AppRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepositoryDefinition extends Lambda implements Function2 {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        // androidContext fails if no Android context was supplied when Koin was started, so that
        // setup must happen before AppRepository is first requested.
        return new AppRepository(ModuleExtKt.androidContext(scope));
    }
}
