/*
 * Creation function that appModule binds to NotificationRegistrar as a factory: each invoke
 * resolves a SessionStore and the AuthSessionHandler from the scope and builds a new registrar
 * from that pair.
 */
package app.di3;

import app.notify.NotificationRegistrar;
import app.traffic.AuthSessionHandler;
import vpn.api.SessionStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class PairBackedFactory extends Lambda implements Function2 {
   public static final PairBackedFactory INSTANCE = new PairBackedFactory();

   public PairBackedFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // AuthSessionHandler is a singleton in appModule, so successive registrars are distinct
      // objects that share one handler; whether they share a SessionStore depends on that type's
      // own binding.
      return new NotificationRegistrar((SessionStore)factory.get(Reflection.getOrCreateKotlinClass(SessionStore.class), null, null), (AuthSessionHandler)factory.get(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null));
   }
}
