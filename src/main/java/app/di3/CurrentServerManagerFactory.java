package app.di3;

import app.traffic.CurrentServerManager;
import app.traffic.VpnClient;
import vpn.api.AccountApi;
import vpn.api.ServerRepository;

/**
 * This is the only provider shown whose receiver is named single. appModule registers it as kind 1
 * and adds it only when module.a is true.
 */
public final class CurrentServerManagerFactory extends w8.j_2 implements v8.p_2 {
   public static final CurrentServerManagerFactory INSTANCE = new CurrentServerManagerFactory();

   public CurrentServerManagerFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 single = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(single, "$this$single");
      c3.k0_2.f(it, "it");
      return new CurrentServerManager((VpnClient)single.a(w8.w_2.a(VpnClient.class), null, null), (AccountApi)single.a(w8.w_2.a(AccountApi.class), null, null), (ServerRepository)single.a(w8.w_2.a(ServerRepository.class), null, null));
   }
}
