/*
 * Builds the single registered under ServerApi: a DataBillingRepository holding the ids, a
 * PaymentRepository over PaymentApi, and the auth repository. The PaymentApi client is made by
 * createApi on a fresh builder and is recorded in the shared HttpClientsHolder.
 */
package app.di;

import app.auth2.DataBillingRepository;

import app.auth2.DataAuthRepository;

import app.billing.PaymentApi;

import app.billing.PaymentRepository;

import app.traffic.HttpClientsHolder;

import app.traffic.IdsHolder;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

/**
 * Builds the billing repository. The same DataAuthRepository is the token source for the payment
 * client and is also passed to DataBillingRepository.
 */
public final class ListRepositoryDefinition extends Lambda implements Function2 {
    public static final ListRepositoryDefinition INSTANCE = new ListRepositoryDefinition();

    public ListRepositoryDefinition() {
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
        // DataAuthRepository resolves to the same single that answers AccountApi. The first
        // resolve of ServerApi therefore also builds that auth repository, with its
        // LocalServerSource, DB and preferences, if they do not exist yet.
        DataAuthRepository dataAuthRepository = (DataAuthRepository) scope.get(Reflection.getOrCreateKotlinClass(DataAuthRepository.class), null, null);
        HttpClientsHolder clientRegistry = (HttpClientsHolder) scope.get(Reflection.getOrCreateKotlinClass(HttpClientsHolder.class), null, null);
        // The resolved builder is used up here, because createApi adds the authenticator to it
        // before building the client.
        return new DataBillingRepository(idsHolder, new PaymentRepository(NetworkModule.createApi(PaymentApi.class, builder, dataAuthRepository, clientRegistry)), dataAuthRepository);
    }
}
