/*
 * Produces a new AutoConnectServerSettingsUseCase each time the scope is asked for one, wiring in
 * VpnService2 and then ServersUseCase2; AutoConnectManagerProvider requests it this way.
 */
package app.di3;

import app.domain.connection.AutoConnectServerSettingsUseCase;
import app.servers.ServersUseCase2;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds AutoConnectServerSettingsUseCase from VpnService2, ServersUseCase2. appModule registers it
 * as kind 2 (factory) under AutoConnectServerSettingsUseCase.
 */
public final class AutoConnectServerSettingsProvider extends Lambda implements Function2 {
   /**
    * No state is kept, so one shared instance suffices.
    */
   public static final AutoConnectServerSettingsProvider INSTANCE = new AutoConnectServerSettingsProvider();

   public AutoConnectServerSettingsProvider() {
      // Arity 2 tells the Kotlin runtime this lambda takes the scope and the parameters.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      // The parameters holder is checked but not used: the use case takes nothing from the caller.
      Intrinsics.checkNotNullParameter(it, "it");
      return new AutoConnectServerSettingsUseCase((VpnService2)factory.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null), (ServersUseCase2)factory.get(Reflection.getOrCreateKotlinClass(ServersUseCase2.class), null, null));
   }
}
