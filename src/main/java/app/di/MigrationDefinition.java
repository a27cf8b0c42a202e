/*
 * Builds a MigrationFromOldVersionImpl from the Android application, the auth repository and the
 * two auto-connect objects. It is registered as a factory and also under
 * MigrationHolder.Migration, so each resolve of either type runs this again and yields a new
 * migration object over the same shared singles.
 */
package app.di;

import app.auth2.DataAuthRepository;

import app.domain.connection.AutoConnectServerSettingsUseCase;

import app.domain.connection.AutoConnectToggle;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.preferences.MigrationFromOldVersionImpl;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;

public final class MigrationDefinition extends Lambda implements Function2 {

    public static final MigrationDefinition INSTANCE = new MigrationDefinition();

    public MigrationDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // androidApplication reads the Application that Koin was started with and throws if none
        // was given. AutoConnectToggle and AutoConnectServerSettingsUseCase are not declared in
        // NetworkModuleConfig, so resolution fails unless another loaded module binds them.
        return new MigrationFromOldVersionImpl(ModuleExtKt.androidApplication(scope), (DataAuthRepository) scope.get(Reflection.getOrCreateKotlinClass(DataAuthRepository.class), null, null), (AutoConnectToggle) scope.get(Reflection.getOrCreateKotlinClass(AutoConnectToggle.class), null, null), (AutoConnectServerSettingsUseCase) scope.get(Reflection.getOrCreateKotlinClass(AutoConnectServerSettingsUseCase.class), null, null));
    }
}
