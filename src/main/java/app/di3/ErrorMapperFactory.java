/*
 * Koin creation function that builds an ErrorMapper from an AccountApi looked up in the calling
 * scope; the parameters holder is null-checked but never read.
 */
package app.di3;

import app.errors.ErrorMapper;
import vpn.api.AccountApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ErrorMapperFactory extends Lambda implements Function2 {
   public static final ErrorMapperFactory INSTANCE = new ErrorMapperFactory();

   public ErrorMapperFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // AccountApi is looked up by class only, with no qualifier and no parameters, so whichever
      // AccountApi binding this scope can see is used.
      return new ErrorMapper((AccountApi)factory.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null));
   }
}
