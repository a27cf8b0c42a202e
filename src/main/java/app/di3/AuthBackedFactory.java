package app.di3;

import app.errors.LoginUseCase;
import vpn.api.AccountApi;

/**
 * Builds LoginUseCase from AccountApi alone. appModule registers it as kind 2 (factory) under
 * LoginUseCase.
 */
public final class AuthBackedFactory extends w8.j_2 implements v8.p_2 {
   public static final AuthBackedFactory INSTANCE = new AuthBackedFactory();

   public AuthBackedFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new LoginUseCase((AccountApi)factory.a(w8.w_2.a(AccountApi.class), null, null));
   }
}
