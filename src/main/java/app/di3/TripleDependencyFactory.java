/*
 * Koin creation function that appModule registers for GetCurrentPaymentPlanUseCase as a factory:
 * invoke resolves three collaborators from the scope and returns a new use case that holds them.
 */
package app.di3;

import app.repository.GetCurrentPaymentPlanUseCase;
import app.repository.GetPaymentPlanUseCase;
import app.repository.UserRepositoryHolder;
import billing.BillingManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds GetCurrentPaymentPlanUseCase. The arguments go in the order BillingClientManager,
 * UserRepositoryHolder (the unattached-purchase check), GetPaymentPlanUseCase; the last is kind 2 in appModule.
 */
public final class TripleDependencyFactory extends Lambda implements Function2 {
   /**
    * Holds no state, so this single instance can serve every request Koin makes.
    */
   public static final TripleDependencyFactory INSTANCE = new TripleDependencyFactory();

   public TripleDependencyFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // UserRepositoryHolder and GetPaymentPlanUseCase are both factory types in appModule, so
      // each call builds fresh instances of them for this use case. If any of the three lookups
      // throws, construction stops and no use case is returned.
      return new GetCurrentPaymentPlanUseCase((BillingManager)factory.get(Reflection.getOrCreateKotlinClass(BillingManager.class), null, null), (UserRepositoryHolder)factory.get(Reflection.getOrCreateKotlinClass(UserRepositoryHolder.class), null, null), (GetPaymentPlanUseCase)factory.get(Reflection.getOrCreateKotlinClass(GetPaymentPlanUseCase.class), null, null));
   }
}
