/*
 * Assembles the ConnectionManager single from eight collaborators resolved, in constructor order,
 * from the Koin scope. Koin calls it at most once; AuthSessionHandlerProvider and
 * AutoConnectManagerProvider both request ConnectionManager, so whichever runs first triggers this
 * and the other receives the same instance.
 */
package app.di3;

import app.ads.CanShowAdsUseCase;
import app.domain.connection.ConnectionGate;
import app.servers.ServersUseCase2;
import app.traffic.ConnectionManager;
import app.traffic.VpnManager;
import app.traffic.VpnPermissionManager;
import vpn.api.AccountApi;
import vpn.api.ServerRepository;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ConnectionManager from VpnManager, AccountApi, VpnService2, ServerRepository,
 * ConnectionGate, ServersUseCase2, CanShowAdsUseCase, VpnPermissionManager. appModule registers it
 * as kind 1 (single) under ConnectionManager.
 */
public final class ConnectionManagerProvider extends Lambda implements Function2 {
   /**
    * Stateless, so one shared instance is enough.
    */
   public static final ConnectionManagerProvider INSTANCE = new ConnectionManagerProvider();

   public ConnectionManagerProvider() {
      // Arity 2: the scope receiver and the parameters holder.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope single = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // The quoted names are the Kotlin lambda's receiver and parameter names, used in the error
      // for a null argument.
      Intrinsics.checkNotNullParameter(single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      // ConnectionGate is a factory, so this manager gets a fresh gate built from VpnService2 and
      // NetworkMonitor; every lookup uses no qualifier and no parameters, and any missing
      // definition aborts the construction.
      return new ConnectionManager((VpnManager)single.get(Reflection.getOrCreateKotlinClass(VpnManager.class), null, null), (AccountApi)single.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null), (VpnService2)single.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null), (ServerRepository)single.get(Reflection.getOrCreateKotlinClass(ServerRepository.class), null, null), (ConnectionGate)single.get(Reflection.getOrCreateKotlinClass(ConnectionGate.class), null, null), (ServersUseCase2)single.get(Reflection.getOrCreateKotlinClass(ServersUseCase2.class), null, null), (CanShowAdsUseCase)single.get(Reflection.getOrCreateKotlinClass(CanShowAdsUseCase.class), null, null), (VpnPermissionManager)single.get(Reflection.getOrCreateKotlinClass(VpnPermissionManager.class), null, null));
   }
}
