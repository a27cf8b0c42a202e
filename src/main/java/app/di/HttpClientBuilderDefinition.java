/*
 * Supplies a new OkHttpClient.Builder on every resolve, preset with timeouts and a
 * VersionHeaderInterceptor built from the Application. It is declared as a factory, so a
 * definition that resolves a builder and then adds interceptors or an authenticator changes only
 * its own copy.
 */
package app.di;

import android.app.Application;

import app.auth.VersionHeaderInterceptor;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

public final class HttpClientBuilderDefinition extends Lambda implements Function2 {
    public static final HttpClientBuilderDefinition INSTANCE = new HttpClientBuilderDefinition();

    public HttpClientBuilderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Module networkModule = NetworkModule.appModule;
        Intrinsics.checkNotNullParameter(application, "app");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Connect and write give up after 10 s and read after 60 s. A server that accepts the
        // request but stays silent for 45 s before replying still succeeds, while a connection not
        // made within 10 s fails.
        builder.connectTimeout(10L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(10L, unit);
        VersionHeaderInterceptor versionHeaderInterceptor = new VersionHeaderInterceptor(application);
        builder.addInterceptor(versionHeaderInterceptor);
        return builder;
    }
}
