/*
 * Koin definition lambda called with the definition's scope as receiver. It resolves three
 * dependencies from that scope and returns a new TrafficLogger on each call. Under the single
 * registration, Koin calls it once and reuses the result.
 */
package app.di3;

import app.traffic.TrafficCounters;
import app.traffic.TrafficLogger;
import app.traffic.VpnManager;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds TrafficLogger from VpnManager, TrafficCounters, VpnService2. appModule registers it as
 * kind 1 (single) under TrafficLogger.
 */
public final class TrafficLoggerProvider extends Lambda implements Function2 {
   public static final TrafficLoggerProvider INSTANCE = new TrafficLoggerProvider();

   public TrafficLoggerProvider() {
      // Arity 2: the receiver scope and the parameters holder.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope single = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // Nulls are rejected here, before any dependency is resolved. The parameters holder is
      // otherwise unused.
      Intrinsics.checkNotNullParameter(single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      // Dependencies are fetched in constructor order, by class alone, with no qualifier or
      // injection parameters.
      return new TrafficLogger((VpnManager)single.get(Reflection.getOrCreateKotlinClass(VpnManager.class), null, null), (TrafficCounters)single.get(Reflection.getOrCreateKotlinClass(TrafficCounters.class), null, null), (VpnService2)single.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null));
   }
}
