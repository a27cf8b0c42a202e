/*
 * Wraps the scope's ServerApi in a new BillingRepositoryHolder on each request; the parameters are
 * only null-checked.
 */
package app.di3;

import app.repository.BillingRepositoryHolder;
import vpn.api.ServerApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds BillingRepositoryHolder from ServerApi. appModule registers it as kind 2 (factory) under
 * BillingRepositoryHolder.
 */
public final class BillingRepositoryProvider extends Lambda implements Function2 {
   /**
    * Stateless, so a single instance serves every lookup.
    */
   public static final BillingRepositoryProvider INSTANCE = new BillingRepositoryProvider();

   public BillingRepositoryProvider() {
      // Arity 2 matches the Function2 contract: scope, then parameters.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // The lookup uses no qualifier, so it takes the unqualified ServerApi definition.
      return new BillingRepositoryHolder((ServerApi)factory.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null));
   }
}
