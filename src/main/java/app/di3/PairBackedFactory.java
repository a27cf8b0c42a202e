package app.di3;

import app.notify.NotificationRegistrar;
import app.traffic.AuthSessionHandler;
import vpn.api.SessionStore;

/**
 * Builds NotificationRegistrar, not a pair type. appModule registers it as kind 2 (factory) under
 * NotificationRegistrar.
 */
public final class PairBackedFactory extends w8.j_2 implements v8.p_2 {
   public static final PairBackedFactory INSTANCE = new PairBackedFactory();

   public PairBackedFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      // AuthSessionHandler comes from a kind 1 (single) definition in appModule.
      return new NotificationRegistrar((SessionStore)factory.a(w8.w_2.a(SessionStore.class), null, null), (AuthSessionHandler)factory.a(w8.w_2.a(AuthSessionHandler.class), null, null));
   }
}
