/*
 * Builds the DataUserRepository that NetworkModuleConfig registers under VpnService2 and under its
 * own class. It combines ids, a HotBotRemoteSource over a createApi client, the local server
 * source and the preferences.
 */
package app.di;

import app.api.HotBotApi;

import app.api.HotBotRemoteSource;

import app.auth2.DataUserRepository;

import app.data.local.LocalServerSource;

import app.traffic.HttpClientsHolder;

import app.traffic.IdsHolder;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.preferences.HotbotPreferences;

import okhttp3.OkHttpClient;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import vpn.api.AccountApi;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

/**
 * Builds DataUserRepository. Its HotBotApi client gets a fresh builder from the factory binding, so
 * the authenticator that createApi adds stays on this client only.
 */
public final class SessionRepositoryDefinition extends Lambda implements Function2 {
    public static final SessionRepositoryDefinition INSTANCE = new SessionRepositoryDefinition();

    public SessionRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Arguments are resolved left to right: IdsHolder, then a fresh builder, AccountApi and
        // the holder for createApi, then LocalServerSource and HotbotPreferences. AccountApi is
        // the DataAuthRepository single, so the HotBotApi client authenticates with it. If any
        // binding is missing, get throws and no repository is returned.
        return new DataUserRepository((IdsHolder) scope.get(Reflection.getOrCreateKotlinClass(IdsHolder.class), null, null), new HotBotRemoteSource(NetworkModule.createApi(HotBotApi.class, (OkHttpClient.Builder) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, null), (AccountApi) scope.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null), (HttpClientsHolder) scope.get(Reflection.getOrCreateKotlinClass(HttpClientsHolder.class), null, null))), (LocalServerSource) scope.get(Reflection.getOrCreateKotlinClass(LocalServerSource.class), null, null), (HotbotPreferences) scope.get(Reflection.getOrCreateKotlinClass(HotbotPreferences.class), null, null));
    }
}
