package app.di3;

import user.session.UserSessionRepository;
import vpn.api.VpnService;

/**
 * Builds UserSessionRepository from VpnService alone. The parameters argument never reaches the
 * constructor.
 */
public final class UserSessionRepositoryFactory extends w8.j_2 implements v8.p_2 {
   public static final UserSessionRepositoryFactory INSTANCE = new UserSessionRepositoryFactory();

   public UserSessionRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new UserSessionRepository((VpnService)factory.a(w8.w_2.a(VpnService.class), null, null));
   }
}
