/*
 * Builds the DataAuthRepository that NetworkModuleConfig registers under both AccountApi and
 * DataAuthRepository. It resolves ids, a fresh builder, the local server source, preferences and
 * the client holder. It then builds its own AuthApi client without a token authenticator and wraps
 * that API in an AuthRemoteDataSource for the repository.
 */
package app.di;

import retrofit2.converter.moshi.MoshiConverterFactory;

import app.auth2.DataAuthRepository;

import app.data.local.LocalServerSource;

import app.traffic.HttpClientsHolder;

import app.traffic.IdsHolder;

import auth.remote.AuthApi;

import auth.remote.AuthRemoteDataSource;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.preferences.HotbotPreferences;

import java.util.Objects;

import okhttp3.OkHttpClient;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

public final class RepositoryDefinition extends Lambda implements Function2 {

    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        IdsHolder idsHolder = (IdsHolder) scope.get(Reflection.getOrCreateKotlinClass(IdsHolder.class), null, null);
        OkHttpClient.Builder builder = (OkHttpClient.Builder) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, null);
        // Resolving LocalServerSource pulls in the DB single, so the first AccountApi resolve also
        // opens the Room database.
        LocalServerSource localServerSource = (LocalServerSource) scope.get(Reflection.getOrCreateKotlinClass(LocalServerSource.class), null, null);
        HotbotPreferences appPreferences = (HotbotPreferences) scope.get(Reflection.getOrCreateKotlinClass(HotbotPreferences.class), null, null);
        HttpClientsHolder clientRegistry = (HttpClientsHolder) scope.get(Reflection.getOrCreateKotlinClass(HttpClientsHolder.class), null, null);
        Module networkModule = NetworkModule.appModule;
        // This throws NullPointerException if the builder factory produced null, before any client
        // is built or registered.
        Objects.requireNonNull(builder);
        // The client is recorded in the shared holder before Retrofit is configured, so it is
        // recorded even if building the service later fails.
        OkHttpClient okHttpClient = new OkHttpClient(builder);
        clientRegistry.register(okHttpClient);
        // Building this client with createApi would require resolving AccountApi, which is this
        // same single, so the definition would resolve itself. A plain Retrofit client avoids that
        // loop.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        MoshiConverterFactory create = MoshiConverterFactory.create();
        retrofitBuilder.addConverterFactory(create);
        retrofitBuilder.client(okHttpClient);
        // Unlike the createApi clients, this one gets no HotbotTokenAuthenticator. It carries only the
        // version header added by the builder factory.
        retrofitBuilder.baseUrl(System.getProperty("ellato.apiUrl", "https://api.service-one.example"));
        AuthApi api = retrofitBuilder.build().create(AuthApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "api");
        AuthRemoteDataSource authRemoteDataSource = new AuthRemoteDataSource(api);
        return new DataAuthRepository(idsHolder, authRemoteDataSource, localServerSource, appPreferences);
    }
}
