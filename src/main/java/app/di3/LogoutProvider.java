/*
 * Builds a new LogoutUseCase on each request from AccountApi, VpnService2 and AuthSessionHandler,
 * resolved in that order from the Koin scope.
 */
package app.di3;

import app.errors.LogoutUseCase;
import app.traffic.AuthSessionHandler;
import vpn.api.AccountApi;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds LogoutUseCase from AccountApi, VpnService2, AuthSessionHandler. appModule registers it as
 * kind 2 (factory) under LogoutUseCase.
 */
public final class LogoutProvider extends Lambda implements Function2 {
   /**
    * Stateless, so one instance is shared.
    */
   public static final LogoutProvider INSTANCE = new LogoutProvider();

   public LogoutProvider() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      // Both arguments are null-checked before any lookup; the parameters go unused.
      Intrinsics.checkNotNullParameter(it, "it");
      // AuthSessionHandler is a single, so every LogoutUseCase receives the same handler;
      // resolving it may first build that handler and the singles it depends on.
      return new LogoutUseCase((AccountApi)factory.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null), (VpnService2)factory.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null), (AuthSessionHandler)factory.get(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null));
   }
}
