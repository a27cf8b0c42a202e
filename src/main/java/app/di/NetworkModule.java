package app.di;

import ab.GsonConverterFactory;

import app.auth.TokenAuthenticator;

import app.data.remote.ClientRegistry;

import p9.OkHttpClient;

import qa.Module;

import vpn.api.AccountApi;

import za.Retrofit;

public final class NetworkModule {

    /**
     * Built once, when the class loads, from the declarations in NetworkModuleConfig.
     */
    public static final Module appModule = m3.a_2.v(false, NetworkModuleConfig.INSTANCE, 1);

    /** Builds a Retrofit service whose client authenticates through the given account source. */
    public static final <T> T createApi(Class<T> service, OkHttpClient.Builder builder, AccountApi tokenRepository, ClientRegistry registry) {
        // Mutates the caller's builder. Pass a fresh builder on every call, or each call stacks
        // another authenticator onto the same one.
        final TokenAuthenticator authenticator = new TokenAuthenticator(tokenRepository);
        builder.networkInterceptors.add(authenticator);
        builder.authenticator = authenticator;
        final OkHttpClient okHttpClient = new OkHttpClient(builder);
        // The client is registered before the service is created, like every client built by these
        // definitions.
        registry.clients.add(okHttpClient);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        GsonConverterFactory create = GsonConverterFactory.create();
        retrofitBuilder.converterFactories.add(create);
        retrofitBuilder.callFactory = okHttpClient;
        retrofitBuilder.baseUrl("https://api.service-one.example");
        return ((Retrofit) retrofitBuilder.build()).create(service);
    }
}
