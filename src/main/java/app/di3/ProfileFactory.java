/*
 * Creation function that appModule binds to VpnProtocolSettingsUseCase as a factory: invoke
 * resolves a VpnService2 and the ConnectionManager and passes both to a new use case in that
 * order.
 */
package app.di3;

import app.domain.connection.VpnProtocolSettingsUseCase;
import app.traffic.ConnectionManager;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProfileFactory extends Lambda implements Function2 {
   public static final ProfileFactory INSTANCE = new ProfileFactory();

   public ProfileFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // ConnectionManager comes from a Singleton definition, so every use case built here works
      // against the same manager instance, while the use case object itself is new on each call.
      return new VpnProtocolSettingsUseCase((VpnService2)factory.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null), (ConnectionManager)factory.get(Reflection.getOrCreateKotlinClass(ConnectionManager.class), null, null));
   }
}
