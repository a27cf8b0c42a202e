/*
 * Koin creation function that builds a ContactRepository from two dependencies looked up in the
 * calling scope, a VpnService and the AuthSessionHandler. It reads no request parameters and only
 * null-checks its arguments before the lookups.
 */
package app.di3;

import app.traffic.AuthSessionHandler;
import contact.ContactRepository;
import vpn.api.VpnService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContactFactory extends Lambda implements Function2 {
   public static final ContactFactory INSTANCE = new ContactFactory();

   public ContactFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // Java evaluates the arguments left to right, so VpnService is resolved first; if that
      // lookup throws, AuthSessionHandler is never resolved.
      return new ContactRepository((VpnService)factory.get(Reflection.getOrCreateKotlinClass(VpnService.class), null, null), (AuthSessionHandler)factory.get(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null));
   }
}
