/*
 * Koin definition lambda that looks up a VpnService2 in the calling scope and wraps it in a new
 * UserRepositoryHolder on every call.
 */
package app.di3;

import app.repository.UserRepositoryHolder;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds UserRepositoryHolder from VpnService2. appModule registers it as kind 2 (factory) under
 * UserRepositoryHolder.
 */
public final class UserRepositoryProvider extends Lambda implements Function2 {
   public static final UserRepositoryProvider INSTANCE = new UserRepositoryProvider();

   public UserRepositoryProvider() {
      // Arity 2: the receiver scope and the parameters holder.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // The parameters holder is never read. VpnService2 is resolved by class alone, and Koin
      // throws if no binding exists.
      return new UserRepositoryHolder((VpnService2)factory.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null));
   }
}
