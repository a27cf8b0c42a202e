/*
 * Declares the app's Koin module: appModule is built once from AppModuleDefinition, whose invoke
 * records five Singleton definitions and twenty-five Factory definitions in the root scope, each
 * keyed by its class alone. Each definition pairs a type with a two-argument creation lambda such
 * as AccountFactory or TripleDependencyFactory. That lambda pulls its constructor arguments back
 * out of the scope only when an instance is requested. Singletons are built once and shared, while
 * factory types are rebuilt on every request. AutoConnectManager and AuthSessionHandler are always
 * queued for creation at startup; the other three singletons are queued only when the module's
 * created-at-start flag is set.
 */
package app.di3;

import app.ads.AuthUserStore;
import app.ads.CanShowAdsUseCase;
import app.domain.connection.AutoConnectServerSettingsUseCase;
import app.domain.connection.AutoConnectToggle;
import app.domain.connection.ConnectionGate;
import app.domain.connection.IsBasicAllowedUseCase;
import app.domain.connection.UserSettingsHolder;
import app.domain.connection.VpnProtocolSettingsUseCase;
import app.errors.AuthRepoHolder;
import app.errors.CreateAccountUseCase;
import app.errors.LoginFreemiumUseCase;
import app.errors.LoginUseCase;
import app.errors.LogoutUseCase;
import app.errors.ResetPasswordUseCase;
import app.notify.NotificationRegistrar;
import app.repository.AddTransactionUseCase;
import app.repository.BillingRepositoryHolder;
import app.repository.GetCurrentPaymentPlanUseCase;
import app.repository.GetPaymentPlanUseCase;
import app.repository.GetPaymentPlansUseCase;
import app.repository.UserRepositoryHolder;
import app.servers.ServersUseCase2;
import app.traffic.AuthSessionHandler;
import app.traffic.AutoConnectManager;
import app.traffic.ConnectionManager;
import app.traffic.CurrentServerManager;
import app.traffic.TrafficLogger;
import migration.MigrationHolder;
import splash.SplashUseCase;
import userusecase.ObvaTorUseCase;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;
import app.di.FactoryDeclarations;
import app.di.SingleDeclarations;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;

/**
 * Only a holder for the module value; all registration work happens inside
 * AppModuleDefinition.invoke.
 */
public final class AppModules {
   /**
    * Built when AppModules is first loaded. The false argument becomes the module's
    * created-at-start flag, which the guarded checks in invoke read back through
    * get_createdAtStart, so with this value those guarded singletons are not queued and are built
    * on first request instead.
    */
   public static final Module appModule = ModuleDSLKt.module(false, AppModules.AppModuleDefinition.INSTANCE);

   /**
    * Function1 lambda that Koin's module DSL calls with the new Module as receiver; it only
    * records definitions and creates no app objects itself.
    */
   public static final class AppModuleDefinition extends Lambda implements Function1 {
      public static final AppModules.AppModuleDefinition INSTANCE = new AppModules.AppModuleDefinition();

      public AppModuleDefinition() {
         // Arity 1 matches the single receiver argument that invoke takes.
         super(1);
      }

      @Override
      public Object invoke(Object receiver) {
         Module module = (Module)receiver;
         // The label names the DSL receiver; a null module fails here before any definition is
         // recorded.
         Intrinsics.checkNotNullParameter(module, "$this$module");
         // All definitions below use the root scope qualifier, so they live in the root scope
         // rather than in a child scope.
         StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
         // One empty list serves as the secondary types for every definition, so each type is
         // bound under its own class only and a request for one of its supertypes will not find
         // it.
         EmptyList noSecondaryTypes = EmptyList.INSTANCE;
         // Definition kind: 1 = single, 2 = factory
         BeanDefinition definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AutoConnectManager.class), null, AutoConnectManagerProvider.INSTANCE, Kind.Singleton, noSecondaryTypes);
         // The index key combines the primary class, a null qualifier and the root scope
         // qualifier; declaring the same class twice with no qualifier in the same scope yields
         // the same key.
         SingleInstanceFactory instanceFactory = SingleDeclarations.declareSingle(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // Queued without any flag check, so AutoConnectManager is created when Koin builds its
         // eager instances. Any dependency its provider cannot resolve then fails at startup
         // rather than on first use.
         module.getEagerInstances().add(instanceFactory);
         // CurrentServerManagerFactory resolves VpnManager, AccountApi and ServerRepository the
         // one time this singleton is built, and the manager keeps those same objects afterwards.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CurrentServerManager.class), null, CurrentServerManagerFactory.INSTANCE, Kind.Singleton, noSecondaryTypes);
         instanceFactory = SingleDeclarations.declareSingle(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // CurrentServerManager, ConnectionManager and TrafficLogger reach
         // module.b only when module.a is true. AutoConnectManager and AuthSessionHandler skip
         // this check.
         if (module.get_createdAtStart()) {
            // Inside the guard the singleton is queued exactly like AutoConnectManager; when the
            // flag is false, Koin builds it lazily on the first get instead.
            module.getEagerInstances().add(instanceFactory);
         }
         // ConnectionManager is a singleton, so every VpnProtocolSettingsUseCase that
         // ProfileFactory builds receives this same manager.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ConnectionManager.class), null, ConnectionManagerProvider.INSTANCE, Kind.Singleton, noSecondaryTypes);
         instanceFactory = SingleDeclarations.declareSingle(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         if (module.get_createdAtStart()) {
            module.getEagerInstances().add(instanceFactory);
         }
         // NotificationRegistrar and SplashUseCase, both kind 2 below, depend on
         // AuthSessionHandler. It is added without the module.a check.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, AuthSessionHandlerProvider.INSTANCE, Kind.Singleton, noSecondaryTypes);
         instanceFactory = SingleDeclarations.declareSingle(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // Queued unconditionally like AutoConnectManager; as a singleton, the one handler built
         // here is what every later lookup of AuthSessionHandler returns.
         module.getEagerInstances().add(instanceFactory);
         // TrafficLogger follows the same guarded pattern as CurrentServerManager and
         // ConnectionManager.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(TrafficLogger.class), null, TrafficLoggerProvider.INSTANCE, Kind.Singleton, noSecondaryTypes);
         instanceFactory = SingleDeclarations.declareSingle(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         if (module.get_createdAtStart()) {
            module.getEagerInstances().add(instanceFactory);
         }
         // Every declaration from here on is Kind.Factory and goes through declareFactory with
         // nothing queued for startup, so each get builds a fresh object and resolves its
         // dependencies at that moment.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CreateAccountUseCase.class), null, CreateAccountProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(LogoutUseCase.class), null, LogoutProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // LoginUseCase is built by AuthBackedFactory from an AccountApi that is resolved anew on
         // each request.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(LoginUseCase.class), null, AuthBackedFactory.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ResetPasswordUseCase.class), null, ResetPasswordProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AuthRepoHolder.class), null, AuthRepoHolderProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(BillingRepositoryHolder.class), null, BillingRepositoryProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ServersUseCase2.class), null, ServersUseCaseProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // UserSettingsHolder, AutoConnectToggle and the other factory types here have their
         // providers named alongside; none of them are created until something asks for them.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UserSettingsHolder.class), null, UserSettingsProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AutoConnectToggle.class), null, AutoConnectToggleProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AutoConnectServerSettingsUseCase.class), null, AutoConnectServerSettingsProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ConnectionGate.class), null, ConnectionGateProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // UserRepositoryHolder is a factory type, so SessionFactory and TripleDependencyFactory
         // each receive a new holder every time they run.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UserRepositoryHolder.class), null, UserRepositoryProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AddTransactionUseCase.class), null, AddTransactionProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(GetPaymentPlansUseCase.class), null, GetPaymentPlansProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // GetPaymentPlanUseCase is also resolved inside TripleDependencyFactory, so each
         // GetCurrentPaymentPlanUseCase gets its own new instance of it.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(GetPaymentPlanUseCase.class), null, GetPaymentPlanProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // PairBackedFactory builds NotificationRegistrar from a SessionStore and the
         // AuthSessionHandler singleton declared above.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(NotificationRegistrar.class), null, PairBackedFactory.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // SessionFactory builds SplashUseCase from UserRepositoryHolder, AuthSessionHandler,
         // BillingManager and VpnService2, all resolved through the same scope when a splash use
         // case is requested.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SplashUseCase.class), null, SessionFactory.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // AccountFactory builds MigrationHolder around a resolved MigrationHolder.Migration.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MigrationHolder.class), null, AccountFactory.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // ProfileFactory builds VpnProtocolSettingsUseCase from VpnService2 and the shared
         // ConnectionManager.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(VpnProtocolSettingsUseCase.class), null, ProfileFactory.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // TripleDependencyFactory builds GetCurrentPaymentPlanUseCase from BillingManager,
         // UserRepositoryHolder and GetPaymentPlanUseCase.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(GetCurrentPaymentPlanUseCase.class), null, TripleDependencyFactory.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // CanShowAdsFactory builds CanShowAdsUseCase from a DataUserRepository resolved per
         // request.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CanShowAdsUseCase.class), null, CanShowAdsFactory.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(IsBasicAllowedUseCase.class), null, IsBasicAllowedProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AuthUserStore.class), null, AuthUserStoreProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(LoginFreemiumUseCase.class), null, LoginFreemiumProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // Declaration order does not limit lookups: each type is found by its own index key when
         // requested, and dependencies are resolved then, not while this list is being built.
         definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ObvaTorUseCase.class), null, ObvaTorProvider.INSTANCE, Kind.Factory, noSecondaryTypes);
         FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier), false);
         // The DSL expects Unit back; the module's content exists only as the side effects of the
         // declare calls above.
         return Unit.INSTANCE;
      }
   }
}
