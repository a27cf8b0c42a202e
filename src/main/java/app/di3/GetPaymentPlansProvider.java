/*
 * Turns the Koin scope into a fresh GetPaymentPlansUseCase by resolving ServerApi and then
 * BillingManager.
 */
package app.di3;

import app.repository.GetPaymentPlansUseCase;
import billing.BillingManager;
import vpn.api.ServerApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds GetPaymentPlansUseCase from ServerApi, BillingManager. appModule registers it as kind 2
 * (factory) under GetPaymentPlansUseCase.
 */
public final class GetPaymentPlansProvider extends Lambda implements Function2 {
   /**
    * Holds no state, so a single shared instance serves every request.
    */
   public static final GetPaymentPlansProvider INSTANCE = new GetPaymentPlansProvider();

   public GetPaymentPlansProvider() {
      // Arity 2: scope receiver plus parameters holder, as Function2 expects.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      // Both arguments must be non-null; the parameters holder is otherwise unused.
      Intrinsics.checkNotNullParameter(it, "it");
      // The wiring matches GetPaymentPlanProvider, differing only in the use case constructed.
      return new GetPaymentPlansUseCase((ServerApi)factory.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null), (BillingManager)factory.get(Reflection.getOrCreateKotlinClass(BillingManager.class), null, null));
   }
}
