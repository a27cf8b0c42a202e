package app.di;

import android.app.Application;

import app.auth.VersionHeaderInterceptor;

import app.common.k0_2;

import java.util.concurrent.TimeUnit;

import p9.OkHttpClient;

import q9.Util;

import qa.Module;

import ra.ParametersHolder;

import ua.Scope;

import v8.Function2;

import w8.Lambda;

import w8.Reflection;

/**
 * Factory for a preconfigured OkHttp builder. Each resolution gets a new builder, so interceptors
 * and authenticators one caller adds stay off every other client.
 */
public final class HttpClientBuilderDefinition extends Lambda implements Function2 {
    public static final HttpClientBuilderDefinition INSTANCE = new HttpClientBuilderDefinition();

    public HttpClientBuilderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        k0_2.f(scope, "$this$factory");
        k0_2.f(parametersHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Module networkModule = NetworkModule.appModule;
        k0_2.f(application, "app");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        k0_2.f(unit, "unit");
        // Timeouts are 10 s to connect, 60 s to read and 10 s to write. checkDuration stores them
        // in milliseconds (10 s becomes 10000) and rejects negative values.
        builder.connectTimeout = Util.checkDuration("timeout", 10L, unit);
        builder.readTimeout = Util.checkDuration("timeout", 60L, unit);
        builder.writeTimeout = Util.checkDuration("timeout", 10L, unit);
        // Added as an application interceptor, so it runs once per call, ahead of any network
        // interceptor.
        VersionHeaderInterceptor versionHeaderInterceptor = new VersionHeaderInterceptor(application);
        builder.interceptors.add(versionHeaderInterceptor);
        return builder;
    }
}
