/*
 * Fills the application's Koin module with the network, storage and repository bindings. Each
 * block builds a BeanDefinition in the root scope, turns it into a single or factory instance
 * factory, and saves it under an index key made from the type, qualifier and scope; some blocks
 * then map extra types to the same instance factory. Nothing is created here: Koin runs each
 * definition lambda on first resolve, or on every resolve for factories. Those lambdas resolve one
 * another, so construction order follows resolve calls, not the order of these blocks. IdsHolder
 * is resolved by several definitions but is not declared here, so another loaded module must bind
 * it.
 */
package app.di;

import app.auth2.DataAuthRepository;

import app.auth2.DataNordVPNAuthRepository;

import app.data.local.LocalServerSource;

import app.traffic.HttpClientsHolder;

import migration.MigrationHolder;


import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import com.ellato.data.db.DB;

import com.ellato.data.preferences.HotbotPreferences;

import com.ellato.data.preferences.MigrationFromOldVersionImpl;
import app.auth2.DataUserRepository;

import java.util.ArrayList;

import java.util.Collection;

import java.util.HashSet;

import java.util.List;

import java.util.Objects;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;

import org.koin.core.instance.FactoryInstanceFactory;

import org.koin.core.instance.InstanceFactory;

import org.koin.core.instance.SingleInstanceFactory;

import okhttp3.OkHttpClient;

import org.koin.core.module.Module;

import kotlin.jvm.functions.Function1;

import vpn.api.AccountApi;


import vpn.api.ServerApi;

import vpn.api.ServerRepository;
import vpn.api.SessionStore;

import vpn.api.VpnService2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;

public final class NetworkModuleConfig extends Lambda implements Function1 {

    public static final NetworkModuleConfig INSTANCE = new NetworkModuleConfig();

    public NetworkModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Module appModule = (Module) obj;
        Intrinsics.checkNotNullParameter(appModule, "$this$module");
        MigrationDefinition migrationDefinition = MigrationDefinition.INSTANCE;
        // All definitions use the root scope qualifier, so each single holds one instance for the
        // whole Koin application.
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Every definition starts with no secondary types; the extra bindings below add them one
        // by one.
        EmptyList emptyList = EmptyList.INSTANCE;
        // Kind.Factory: the migration object is rebuilt on every resolve rather than cached.
        BeanDefinition<MigrationFromOldVersionImpl> beanDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MigrationFromOldVersionImpl.class), null, migrationDefinition, Kind.Factory, emptyList);
        String migrationKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, rootQualifier);
        InstanceFactory factory = new FactoryInstanceFactory<>(beanDefinition);
        // Primary mappings pass false for override. Saving a key that already exists in the module
        // then raises Koin's override error instead of replacing the earlier binding without
        // notice.
        appModule.saveMapping(migrationKey, factory, false);

        // binds the definition to an additional type
        KClass migration2 = Reflection.getOrCreateKotlinClass(MigrationHolder.Migration.class);
        // Adds Migration to the secondary types and maps it to the same factory, so resolving
        // Migration also creates a MigrationFromOldVersionImpl.
        BeanDefinition bean = factory.getBeanDefinition();
        // The secondary list starts empty, so it becomes just [Migration].
        List plus = CollectionsKt.plus(bean.getSecondaryTypes(), migration2);
        Objects.requireNonNull(bean);
        bean.setSecondaryTypes(plus);
        BeanDefinition beanDefinition2 = factory.getBeanDefinition();
        // This passes true for override, so an earlier Migration mapping in this module is
        // replaced rather than raising an error.
        appModule.saveMapping(BeanDefinitionKt.indexKey(migration2, beanDefinition2.getQualifier(), beanDefinition2.getScopeQualifier()), factory, true);
        InterceptorsDefinition interceptorsDefinition = InterceptorsDefinition.INSTANCE;
        BeanDefinition<HttpClientsHolder> beanDefinition3 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HttpClientsHolder.class), null, interceptorsDefinition, Kind.Singleton, emptyList);
        InstanceFactory single = SingleDeclarations.declareSingle(beanDefinition3, appModule, BeanDefinitionKt.indexKey(beanDefinition3.getPrimaryType(), null, rootQualifier), false);
        // appModule is created with createdAtStart false, so for it this check and the matching
        // ones below add nothing to the eager set. A module built with true would create these
        // singles when Koin starts.
        if (appModule.get_createdAtStart()) {
            ((HashSet) appModule.getEagerInstances()).add(single);
        }
        PreferencesDefinition preferences = PreferencesDefinition.INSTANCE;
        BeanDefinition<HotbotPreferences> beanDefinition5 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HotbotPreferences.class), null, preferences, Kind.Singleton, emptyList);
        SingleInstanceFactory singleInstanceFactory = SingleDeclarations.declareSingle(beanDefinition5, appModule, BeanDefinitionKt.indexKey(beanDefinition5.getPrimaryType(), null, rootQualifier), false);
        if (appModule.get_createdAtStart()) {
            appModule.getEagerInstances().add(singleInstanceFactory);
        }
        HttpClientBuilderDefinition httpClientBuilderDefinition = HttpClientBuilderDefinition.INSTANCE;
        BeanDefinition<OkHttpClient.Builder> beanDefinition6 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, httpClientBuilderDefinition, Kind.Factory, emptyList);
        // The builder binding must stay a factory. If it were a single, the interceptors and
        // authenticators added by one definition would pile up on the builder that every other
        // definition gets.
        FactoryDeclarations.declareFactory(beanDefinition6, appModule, BeanDefinitionKt.indexKey(beanDefinition6.getPrimaryType(), null, rootQualifier), false);
        RepositoryDefinition userRepositoryDefinition = RepositoryDefinition.INSTANCE;
        // RepositoryDefinition returns a DataAuthRepository, registered here under AccountApi.
        // Each createApi caller that resolves AccountApi gets this object as its token source.
        BeanDefinition<AccountApi> beanDefinition7 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AccountApi.class), null, userRepositoryDefinition, Kind.Singleton, emptyList);
        InstanceFactory singleInstanceFactory2 = SingleDeclarations.declareSingle(beanDefinition7, appModule, BeanDefinitionKt.indexKey(beanDefinition7.getPrimaryType(), null, rootQualifier), false);
        if (appModule.get_createdAtStart()) {
            ((HashSet) appModule.getEagerInstances()).add(singleInstanceFactory2);
        }
        KClass[] extraTypes = {Reflection.getOrCreateKotlinClass(AccountApi.class), Reflection.getOrCreateKotlinClass(DataAuthRepository.class)};
        Collection types = beanDefinition7.getSecondaryTypes();
        Intrinsics.checkNotNullParameter(types, "<this>");
        // Worked through: the secondary list is empty, so this list has capacity 0 + 2 and ends as
        // [AccountApi, DataAuthRepository].
        ArrayList plus2 = new ArrayList<>(types.size() + 2);
        plus2.addAll(types);
        plus2.addAll(ArraysKt.asList(extraTypes));
        beanDefinition7.setSecondaryTypes(plus2);
        // The loop saves two keys with override true. The AccountApi key was already saved as the
        // primary mapping just above, so false would raise an override error there. The
        // DataAuthRepository key is new and makes that type resolve to the same single.
        for (int i = 0; i < 2; i++) {
            KClass type = extraTypes[i];
            BeanDefinition beanDefinition9 = singleInstanceFactory2.getBeanDefinition();
            appModule.saveMapping(BeanDefinitionKt.indexKey(type, beanDefinition9.getQualifier(), beanDefinition9.getScopeQualifier()), singleInstanceFactory2, true);
        }
        ListRepositoryDefinition build = ListRepositoryDefinition.INSTANCE;
        // ServerApi is answered by the DataBillingRepository that ListRepositoryDefinition builds.
        BeanDefinition<ServerApi> beanDefinition10 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ServerApi.class), null, build, Kind.Singleton, emptyList);
        SingleInstanceFactory singleInstanceFactory3 = SingleDeclarations.declareSingle(beanDefinition10, appModule, BeanDefinitionKt.indexKey(beanDefinition10.getPrimaryType(), null, rootQualifier), false);
        if (appModule.get_createdAtStart()) {
            appModule.getEagerInstances().add(singleInstanceFactory3);
        }
        SessionRepositoryDefinition sessionRepositoryDefinition = SessionRepositoryDefinition.INSTANCE;
        // VpnService2 is answered by the DataUserRepository that SessionRepositoryDefinition
        // builds. ServerRepositoryDefinition resolves it for its token authenticator.
        BeanDefinition<VpnService2> beanDefinition11 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(VpnService2.class), null, sessionRepositoryDefinition, Kind.Singleton, emptyList);
        SingleInstanceFactory singleInstanceFactory4 = SingleDeclarations.declareSingle(beanDefinition11, appModule, BeanDefinitionKt.indexKey(beanDefinition11.getPrimaryType(), null, rootQualifier), false);
        if (appModule.get_createdAtStart()) {
            appModule.getEagerInstances().add(singleInstanceFactory4);
        }
        // CanShowAdsUseCase asks for the implementation class: the same single answers under it.
        appModule.saveMapping(BeanDefinitionKt.indexKey(Reflection.getOrCreateKotlinClass(DataUserRepository.class), null, rootQualifier), singleInstanceFactory4, true);
        StoreDefinition store = StoreDefinition.INSTANCE;
        // This is the VPN auth repository single from StoreDefinition. ServerRepositoryDefinition
        // resolves it by this class for its token authenticator.
        BeanDefinition<DataNordVPNAuthRepository> beanDefinition12 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(DataNordVPNAuthRepository.class), null, store, Kind.Singleton, emptyList);
        SingleInstanceFactory singleInstanceFactory5 = SingleDeclarations.declareSingle(beanDefinition12, appModule, BeanDefinitionKt.indexKey(beanDefinition12.getPrimaryType(), null, rootQualifier), false);
        if (appModule.get_createdAtStart()) {
            appModule.getEagerInstances().add(singleInstanceFactory5);
        }
        ServerRepositoryDefinition serverRepositoryDefinition = ServerRepositoryDefinition.INSTANCE;
        // ServerRepository is answered by the repository that ServerRepositoryDefinition builds on
        // its own client.
        BeanDefinition<ServerRepository> beanDefinition13 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ServerRepository.class), null, serverRepositoryDefinition, Kind.Singleton, emptyList);
        SingleInstanceFactory singleInstanceFactory6 = SingleDeclarations.declareSingle(beanDefinition13, appModule, BeanDefinitionKt.indexKey(beanDefinition13.getPrimaryType(), null, rootQualifier), false);
        if (appModule.get_createdAtStart()) {
            appModule.getEagerInstances().add(singleInstanceFactory6);
        }
        ConnectionDefinition connectionDefinition = ConnectionDefinition.INSTANCE;
        // SessionStore is answered by the notifications repository from ConnectionDefinition.
        BeanDefinition<SessionStore> beanDefinition14 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SessionStore.class), null, connectionDefinition, Kind.Singleton, emptyList);

        SingleInstanceFactory notificationsRepositorySingleInstanceFactory = SingleDeclarations.declareSingle(beanDefinition14, appModule, BeanDefinitionKt.indexKey(beanDefinition14.getPrimaryType(), null, rootQualifier), false);
        if (appModule.get_createdAtStart()) {
            appModule.getEagerInstances().add(notificationsRepositorySingleInstanceFactory);
        }
        DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;

        // DB is a single, so the Room database is opened once and shared by LocalServerSource and
        // ServerRepositoryDefinition.
        BeanDefinition<DB> dbBeanDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(DB.class), null, databaseDefinition, Kind.Singleton, emptyList);
        SingleInstanceFactory dbSingleInstanceFactory = SingleDeclarations.declareSingle(dbBeanDefinition, appModule, BeanDefinitionKt.indexKey(dbBeanDefinition.getPrimaryType(), null, rootQualifier), false);
        if (appModule.get_createdAtStart()) {
            appModule.getEagerInstances().add(dbSingleInstanceFactory);
        }
        DaoDefinition daoDefinition = DaoDefinition.INSTANCE;

        // This single wraps that DB. RepositoryDefinition and SessionRepositoryDefinition resolve
        // it, while ServerRepositoryDefinition builds a separate one over the same DB.
        BeanDefinition<LocalServerSource> beanDefinition17 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(LocalServerSource.class), null, daoDefinition, Kind.Singleton, emptyList);
        SingleInstanceFactory singleInstanceFactory9 = SingleDeclarations.declareSingle(beanDefinition17, appModule, BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, rootQualifier), false);
        if (appModule.get_createdAtStart()) {
            appModule.getEagerInstances().add(singleInstanceFactory9);
        }
        // The module DSL expects a Unit-returning lambda; all the work is done by the saveMapping
        // calls above.
        return Unit.INSTANCE;
    }
}
