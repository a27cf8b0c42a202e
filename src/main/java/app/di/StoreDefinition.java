/*
 * Builds the VPN auth repository single from the shared preferences. Along the way it resolves a
 * fresh builder, adds an identity header interceptor, builds a client from it and records that
 * client in the shared holder.
 */
package app.di;

import app.auth.IdentityHeaderInterceptor;

import app.auth2.DataNordVPNAuthRepository;

import app.traffic.HttpClientsHolder;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.preferences.HotbotPreferences;

import okhttp3.OkHttpClient;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

/**
 * Provides the single DataNordVPNAuthRepository, built from HotbotPreferences.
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
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The builder is a fresh one from the factory binding, so the identity header interceptor
        // added below stays on this client and does not reach clients built elsewhere.
        OkHttpClient.Builder builder = (OkHttpClient.Builder) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, null);
        HotbotPreferences appPreferences = (HotbotPreferences) scope.get(Reflection.getOrCreateKotlinClass(HotbotPreferences.class), null, null);
        // The holder is a single, so this client is recorded alongside the ones built by createApi
        // and the other definitions.
        HttpClientsHolder clientRegistry = (HttpClientsHolder) scope.get(Reflection.getOrCreateKotlinClass(HttpClientsHolder.class), null, null);
        Module networkModule = NetworkModule.appModule;
        builder.addInterceptor(new IdentityHeaderInterceptor());
        OkHttpClient okHttpClient = new OkHttpClient(builder);
        clientRegistry.register(okHttpClient);
        return new DataNordVPNAuthRepository(appPreferences);
    }
}
