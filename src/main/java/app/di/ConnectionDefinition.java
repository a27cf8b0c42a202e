/*
 * Builds the single registered under SessionStore in NetworkModuleConfig: a
 * DataNotificationsRepository that reads ids and preferences and talks to NotificationsApi through
 * a NotificationsRemoteSource. The API client comes from NetworkModule.createApi. It is fed a
 * builder from the factory binding, the AccountApi single as its token source and the shared
 * HttpClientsHolder.
 */
package app.di;

import app.auth2.DataNotificationsRepository;

import app.traffic.HttpClientsHolder;

import app.notifications.NotificationsApi;

import app.notifications.NotificationsRemoteSource;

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

public final class ConnectionDefinition extends Lambda implements Function2 {

    public static final ConnectionDefinition INSTANCE = new ConnectionDefinition();

    public ConnectionDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope)obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Java evaluates these arguments left to right, so IdsHolder and HotbotPreferences are
        // resolved before the builder and AccountApi. If any of these types has no binding,
        // scope.get throws and no repository is created.
        return new DataNotificationsRepository((IdsHolder) scope.get(Reflection.getOrCreateKotlinClass(IdsHolder.class), null, null),
                (HotbotPreferences) scope.get(Reflection.getOrCreateKotlinClass(HotbotPreferences.class), null, null),
                new NotificationsRemoteSource(NetworkModule.createApi(NotificationsApi.class,
                        (OkHttpClient.Builder) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, null),
                        (AccountApi) scope.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null),
                        (HttpClientsHolder) scope.get(Reflection.getOrCreateKotlinClass(HttpClientsHolder.class), null, null))));
    }
}
