package app.di3;

import app.ads.CanShowAdsUseCase;
import vpn.api.VpnService;

/**
 * Builds CanShowAdsUseCase from VpnService only. appModule registers it as kind 2 under
 * CanShowAdsUseCase.
 */
public final class CanShowAdsFactory extends w8.j_2 implements v8.p_2 {
   public static final CanShowAdsFactory INSTANCE = new CanShowAdsFactory();

   public CanShowAdsFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new CanShowAdsUseCase((VpnService)factory.a(w8.w_2.a(VpnService.class), null, null));
   }
}
