/*
 * Resolves eight dependencies from the Koin scope in constructor order and passes them to
 * AuthSessionHandler. Because the result is a single, Koin runs this at most once and hands the
 * same handler to later lookups, such as those made by AddTransactionProvider,
 * AuthUserStoreProvider and LogoutProvider.
 */
package app.di3;

import app.traffic.AuthSessionHandler;
import app.traffic.AutoConnectManager;
import app.traffic.ConnectionManager;
import app.traffic.CurrentServerManager;
import app.traffic.TrafficLogger;
import billing.BillingManager;
import vpn.api.AccountApi;
import vpn.api.SessionStore;
import vpn.api.VpnService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds AuthSessionHandler from AccountApi, VpnService2, SessionStore, ConnectionManager,
 * AutoConnectManager, CurrentServerManager, BillingManager, TrafficLogger. appModule registers it
 * as kind 1 (single) under AuthSessionHandler.
 */
public final class AuthSessionHandlerProvider extends Lambda implements Function2 {
   public static final AuthSessionHandlerProvider INSTANCE = new AuthSessionHandlerProvider();

   public AuthSessionHandlerProvider() {
      // Arity 2: the scope receiver and the parameters holder.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope single = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // Fails before any lookup if Koin passes a null scope or parameters holder.
      Intrinsics.checkNotNullParameter(single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      // Each get uses no qualifier and no parameters; resolving ConnectionManager and
      // AutoConnectManager here builds those singles first if they don't exist yet, and a missing
      // definition for any of the eight aborts the construction.
      return new AuthSessionHandler((AccountApi)single.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null), (VpnService2)single.get(Reflection.getOrCreateKotlinClass(VpnService2.class), null, null), (SessionStore)single.get(Reflection.getOrCreateKotlinClass(SessionStore.class), null, null), (ConnectionManager)single.get(Reflection.getOrCreateKotlinClass(ConnectionManager.class), null, null), (AutoConnectManager)single.get(Reflection.getOrCreateKotlinClass(AutoConnectManager.class), null, null), (CurrentServerManager)single.get(Reflection.getOrCreateKotlinClass(CurrentServerManager.class), null, null), (BillingManager)single.get(Reflection.getOrCreateKotlinClass(BillingManager.class), null, null), (TrafficLogger)single.get(Reflection.getOrCreateKotlinClass(TrafficLogger.class), null, null));
   }
}
