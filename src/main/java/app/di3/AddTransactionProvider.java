/*
 * Supplies Koin with a two-argument function that turns the resolving scope into a new
 * AddTransactionUseCase on every request; the parameters holder is null-checked but never read.
 */
package app.di3;

import app.repository.AddTransactionUseCase;
import app.traffic.AuthSessionHandler;
import vpn.api.ServerApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds AddTransactionUseCase from ServerApi, AuthSessionHandler. appModule registers it as kind 2
 * (factory) under AddTransactionUseCase.
 */
public final class AddTransactionProvider extends Lambda implements Function2 {
   /**
    * Holds no state, so one shared instance can serve every resolution.
    */
   public static final AddTransactionProvider INSTANCE = new AddTransactionProvider();

   public AddTransactionProvider() {
      // Arity 2 matches Function2's call with the scope receiver and the parameters holder.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // The AuthSessionHandler fetched here is the registered single, so every
      // AddTransactionUseCase shares one handler.
      return new AddTransactionUseCase((ServerApi)factory.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null), (AuthSessionHandler)factory.get(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null));
   }
}
