/*
 * Creation function for the CurrentServerManager singleton in appModule: invoke resolves
 * VpnManager, AccountApi and ServerRepository from the scope and passes them to the constructor in
 * that order. Because the definition is Kind.Singleton, Koin runs it once per container, either at
 * startup when queued eagerly or on first request.
 */
package app.di3;

import app.traffic.CurrentServerManager;
import app.traffic.VpnManager;
import vpn.api.AccountApi;
import vpn.api.ServerRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CurrentServerManagerFactory extends Lambda implements Function2 {
   public static final CurrentServerManagerFactory INSTANCE = new CurrentServerManagerFactory();

   public CurrentServerManagerFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope single = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // The null-check label names the single receiver, which matches how appModule registers this
      // lambda.
      Intrinsics.checkNotNullParameter(single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      return new CurrentServerManager((VpnManager)single.get(Reflection.getOrCreateKotlinClass(VpnManager.class), null, null), (AccountApi)single.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null), (ServerRepository)single.get(Reflection.getOrCreateKotlinClass(ServerRepository.class), null, null));
   }
}
