package app.di3;

import userusecase.UserSyncUseCase;
import vpn.api.VpnService;

/**
 * Builds UserSyncUseCase from VpnService alone. The parameters argument is never passed on.
 */
public final class UserSyncFactory extends w8.j_2 implements v8.p_2 {
   public static final UserSyncFactory INSTANCE = new UserSyncFactory();

   public UserSyncFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new UserSyncUseCase((VpnService)factory.a(w8.w_2.a(VpnService.class), null, null));
   }
}
