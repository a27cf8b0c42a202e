package app.di;

import app.data.local.LocalServerSource;

import app.common.k0_2;

import com.ellato.data.db.DB;

import ra.ParametersHolder;

import ua.Scope;

import v8.Function2;

import w8.Lambda;

import w8.Reflection;

/**
 * Wraps the shared DB in a LocalServerSource. ServerRepositoryDefinition builds its own
 * LocalServerSource over the same DB instead.
 */
public final class DaoDefinition extends Lambda implements Function2 {
    public static final DaoDefinition INSTANCE = new DaoDefinition();

    public DaoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        k0_2.f(scope, "$this$single");
        k0_2.f(parametersHolder, "it");
        return new LocalServerSource((DB) scope.get(Reflection.getOrCreateKotlinClass(DB.class), null, null));
    }
}
