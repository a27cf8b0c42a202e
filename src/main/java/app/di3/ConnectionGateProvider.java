/*
 * Builds a new ConnectionGate from the scope's VpnService2 and NetworkMonitor each time one is
 * requested.
 */
package app.di3;

import app.domain.connection.ConnectionGate;
import app.traffic.NetworkMonitor;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ConnectionGate from VpnService2, NetworkMonitor. appModule registers it as kind 2
 * (factory) under ConnectionGate.
 */
public final class ConnectionGateProvider extends Lambda implements Function2 {
   /**
    * Stateless, so one instance is shared.
    */
   public static final ConnectionGateProvider INSTANCE = new ConnectionGateProvider();

   public ConnectionGateProvider() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // Fails fast on a null scope or parameters holder, before any dependency is resolved.
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // As a factory, this gives ConnectionManagerProvider and AutoConnectManagerProvider separate
      // ConnectionGate instances, each built from these same two lookups.
      return new ConnectionGate((VpnService2)factory.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null), (NetworkMonitor)factory.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null));
   }
}
