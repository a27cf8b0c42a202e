/*
 * Builds a ConnectionViewModel by resolving each of its five constructor dependencies from the
 * Koin scope it is called on. It is a stateless two-argument function shared through INSTANCE,
 * shaped as Scope plus ParametersHolder, which is the form Koin definition functions take. The
 * parameters holder is checked for null but is not otherwise read.
 */
package app.di2;

import app.ads.AuthUserStore;
import app.ads.CanShowAdsUseCase;

import app.traffic.AuthSessionHandler;

import kotlin.jvm.internal.Intrinsics;

import app.home.observers.ConnectionViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.errors.LogoutUseCase;

import userusecase.UserIpUseCase;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AccountViewModelFactory extends Lambda implements Function2 {
    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory();

    public AccountViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        // Each dependency is looked up by its Kotlin class with no qualifier and no parameters.
        // Each one must therefore have an unqualified definition reachable from this scope, or the
        // lookup fails before the view model is constructed.
        return new ConnectionViewModel((LogoutUseCase) scope.get(Reflection.getOrCreateKotlinClass(LogoutUseCase.class), null, null), (AuthSessionHandler) scope.get(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null), (UserIpUseCase) scope.get(Reflection.getOrCreateKotlinClass(UserIpUseCase.class), null, null), (CanShowAdsUseCase) scope.get(Reflection.getOrCreateKotlinClass(CanShowAdsUseCase.class), null, null), (AuthUserStore) scope.get(Reflection.getOrCreateKotlinClass(AuthUserStore.class), null, null));
    }
}
