/*
 * Creates the AutoConnectManager single by resolving six collaborators from the Koin scope, in
 * constructor order, with no qualifier or parameters. Koin runs it at most once, the first time
 * AutoConnectManager is requested, for example while AuthSessionHandlerProvider builds its
 * handler.
 */
package app.di3;

import app.domain.connection.AutoConnectServerSettingsUseCase;
import app.domain.connection.ConnectionGate;
import app.traffic.AutoConnectManager;
import app.traffic.ConnectionManager;
import app.traffic.NetworkMonitor;
import vpn.api.AccountApi;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds AutoConnectManager from NetworkMonitor, ConnectionManager, VpnService2, AccountApi,
 * ConnectionGate, AutoConnectServerSettingsUseCase. appModule registers it as kind 1 (single) under
 * AutoConnectManager.
 */
public final class AutoConnectManagerProvider extends Lambda implements Function2 {
   /**
    * Stateless, so one instance is shared.
    */
   public static final AutoConnectManagerProvider INSTANCE = new AutoConnectManagerProvider();

   public AutoConnectManagerProvider() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope single = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // Rejects a null scope or parameters holder before any lookup.
      Intrinsics.checkNotNullParameter(single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      // ConnectionManager is another single and may be built here on first use; ConnectionGate and
      // AutoConnectServerSettingsUseCase are factories, so this manager receives fresh instances
      // of them.
      return new AutoConnectManager((NetworkMonitor)single.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null), (ConnectionManager)single.get(Reflection.getOrCreateKotlinClass(ConnectionManager.class), null, null), (VpnService2)single.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null), (AccountApi)single.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null), (ConnectionGate)single.get(Reflection.getOrCreateKotlinClass(ConnectionGate.class), null, null), (AutoConnectServerSettingsUseCase)single.get(Reflection.getOrCreateKotlinClass(AutoConnectServerSettingsUseCase.class), null, null));
   }
}
