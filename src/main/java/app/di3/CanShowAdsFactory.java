/*
 * Two-argument Koin lambda: Koin supplies the resolving scope and the request parameters, and
 * invoke pulls one dependency out of that scope to return a new CanShowAdsUseCase.
 */
package app.di3;

import app.ads.CanShowAdsUseCase;
import app.auth2.DataUserRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds CanShowAdsUseCase from DataUserRepository only. appModule registers it as kind 2 under
 * CanShowAdsUseCase.
 */
public final class CanShowAdsFactory extends Lambda implements Function2 {
   /**
    * One shared instance is enough because the lambda holds no state between calls.
    */
   public static final CanShowAdsFactory INSTANCE = new CanShowAdsFactory();

   public CanShowAdsFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // The repository is looked up on every call by class alone; whether successive use cases
      // share one repository depends on how that repository is bound.
      return new CanShowAdsUseCase((DataUserRepository)factory.get(Reflection.getOrCreateKotlinClass(DataUserRepository.class), null, null));
   }
}
