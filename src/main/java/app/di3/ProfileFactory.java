package app.di3;

import app.domain.connection.VpnProtocolSettingsUseCase;
import app.traffic.ConnectionManager;
import vpn.api.VpnService;

/**
 * Builds VpnProtocolSettingsUseCase, not a profile type. Its ConnectionManager reaches module.b
 * only when module.a is true.
 */
public final class ProfileFactory extends w8.j_2 implements v8.p_2 {
   public static final ProfileFactory INSTANCE = new ProfileFactory();

   public ProfileFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new VpnProtocolSettingsUseCase((VpnService)factory.a(w8.w_2.a(VpnService.class), null, null), (ConnectionManager)factory.a(w8.w_2.a(ConnectionManager.class), null, null));
   }
}
