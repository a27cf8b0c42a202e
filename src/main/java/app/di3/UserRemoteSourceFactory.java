package app.di3;

import userusecase.UserRemoteSource;
import vpn.api.VpnService;

/**
 * Builds UserRemoteSource from VpnService alone. appModule registers it as kind 2 under
 * UserRemoteSource.
 */
public final class UserRemoteSourceFactory extends w8.j_2 implements v8.p_2 {
   public static final UserRemoteSourceFactory INSTANCE = new UserRemoteSourceFactory();

   public UserRemoteSourceFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new UserRemoteSource((VpnService)factory.a(w8.w_2.a(VpnService.class), null, null));
   }
}
