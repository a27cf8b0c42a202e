package app.di3;

import app.errors.ErrorMapper;
import vpn.api.AccountApi;

/**
 * Builds ErrorMapper from AccountApi, the same single dependency that LoginUseCase takes. It is
 * registered as kind 2.
 */
public final class ErrorMapperFactory extends w8.j_2 implements v8.p_2 {
   public static final ErrorMapperFactory INSTANCE = new ErrorMapperFactory();

   public ErrorMapperFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new ErrorMapper((AccountApi)factory.a(w8.w_2.a(AccountApi.class), null, null));
   }
}
