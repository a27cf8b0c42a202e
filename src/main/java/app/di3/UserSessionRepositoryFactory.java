/*
 * Koin creation function whose invoke null-checks the scope and parameters, resolves a VpnService
 * by class, and wraps it in a new UserSessionRepository.
 */
package app.di3;

import user.session.UserSessionRepository;
import vpn.api.VpnService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class UserSessionRepositoryFactory extends Lambda implements Function2 {
   public static final UserSessionRepositoryFactory INSTANCE = new UserSessionRepositoryFactory();

   public UserSessionRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // The lookup uses no qualifier and no parameters, so the same VpnService binding is chosen
      // on every call and only the repository object differs.
      return new UserSessionRepository((VpnService)factory.get(Reflection.getOrCreateKotlinClass(VpnService.class), null, null));
   }
}
