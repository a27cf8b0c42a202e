/*
 * Supplies the LocalServerSource single by wrapping the DB single, so every consumer that resolves
 * LocalServerSource shares one instance over the one Room database.
 */
package app.di;

import app.data.local.LocalServerSource;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.db.DB;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

public final class DaoDefinition extends Lambda implements Function2 {
    public static final DaoDefinition INSTANCE = new DaoDefinition();

    public DaoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // DB is itself a lazily created single, so resolving it here opens the database on first
        // use if nothing has resolved it yet.
        return new LocalServerSource((DB) scope.get(Reflection.getOrCreateKotlinClass(DB.class), null, null));
    }
}
