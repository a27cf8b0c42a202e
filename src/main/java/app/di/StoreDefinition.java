package app.di;

import app.auth.IdentityHeaderInterceptor;

import app.auth2.VpnAuthRepository;

import app.data.remote.ClientRegistry;

import app.common.k0_2;

import com.ellato.data.preferences.AppPreferences;

import p9.OkHttpClient;

import qa.Module;

import ra.ParametersHolder;

import ua.Scope;

import v8.Function2;

import w8.Lambda;

import w8.Reflection;

/**
 * Provides the single VpnAuthRepository, built from AppPreferences.
 */
public final class StoreDefinition extends Lambda implements Function2 {

    public static final StoreDefinition INSTANCE = new StoreDefinition();

    public StoreDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        k0_2.f(scope, "$this$single");
        k0_2.f(parametersHolder, "it");
        OkHttpClient.Builder builder = (OkHttpClient.Builder) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, null);
        AppPreferences appPreferences = (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
        ClientRegistry clientRegistry = (ClientRegistry) scope.get(Reflection.getOrCreateKotlinClass(ClientRegistry.class), null, null);
        Module networkModule = NetworkModule.appModule;
        // The identity header goes onto a fresh factory builder, so only the client built on the
        // next line carries it. That client is then handed to the registry.
        builder.a(new IdentityHeaderInterceptor());
        OkHttpClient okHttpClient = new OkHttpClient(builder);
        clientRegistry.register(okHttpClient);
        return new VpnAuthRepository(appPreferences);
    }
}
