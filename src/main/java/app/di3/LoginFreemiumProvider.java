/*
 * Resolves AccountApi from the Koin scope and wraps it in a new LoginFreemiumUseCase on every
 * request.
 */
package app.di3;

import app.errors.LoginFreemiumUseCase;
import vpn.api.AccountApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds LoginFreemiumUseCase from AccountApi. appModule registers it as kind 2 (factory) under
 * LoginFreemiumUseCase.
 */
public final class LoginFreemiumProvider extends Lambda implements Function2 {
   /**
    * Stateless, so one instance is shared.
    */
   public static final LoginFreemiumProvider INSTANCE = new LoginFreemiumProvider();

   public LoginFreemiumProvider() {
      // Arity 2 for the scope and parameters arguments of Function2.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      // Throws if the parameters holder is null, even though nothing is read from it.
      Intrinsics.checkNotNullParameter(it, "it");
      return new LoginFreemiumUseCase((AccountApi)factory.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null));
   }
}
