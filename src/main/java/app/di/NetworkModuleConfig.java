package app.di;

import app.auth2.DataAuthRepository;

import app.auth2.VpnAuthRepository;

import app.data.local.LocalServerSource;

import app.data.remote.ClientRegistry;

import migration.MigrationHolder;

import app.traffic.TrafficTracker;

import app.common.k0_2;

import reflection.callables.KClass;

import com.ellato.data.db.DB;

import com.ellato.data.preferences.AppPreferences;

import com.ellato.data.preferences.MigrationFromOldVersionImpl;

import java.util.ArrayList;

import java.util.Collection;

import java.util.HashSet;

import java.util.List;

import java.util.Objects;

import k8.Unit;

import l8.ArraysKt;

import l8.CollectionsKt;

import l8.EmptyList;

import ma.BeanDefinition;

import oa.FactoryInstanceFactory;

import oa.InstanceFactory;

import oa.SingleInstanceFactory;

import p9.OkHttpClient;

import qa.Module;

import v8.Function1;

import vpn.api.AccountApi;

import vpn.api.NotificationsRepository;

import vpn.api.ServerApi;

import vpn.api.ServerRepository;

import vpn.api.VpnService2;

import w8.Lambda;

import w8.Reflection;

/**
 * Module body that declares every binding. Definitions run only when they are resolved, so the
 * order here need not follow the dependency order.
 */
public final class NetworkModuleConfig extends Lambda implements Function1 {

    public static final NetworkModuleConfig INSTANCE = new NetworkModuleConfig();

    public NetworkModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module appModule = (Module) obj;
        k0_2.f(appModule, "$this$module");
        MigrationDefinition migrationDefinition = MigrationDefinition.INSTANCE;
        sa.b_2 rootQualifier = ta.a_2.f;
        EmptyList emptyList = EmptyList.INSTANCE;
        // The argument 2 goes with the factory registration below; every single in this module
        // passes 1. Keep the two in step.
        BeanDefinition<MigrationFromOldVersionImpl> beanDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MigrationFromOldVersionImpl.class), null, migrationDefinition, 2, emptyList);
        // Primary mapping for the type with no qualifier. Primary keys pass false to saveMapping,
        // secondary bindings pass true; keep that pattern.
        String migrationKey = m3.a_2.p(beanDefinition.primaryType, null, rootQualifier);
        InstanceFactory factory = new FactoryInstanceFactory<>(beanDefinition);
        appModule.saveMapping(migrationKey, factory, false);

        // binds the definition to an additional type
        KClass migration2 = Reflection.getOrCreateKotlinClass(MigrationHolder.Migration2.class);
        // Adds Migration2 to the secondary types and maps it to the same factory, so resolving
        // Migration2 also creates a MigrationFromOldVersionImpl.
        BeanDefinition bean = factory.beanDefinition;
        List plus = CollectionsKt.plus(bean.secondaryTypes, migration2);
        Objects.requireNonNull(bean);
        bean.secondaryTypes = plus;
        BeanDefinition beanDefinition2 = factory.beanDefinition;
        // The secondary key reuses the definition's own qualifier and scope qualifier, so it
        // resolves in the same scope as the primary key.
        appModule.saveMapping(m3.a_2.p(migration2, beanDefinition2.qualifier, beanDefinition2.scopeQualifier), factory, true);
        InterceptorsDefinition interceptorsDefinition = InterceptorsDefinition.INSTANCE;
        BeanDefinition<ClientRegistry> beanDefinition3 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ClientRegistry.class), null, interceptorsDefinition, 1, emptyList);
        InstanceFactory single = SingleDeclarations.declareSingle(beanDefinition3, appModule, m3.a_2.p(beanDefinition3.primaryType, null, rootQualifier), false);
        // Only singles are queued for eager creation, and only when the module is created at
        // start. Factories such as the migration and the builder are never queued.
        if (appModule._createdAtStart) {
            ((HashSet) appModule.eagerInstances).add(single);
        }
        // TrafficTracker resolves to the same ClientRegistry single, so tracking sees every
        // registered client.
        KClass trafficTracker = Reflection.getOrCreateKotlinClass(TrafficTracker.class);
        BeanDefinition beanDefinition4 = single.beanDefinition;
        List trafficTypes = CollectionsKt.plus(beanDefinition4.secondaryTypes, trafficTracker);
        Objects.requireNonNull(beanDefinition4);
        beanDefinition4.secondaryTypes = trafficTypes;
        BeanDefinition trafficBean = single.beanDefinition;
        appModule.saveMapping(m3.a_2.p(trafficTracker, trafficBean.qualifier, trafficBean.scopeQualifier), single, true);
        PreferencesDefinition preferences = PreferencesDefinition.INSTANCE;
        BeanDefinition<AppPreferences> beanDefinition5 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppPreferences.class), null, preferences, 1, emptyList);
        SingleInstanceFactory singleInstanceFactory = SingleDeclarations.declareSingle(beanDefinition5, appModule, m3.a_2.p(beanDefinition5.primaryType, null, rootQualifier), false);
        if (appModule._createdAtStart) {
            appModule.eagerInstances.add(singleInstanceFactory);
        }
        HttpClientBuilderDefinition httpClientBuilderDefinition = HttpClientBuilderDefinition.INSTANCE;
        // The builder must stay a factory (argument 2). The definitions add interceptors and
        // authenticators to it; as a single, every client's additions would pile onto one builder.
        BeanDefinition<OkHttpClient.Builder> beanDefinition6 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, httpClientBuilderDefinition, 2, emptyList);
        FactoryDeclarations.declareFactory(beanDefinition6, appModule, m3.a_2.p(beanDefinition6.primaryType, null, rootQualifier), false);
        RepositoryDefinition userRepositoryDefinition = RepositoryDefinition.INSTANCE;
        BeanDefinition<AccountApi> beanDefinition7 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AccountApi.class), null, userRepositoryDefinition, 1, emptyList);
        InstanceFactory singleInstanceFactory2 = SingleDeclarations.declareSingle(beanDefinition7, appModule, m3.a_2.p(beanDefinition7.primaryType, null, rootQualifier), false);
        if (appModule._createdAtStart) {
            ((HashSet) appModule.eagerInstances).add(singleInstanceFactory2);
        }
        // AccountApi, already the primary type, and DataAuthRepository are added as secondary
        // types and mapped to the same single, so both lookups return one instance.
        KClass[] extraTypes = {Reflection.getOrCreateKotlinClass(AccountApi.class), Reflection.getOrCreateKotlinClass(DataAuthRepository.class)};
        Collection types = beanDefinition7.secondaryTypes;
        k0_2.f(types, "<this>");
        // Capacity is the current number of secondary types plus the two added here; with none yet
        // it is 2.
        ArrayList plus2 = new ArrayList<>(types.size() + 2);
        plus2.addAll(types);
        plus2.addAll(ArraysKt.asList(extraTypes));
        beanDefinition7.secondaryTypes = plus2;
        // The bound 2 must match the length of extraTypes.
        for (int i = 0; i < 2; i++) {
            KClass type = extraTypes[i];
            BeanDefinition beanDefinition9 = singleInstanceFactory2.beanDefinition;
            appModule.saveMapping(m3.a_2.p(type, beanDefinition9.qualifier, beanDefinition9.scopeQualifier), singleInstanceFactory2, true);
        }
        ListRepositoryDefinition build = ListRepositoryDefinition.INSTANCE;
        BeanDefinition<ServerApi> beanDefinition10 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ServerApi.class), null, build, 1, emptyList);
        SingleInstanceFactory singleInstanceFactory3 = SingleDeclarations.declareSingle(beanDefinition10, appModule, m3.a_2.p(beanDefinition10.primaryType, null, rootQualifier), false);
        if (appModule._createdAtStart) {
            appModule.eagerInstances.add(singleInstanceFactory3);
        }
        SessionRepositoryDefinition sessionRepositoryDefinition = SessionRepositoryDefinition.INSTANCE;
        BeanDefinition<VpnService2> beanDefinition11 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(VpnService2.class), null, sessionRepositoryDefinition, 1, emptyList);
        SingleInstanceFactory singleInstanceFactory4 = SingleDeclarations.declareSingle(beanDefinition11, appModule, m3.a_2.p(beanDefinition11.primaryType, null, rootQualifier), false);
        if (appModule._createdAtStart) {
            appModule.eagerInstances.add(singleInstanceFactory4);
        }
        StoreDefinition store = StoreDefinition.INSTANCE;
        BeanDefinition<VpnAuthRepository> beanDefinition12 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(VpnAuthRepository.class), null, store, 1, emptyList);
        SingleInstanceFactory singleInstanceFactory5 = SingleDeclarations.declareSingle(beanDefinition12, appModule, m3.a_2.p(beanDefinition12.primaryType, null, rootQualifier), false);
        if (appModule._createdAtStart) {
            appModule.eagerInstances.add(singleInstanceFactory5);
        }
        ServerRepositoryDefinition serverRepositoryDefinition = ServerRepositoryDefinition.INSTANCE;
        BeanDefinition<ServerRepository> beanDefinition13 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ServerRepository.class), null, serverRepositoryDefinition, 1, emptyList);
        SingleInstanceFactory singleInstanceFactory6 = SingleDeclarations.declareSingle(beanDefinition13, appModule, m3.a_2.p(beanDefinition13.primaryType, null, rootQualifier), false);
        if (appModule._createdAtStart) {
            appModule.eagerInstances.add(singleInstanceFactory6);
        }
        ConnectionDefinition connectionDefinition = ConnectionDefinition.INSTANCE;
        BeanDefinition<NotificationsRepository> beanDefinition14 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(NotificationsRepository.class), null, connectionDefinition, 1, emptyList);

        SingleInstanceFactory notificationsRepositorySingleInstanceFactory = SingleDeclarations.declareSingle(beanDefinition14, appModule, m3.a_2.p(beanDefinition14.primaryType, null, rootQualifier), false);
        if (appModule._createdAtStart) {
            appModule.eagerInstances.add(notificationsRepositorySingleInstanceFactory);
        }
        DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;

        BeanDefinition<DB> dbBeanDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(DB.class), null, databaseDefinition, 1, emptyList);
        // DB is a single so the database is opened once. Both LocalServerSource instances read
        // from this one.
        SingleInstanceFactory dbSingleInstanceFactory = SingleDeclarations.declareSingle(dbBeanDefinition, appModule, m3.a_2.p(dbBeanDefinition.primaryType, null, rootQualifier), false);
        if (appModule._createdAtStart) {
            appModule.eagerInstances.add(dbSingleInstanceFactory);
        }
        DaoDefinition daoDefinition = DaoDefinition.INSTANCE;

        BeanDefinition<LocalServerSource> beanDefinition17 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(LocalServerSource.class), null, daoDefinition, 1, emptyList);
        SingleInstanceFactory singleInstanceFactory9 = SingleDeclarations.declareSingle(beanDefinition17, appModule, m3.a_2.p(beanDefinition17.primaryType, null, rootQualifier), false);
        if (appModule._createdAtStart) {
            appModule.eagerInstances.add(singleInstanceFactory9);
        }
        return Unit.INSTANCE;
    }
}
