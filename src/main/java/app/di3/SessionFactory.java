package app.di3;

import app.repository.UserRepositoryHolder;
import app.traffic.AuthSessionHandler;
import app.traffic.TrafficStats;
import splash.SplashUseCase;
import vpn.api.VpnService;

/**
 * Builds SplashUseCase, not a session type. The constructor order is UserRepositoryHolder,
 * AuthSessionHandler, TrafficStats, then VpnService.
 */
public final class SessionFactory extends w8.j_2 implements v8.p_2 {
   public static final SessionFactory INSTANCE = new SessionFactory();

   public SessionFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new SplashUseCase((UserRepositoryHolder)factory.a(w8.w_2.a(UserRepositoryHolder.class), null, null), (AuthSessionHandler)factory.a(w8.w_2.a(AuthSessionHandler.class), null, null), (TrafficStats)factory.a(w8.w_2.a(TrafficStats.class), null, null), (VpnService)factory.a(w8.w_2.a(VpnService.class), null, null));
   }
}
