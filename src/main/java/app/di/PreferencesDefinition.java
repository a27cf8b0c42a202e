/*
 * Turns the Application resolved from Koin into the HotbotPreferences single, which the auth,
 * user, server, VPN-auth and notifications definitions all resolve.
 */
package app.di;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.preferences.HotbotPreferences;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

/**
 * Provides HotbotPreferences built from the Application. It is declared as a single, so every
 * repository that resolves it reads and writes through one object.
 */
public final class PreferencesDefinition extends Lambda implements Function2 {
    public static final PreferencesDefinition INSTANCE = new PreferencesDefinition();

    public PreferencesDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        // The receiver and parameters are null-checked and the parameters are then ignored, so
        // values passed to get for this type have no effect.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The Application must already be bound in Koin, as starting Koin with an Android context
        // does. Without it, scope.get throws and the preferences single is never created.
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Module networkModule = NetworkModule.appModule;
        return new HotbotPreferences(application);
    }
}
