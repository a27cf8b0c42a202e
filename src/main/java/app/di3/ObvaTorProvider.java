/*
 * Creates a new ObvaTorUseCase per lookup from the VpnService2 held by the Koin scope.
 */
package app.di3;

import userusecase.ObvaTorUseCase;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ObvaTorUseCase from VpnService2. appModule registers it as kind 2 (factory) under
 * ObvaTorUseCase.
 */
public final class ObvaTorProvider extends Lambda implements Function2 {
   /**
    * Holds no state, so one shared instance serves every call.
    */
   public static final ObvaTorProvider INSTANCE = new ObvaTorProvider();

   public ObvaTorProvider() {
      // Arity 2 matches Function2: scope receiver, then parameters.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // Only the unqualified VpnService2 definition is consulted; the parameters holder is checked
      // for null and ignored.
      return new ObvaTorUseCase((VpnService2)factory.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null));
   }
}
