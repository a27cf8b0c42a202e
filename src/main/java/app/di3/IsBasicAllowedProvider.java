/*
 * Creates a new IsBasicAllowedUseCase from the scope's VpnService2 on each lookup, ignoring the
 * call parameters beyond a null check.
 */
package app.di3;

import app.domain.connection.IsBasicAllowedUseCase;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds IsBasicAllowedUseCase from VpnService2. appModule registers it as kind 2 (factory) under
 * IsBasicAllowedUseCase.
 */
public final class IsBasicAllowedProvider extends Lambda implements Function2 {
   /**
    * Stateless, so one instance is shared.
    */
   public static final IsBasicAllowedProvider INSTANCE = new IsBasicAllowedProvider();

   public IsBasicAllowedProvider() {
      // Arity 2 matches Function2.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // Because this is a factory, each AccountTypeViewModel built by
      // AccountTypeViewModelDefinition receives its own use case from this call.
      return new IsBasicAllowedUseCase((VpnService2)factory.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null));
   }
}
