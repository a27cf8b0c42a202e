package app.di3;

import app.repository.GetCurrentPaymentPlanUseCase;
import app.repository.GetPaymentPlanUseCase;
import app.repository.UserRepositoryHolder;
import app.traffic.TrafficStats;

/**
 * Builds GetCurrentPaymentPlanUseCase. The arguments go in the order TrafficStats,
 * UserRepositoryHolder, GetPaymentPlanUseCase, and the last two are kind 2 in appModule.
 */
public final class TripleDependencyFactory extends w8.j_2 implements v8.p_2 {
   public static final TripleDependencyFactory INSTANCE = new TripleDependencyFactory();

   public TripleDependencyFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new GetCurrentPaymentPlanUseCase((TrafficStats)factory.a(w8.w_2.a(TrafficStats.class), null, null), (UserRepositoryHolder)factory.a(w8.w_2.a(UserRepositoryHolder.class), null, null), (GetPaymentPlanUseCase)factory.a(w8.w_2.a(GetPaymentPlanUseCase.class), null, null));
   }
}
