/*
 * Registers the app's long-lived services and two factories with Koin. Five definitions are
 * singletons, each built at most once on first request: the VPN connection manager, the ping
 * tester, the network status monitor, the billing client manager and the traffic stats reader.
 * Three of them are keyed by an interface type rather than their concrete class. Two others get an
 * extra interface binding, made by appending a secondary type and saving a second mapping that
 * points at the same instance factory. ActivityFactory and BillingViewModel are factories that
 * yield a new object per request.
 */
package app.di2;

import app.billing2.BillingViewModel;
import app.billing2.GoogleBillingClientManager;
import kotlin.jvm.internal.Intrinsics;
import app.core.NetworkStatusMonitor;
import app.core.PingTester;
import app.di.FactoryDeclarations;
import app.di.SingleDeclarations;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.android.ext.koin.ModuleExtKt;
import app.notification.ActivityFactory;
import app.repository.AddTransactionUseCase;
import billing.BillingManager;
import app.traffic.HttpClientsHolder;
import app.traffic.NetworkMonitor;
import app.traffic.PingApi;
import app.traffic.TrafficCounters;
import app.traffic.VpnManager;
import app.vpn.TrafficStatsReader;
import app.vpn2.VpnConnectionManager;
import com.ellato.ui.app.AppActivity;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

public final class CoreModule {

    /**
     * Passes createdAtStart as false, so when module() runs on this MODULE each eager-instance
     * branch below is skipped and the singletons are built lazily on first request.
     */
    public static final Module MODULE = ModuleDSLKt.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            Unit module;
            module = CoreModule.module((Module) obj);
            return module;
        }
    });

    public CoreModule() {
    }

    /**
     * Each secondary binding reads the bean definition back from the factory that declareSingle
     * returned, so it has to come after that declaration. Every definition here uses the root
     * scope qualifier, no qualifier, and an empty starting list of secondary types.
     */
    public static final Unit module(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2<Scope, ParametersHolder, VpnConnectionManager> vpnConnectionDefinition = CoreModule::createVpnConnectionManager;
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Registered under VpnManager, not VpnConnectionManager, so callers must request the
        // VpnManager type; a lookup by the concrete class finds nothing here.
        BeanDefinition vpnConnectionBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(VpnManager.class), null, vpnConnectionDefinition, Kind.Singleton, secondaryTypes);
        SingleInstanceFactory vpnConnectionFactory = SingleDeclarations.declareSingle(vpnConnectionBean, module, BeanDefinitionKt.indexKey(vpnConnectionBean.getPrimaryType(), null, rootScopeQualifier), false);
        // Singletons are created eagerly when the module is marked created-at-start
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(vpnConnectionFactory);
        }
        Function2<Scope, ParametersHolder, PingTester> pingTesterDefinition = CoreModule::createPingTester;
        BeanDefinition pingTesterBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PingTester.class), null, pingTesterDefinition, Kind.Singleton, secondaryTypes);
        InstanceFactory pingTesterFactory = SingleDeclarations.declareSingle(pingTesterBean, module, BeanDefinitionKt.indexKey(pingTesterBean.getPrimaryType(), null, rootScopeQualifier), false);
        if (module.get_createdAtStart()) {
            ((HashSet) module.getEagerInstances()).add(pingTesterFactory);
        }
        // Also bind the ping tester as PingApi
        KClass pingApiClass = Reflection.getOrCreateKotlinClass(PingApi.class);
        // The definition is read back from the factory so that the PingApi type is attached to the
        // same object the singleton factory holds.
        BeanDefinition pingTesterBoundBean = pingTesterFactory.getBeanDefinition();
        // plus returns a new list with PingApi appended to the current secondary types. Starting
        // from the empty list, the result is just [PingApi], which then replaces the old list.
        List pingTesterTypes = CollectionsKt.plus(pingTesterBoundBean.getSecondaryTypes(), pingApiClass);
        Objects.requireNonNull(pingTesterBoundBean);
        pingTesterBoundBean.setSecondaryTypes(pingTesterTypes);
        BeanDefinition pingTesterMappedBean = pingTesterFactory.getBeanDefinition();
        // Saves a second index key, built from PingApi with the definition's own qualifier and
        // scope qualifier, pointing at the same factory. As a result, get(PingApi) and
        // get(PingTester) return one shared instance. The true flag lets this key replace an
        // existing mapping.
        module.saveMapping(BeanDefinitionKt.indexKey(pingApiClass, pingTesterMappedBean.getQualifier(), pingTesterMappedBean.getScopeQualifier()), pingTesterFactory, true);
        Function2<Scope, ParametersHolder, NetworkStatusMonitor> networkStatusDefinition = CoreModule::createNetworkStatusMonitor;
        // Keyed by NetworkMonitor, so the NetworkStatusMonitor built below can only be reached
        // through that type.
        BeanDefinition networkStatusBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, networkStatusDefinition, Kind.Singleton, secondaryTypes);
        SingleInstanceFactory networkStatusFactory = SingleDeclarations.declareSingle(networkStatusBean, module, BeanDefinitionKt.indexKey(networkStatusBean.getPrimaryType(), null, rootScopeQualifier), false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(networkStatusFactory);
        }
        Function2<Scope, ParametersHolder, GoogleBillingClientManager> billingClientDefinition = CoreModule::createBillingClientManager;
        // Registered under its own class here, and under BillingManager below. Both resolve to
        // one instance.
        BeanDefinition billingClientBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(GoogleBillingClientManager.class), null, billingClientDefinition, Kind.Singleton, secondaryTypes);
        InstanceFactory billingClientFactory = SingleDeclarations.declareSingle(billingClientBean, module, BeanDefinitionKt.indexKey(billingClientBean.getPrimaryType(), null, rootScopeQualifier), false);
        if (module.get_createdAtStart()) {
            ((HashSet) module.getEagerInstances()).add(billingClientFactory);
        }
        // Also bind the billing client manager as BillingManager
        KClass billingClientApiClass = Reflection.getOrCreateKotlinClass(BillingManager.class);
        BeanDefinition billingClientBoundBean = billingClientFactory.getBeanDefinition();
        // Same append step as for PingApi: the billing definition's secondary types become
        // [BillingManager].
        List billingClientTypes = CollectionsKt.plus(billingClientBoundBean.getSecondaryTypes(), billingClientApiClass);
        Objects.requireNonNull(billingClientBoundBean);
        billingClientBoundBean.setSecondaryTypes(billingClientTypes);
        BeanDefinition billingClientMappedBean = billingClientFactory.getBeanDefinition();
        // This mirrors the PingApi mapping: BillingManager and GoogleBillingClientManager share
        // the single billing factory.
        module.saveMapping(BeanDefinitionKt.indexKey(billingClientApiClass, billingClientMappedBean.getQualifier(), billingClientMappedBean.getScopeQualifier()), billingClientFactory, true);
        Function2<Scope, ParametersHolder, TrafficStatsReader> trafficStatsDefinition = CoreModule::createTrafficStatsReader;
        // Keyed by TrafficCounters, so lookups must use that type rather than TrafficStatsReader.
        BeanDefinition trafficStatsBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(TrafficCounters.class), null, trafficStatsDefinition, Kind.Singleton, secondaryTypes);
        SingleInstanceFactory trafficStatsFactory = SingleDeclarations.declareSingle(trafficStatsBean, module, BeanDefinitionKt.indexKey(trafficStatsBean.getPrimaryType(), null, rootScopeQualifier), false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(trafficStatsFactory);
        }
        Function2<Scope, ParametersHolder, ActivityFactory> activityFactoryDefinition = CoreModule::createActivityFactory;
        // A factory rather than a singleton: every request gets a new ActivityFactory, each bound
        // to AppActivity.
        BeanDefinition activityFactoryBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ActivityFactory.class), null, activityFactoryDefinition, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(activityFactoryBean, module, BeanDefinitionKt.indexKey(activityFactoryBean.getPrimaryType(), null, rootScopeQualifier), false);
        Function2<Scope, ParametersHolder, BillingViewModel> billingViewModelDefinition = CoreModule::createBillingViewModel;
        // Also a factory, so each request builds a separate BillingViewModel with an
        // AddTransactionUseCase resolved at that moment.
        BeanDefinition billingViewModelBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(BillingViewModel.class), null, billingViewModelDefinition, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(billingViewModelBean, module, BeanDefinitionKt.indexKey(billingViewModelBean.getPrimaryType(), null, rootScopeQualifier), false);
        return Unit.INSTANCE;
    }

    /**
     * Needs the Android Application registered with Koin, read through
     * ModuleExtKt.androidApplication, plus a HttpClientsHolder definition; resolving VpnManager
     * fails if either is absent. Because the definition is a singleton, this runs at most once for
     * the root scope.
     */
    public static final VpnConnectionManager createVpnConnectionManager(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new VpnConnectionManager(ModuleExtKt.androidApplication(scope), (HttpClientsHolder) scope.get(Reflection.getOrCreateKotlinClass(HttpClientsHolder.class), null, null));
    }

    /**
     * Takes nothing from the scope; the single instance it returns is shared under both the
     * PingTester and PingApi keys.
     */
    public static final PingTester createPingTester(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PingTester();
    }

    /**
     * Uses the Android Context registered with Koin, so Koin's start-up must have supplied one
     * before NetworkMonitor is first requested.
     */
    public static final NetworkStatusMonitor createNetworkStatusMonitor(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new NetworkStatusMonitor(ModuleExtKt.androidContext(scope));
    }

    /**
     * Built from the Android Application and a fixed integer argument; the one instance serves
     * both the GoogleBillingClientManager and BillingManager keys.
     */
    public static final GoogleBillingClientManager createBillingClientManager(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new GoogleBillingClientManager(ModuleExtKt.androidApplication(scope), 5);
    }

    /**
     * Has no dependencies, so the TrafficCounters singleton can be created without any other
     * definition loaded.
     */
    public static final TrafficStatsReader createTrafficStatsReader(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new TrafficStatsReader();
    }

    public static final ActivityFactory createActivityFactory(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ActivityFactory(AppActivity.class);
    }

    /**
     * Resolves AddTransactionUseCase from the scope by class; the injected parameters are
     * null-checked and then unused.
     */
    public static final BillingViewModel createBillingViewModel(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new BillingViewModel((AddTransactionUseCase) scope.get(Reflection.getOrCreateKotlinClass(AddTransactionUseCase.class), null, null));
    }
}
