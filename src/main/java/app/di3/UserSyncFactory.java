/*
 * Koin creation function that resolves a VpnService from the calling scope and returns a new
 * UserSyncUseCase built on it.
 */
package app.di3;

import userusecase.UserSyncUseCase;
import vpn.api.VpnService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class UserSyncFactory extends Lambda implements Function2 {
   public static final UserSyncFactory INSTANCE = new UserSyncFactory();

   public UserSyncFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // A new use case is created per invocation; if VpnService cannot be resolved, the lookup
      // throws before the constructor runs.
      return new UserSyncUseCase((VpnService)factory.get(Reflection.getOrCreateKotlinClass(VpnService.class), null, null));
   }
}
