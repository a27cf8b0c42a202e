/*
 * Koin creation function that builds a UserRemoteSource around a VpnService looked up in the
 * calling scope, ignoring the request parameters beyond a null check.
 */
package app.di3;

import userusecase.UserRemoteSource;
import vpn.api.VpnService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class UserRemoteSourceFactory extends Lambda implements Function2 {
   public static final UserRemoteSourceFactory INSTANCE = new UserRemoteSourceFactory();

   public UserRemoteSourceFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // Each call makes a new UserRemoteSource; whether the VpnService inside it is shared depends
      // on how VpnService is bound.
      return new UserRemoteSource((VpnService)factory.get(Reflection.getOrCreateKotlinClass(VpnService.class), null, null));
   }
}
