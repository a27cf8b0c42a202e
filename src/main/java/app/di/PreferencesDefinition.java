package app.di;

import android.app.Application;

import app.common.k0_2;

import com.ellato.data.preferences.AppPreferences;

import qa.Module;

import ra.ParametersHolder;

import ua.Scope;

import v8.Function2;

import w8.Lambda;

import w8.Reflection;

/**
 * Provides AppPreferences built from the Application. It is declared as a single, so every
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
        k0_2.f(scope, "$this$single");
        k0_2.f(parametersHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Module networkModule = NetworkModule.appModule;
        return new AppPreferences(application);
    }
}
