/*
 * Creates a new AutoConnectToggle per request from VpnService2 and AutoConnectManager looked up in
 * the Koin scope.
 */
package app.di3;

import app.domain.connection.AutoConnectToggle;
import app.traffic.AutoConnectManager;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds AutoConnectToggle from VpnService2, AutoConnectManager. appModule registers it as kind 2
 * (factory) under AutoConnectToggle.
 */
public final class AutoConnectToggleProvider extends Lambda implements Function2 {
   /**
    * Stateless, so one instance is shared.
    */
   public static final AutoConnectToggleProvider INSTANCE = new AutoConnectToggleProvider();

   public AutoConnectToggleProvider() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      // The parameters holder must be non-null even though nothing is read from it.
      Intrinsics.checkNotNullParameter(it, "it");
      // AutoConnectManager is a single, so every toggle shares the same manager; resolving it here
      // builds that manager, and the ConnectionManager it needs, if neither exists yet.
      return new AutoConnectToggle((VpnService2)factory.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null), (AutoConnectManager)factory.get(Reflection.getOrCreateKotlinClass(AutoConnectManager.class), null, null));
   }
}
