/*
 * Koin creation function that appModule binds to SplashUseCase as a factory. invoke resolves four
 * dependencies from the calling scope and hands them straight to the constructor, ignoring the
 * request parameters beyond a null check.
 */
package app.di3;

import app.repository.UserRepositoryHolder;
import app.traffic.AuthSessionHandler;
import billing.BillingManager;
import splash.SplashUseCase;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds SplashUseCase, not a session type. The constructor order is UserRepositoryHolder,
 * AuthSessionHandler, BillingClientManager, then VpnService2.
 */
public final class SessionFactory extends Lambda implements Function2 {
   /**
    * Stateless shared instance that appModule passes as the definition's creation function.
    */
   public static final SessionFactory INSTANCE = new SessionFactory();

   public SessionFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // Lookups run in argument order. UserRepositoryHolder is a factory type, so each new
      // SplashUseCase receives a newly built holder, while the AuthSessionHandler singleton is
      // shared across them. A failing lookup throws before any later argument is resolved.
      return new SplashUseCase((UserRepositoryHolder)factory.get(Reflection.getOrCreateKotlinClass(UserRepositoryHolder.class), null, null), (AuthSessionHandler)factory.get(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null), (BillingManager)factory.get(Reflection.getOrCreateKotlinClass(BillingManager.class), null, null), (VpnService2)factory.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null));
   }
}
