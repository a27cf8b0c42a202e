/*
 * Koin definition lambda that builds a ServersUseCase2 from four dependencies looked up in the
 * receiving scope. The first argument is cast to Scope and the second to ParametersHolder. Both
 * are null-checked before any lookup, so a null argument fails before any dependency is resolved.
 */
package app.di3;

import app.servers.ServersUseCase2;
import app.traffic.PingApi;
import app.traffic.VpnManager;
import vpn.api.ServerRepository;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ServersUseCase2 from ServerRepository, VpnManager, VpnService2, PingApi. appModule
 * registers it as kind 2 (factory) under ServersUseCase2.
 */
public final class ServersUseCaseProvider extends Lambda implements Function2 {
   public static final ServersUseCaseProvider INSTANCE = new ServersUseCaseProvider();

   public ServersUseCaseProvider() {
      // Arity 2: the receiver scope and the parameters holder.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // Lookups run left to right in constructor order, each by class with no qualifier or
      // parameters. A type with no binding makes Koin throw here, before the use case is
      // constructed.
      return new ServersUseCase2((ServerRepository)factory.get(Reflection.getOrCreateKotlinClass(ServerRepository.class), null, null), (VpnManager)factory.get(Reflection.getOrCreateKotlinClass(VpnManager.class), null, null), (VpnService2)factory.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null), (PingApi)factory.get(Reflection.getOrCreateKotlinClass(PingApi.class), null, null));
   }
}
