package app.di3;

import app.traffic.AuthSessionHandler;
import contact.ContactRepository;
import vpn.api.VpnService;

/**
 * Builds ContactRepository from VpnService and AuthSessionHandler. appModule registers
 * AuthSessionHandler as kind 1 (single).
 */
public final class ContactFactory extends w8.j_2 implements v8.p_2 {
   public static final ContactFactory INSTANCE = new ContactFactory();

   public ContactFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new ContactRepository((VpnService)factory.a(w8.w_2.a(VpnService.class), null, null), (AuthSessionHandler)factory.a(w8.w_2.a(AuthSessionHandler.class), null, null));
   }
}
