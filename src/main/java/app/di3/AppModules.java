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
import app.errors.ErrorMapper;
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
import app.traffic.TrafficSettings;
import contact.ContactRepository;
import migration.MigrationHolder;
import remoteconfig.RemoteConfigRepository;
import splash.SplashUseCase;
import user.session.UserSessionRepository;
import userusecase.ObvaTorUseCase;
import userusecase.GuestUserUseCase;
import userusecase.UserCleanupUseCase;
import userusecase.UserNetworkUseCase;
import userusecase.UserRemoteSource;
import userusecase.UserSessionUseCase;
import userusecase.UserSyncUseCase;

/**
 * Holds appModule, which defines the app's managers, repositories and use cases.
 */
public final class AppModules {
   /**
    * Static, so it is built once, when AppModules is first loaded. AppModuleDefinition supplies
    * its definitions.
    */
   public static final qa.a_2 appModule = m3.a_2.v(false, AppModules.AppModuleDefinition.INSTANCE, 1);

   /**
    * Fills the module it receives with one definition per type. Each type appears once and uses
    * the same qualifier.
    */
   public static final class AppModuleDefinition extends w8.j_2 implements v8.l_2 {
      public static final AppModules.AppModuleDefinition INSTANCE = new AppModules.AppModuleDefinition();

      public AppModuleDefinition() {
         super(1);
      }

      /**
       * Dependencies are matched by class, and this method only passes the providers' INSTANCE
       * objects, never calling invoke. Providers also ask for VpnService, AccountApi,
       * TrafficStats, SessionStore, VpnClient, ServerRepository and MigrationHolder.Migration, and
       * none of these has a definition here.
       */
      @Override
      public Object invoke(Object receiver) {
         qa.a_2 module = (qa.a_2)receiver;
         c3.k0_2.f(module, "$this$module");
         sa.b_2 rootQualifier = ta.a_2.f;
         l8.o_2 noSecondaryTypes = l8.o_2.a;
         // Definition kind: 1 = single, 2 = factory
         ma.a_2 definition = new ma.a_2<>(rootQualifier, w8.w_2.a(AutoConnectManager.class), null, AutoConnectManagerProvider.INSTANCE, 1, noSecondaryTypes);
         // Kind 1 entries go through e5.a_2.a, and this method adds the result to module.b itself.
         oa.c_2 instanceFactory = e5.a_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         // AutoConnectManager is added whatever module.a holds.
         module.b.add(instanceFactory);
         // CurrentServerManagerFactory names its receiver single, which matches kind 1.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(CurrentServerManager.class), null, CurrentServerManagerFactory.INSTANCE, 1, noSecondaryTypes);
         instanceFactory = e5.a_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         // CurrentServerManager, ConnectionManager, TrafficSettings and TrafficLogger reach
         // module.b only when module.a is true. AutoConnectManager and AuthSessionHandler skip
         // this check.
         if (module.a) {
            module.b.add(instanceFactory);
         }
         // VpnProtocolSettingsUseCase, built by ProfileFactory, depends on ConnectionManager.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(ConnectionManager.class), null, ConnectionManagerProvider.INSTANCE, 1, noSecondaryTypes);
         instanceFactory = e5.a_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         if (module.a) {
            module.b.add(instanceFactory);
         }
         // NotificationRegistrar, SplashUseCase and ContactRepository, all kind 2 below, depend on
         // AuthSessionHandler. It is added without the module.a check.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(AuthSessionHandler.class), null, AuthSessionHandlerProvider.INSTANCE, 1, noSecondaryTypes);
         instanceFactory = e5.a_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         module.b.add(instanceFactory);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(TrafficSettings.class), null, TrafficSettingsProvider.INSTANCE, 1, noSecondaryTypes);
         instanceFactory = e5.a_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         if (module.a) {
            module.b.add(instanceFactory);
         }
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(TrafficLogger.class), null, TrafficLoggerProvider.INSTANCE, 1, noSecondaryTypes);
         instanceFactory = e5.a_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         if (module.a) {
            module.b.add(instanceFactory);
         }
         // Kind 2 entries go through e5.b_2.a, and its result is discarded. Nothing here adds them
         // to module.b directly or checks module.a.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(CreateAccountUseCase.class), null, CreateAccountProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(LogoutUseCase.class), null, LogoutProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         // Several providers from here on have names that do not match the type they build. Go by
         // the type passed in each line.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(LoginUseCase.class), null, AuthBackedFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(ResetPasswordUseCase.class), null, ResetPasswordProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(AuthRepoHolder.class), null, AuthRepoHolderProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(BillingRepositoryHolder.class), null, BillingRepositoryProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(ServersUseCase2.class), null, ServersUseCaseProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(UserSettingsHolder.class), null, UserSettingsProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(AutoConnectToggle.class), null, AutoConnectToggleProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(AutoConnectServerSettingsUseCase.class), null, AutoConnectServerSettingsProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(ConnectionGate.class), null, ConnectionGateProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(UserRepositoryHolder.class), null, UserRepositoryProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(AddTransactionUseCase.class), null, AddTransactionProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(GetPaymentPlansUseCase.class), null, GetPaymentPlansProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         // GetCurrentPaymentPlanUseCase, registered further down, depends on
         // GetPaymentPlanUseCase.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(GetPaymentPlanUseCase.class), null, GetPaymentPlanProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(UserCleanupUseCase.class), null, UserCleanupProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         // PairBackedFactory builds NotificationRegistrar from SessionStore and
         // AuthSessionHandler.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(NotificationRegistrar.class), null, PairBackedFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         // SessionFactory builds SplashUseCase from four dependencies.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(SplashUseCase.class), null, SessionFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         // AccountFactory builds MigrationHolder from the nested MigrationHolder.Migration type.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(MigrationHolder.class), null, AccountFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(ContactRepository.class), null, ContactFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         // ProfileFactory builds VpnProtocolSettingsUseCase from VpnService and ConnectionManager.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(VpnProtocolSettingsUseCase.class), null, ProfileFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         // TripleDependencyFactory builds GetCurrentPaymentPlanUseCase. Two of its three
         // dependencies are kind 2 entries in this module.
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(GetCurrentPaymentPlanUseCase.class), null, TripleDependencyFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(UserSessionRepository.class), null, UserSessionRepositoryFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(ErrorMapper.class), null, ErrorMapperFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(UserRemoteSource.class), null, UserRemoteSourceFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(UserSyncUseCase.class), null, UserSyncFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(CanShowAdsUseCase.class), null, CanShowAdsFactory.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(UserNetworkUseCase.class), null, UserNetworkProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(IsBasicAllowedUseCase.class), null, IsBasicAllowedProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(RemoteConfigRepository.class), null, RemoteConfigProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(AuthUserStore.class), null, AuthUserStoreProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(UserSessionUseCase.class), null, UserSessionProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(GuestUserUseCase.class), null, GuestUserProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(LoginFreemiumUseCase.class), null, LoginFreemiumProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         definition = new ma.a_2<>(rootQualifier, w8.w_2.a(ObvaTorUseCase.class), null, ObvaTorProvider.INSTANCE, 2, noSecondaryTypes);
         e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, rootQualifier), false);
         return k8.o_2.a;
      }
   }
}
