package app.di;

import app.auth2.DataAuthRepository;

import app.domain.connection.AutoConnectServerSettingsUseCase;

import app.domain.connection.AutoConnectToggle;

import app.common.k0_2;

import com.ellato.data.preferences.MigrationFromOldVersionImpl;

import ra.ParametersHolder;

import ua.Scope;

import v8.Function2;

import w8.Lambda;

import w8.Reflection;

/**
 * Builds the migration from the auth repository and the auto-connect settings. It is declared as a
 * factory, so each resolution creates a new object and resolves these dependencies again.
 */
public final class MigrationDefinition extends Lambda implements Function2 {

    public static final MigrationDefinition INSTANCE = new MigrationDefinition();

    public MigrationDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        k0_2.f(scope, "$this$factory");
        k0_2.f(parametersHolder, "it");
        return new MigrationFromOldVersionImpl(m3.a_2.f(scope), (DataAuthRepository) scope.get(Reflection.getOrCreateKotlinClass(DataAuthRepository.class), null, null), (AutoConnectToggle) scope.get(Reflection.getOrCreateKotlinClass(AutoConnectToggle.class), null, null), (AutoConnectServerSettingsUseCase) scope.get(Reflection.getOrCreateKotlinClass(AutoConnectServerSettingsUseCase.class), null, null));
    }
}
