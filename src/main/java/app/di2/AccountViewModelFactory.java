package app.di2;

import app.ads.AuthUserStore;
import app.ads.CanShowAdsUseCase;

import app.traffic.AuthSessionHandler;

import app.common.k0_2;

import app.home.observers.ConnectionViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.errors.LogoutUseCase;

import userusecase.UserIpUseCase;

/**
 * Builds ConnectionViewModel from five dependencies. Each is resolved from the scope by type, with
 * null for both extra arguments.
 */
public final class AccountViewModelFactory extends Lambda implements Function2 {
    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory();

    public AccountViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ua.a_2 scope = (ua.a_2) obj;
        k0_2.f(scope, "$this$viewModel");
        k0_2.f((ra.a_2) obj2, "it");
        // Argument order must match the ConnectionViewModel constructor: logout, session handler,
        // user IP, ads check, user store.
        return new ConnectionViewModel((LogoutUseCase) scope.a(Reflection.getOrCreateKotlinClass(LogoutUseCase.class), null, null), (AuthSessionHandler) scope.a(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null), (UserIpUseCase) scope.a(Reflection.getOrCreateKotlinClass(UserIpUseCase.class), null, null), (CanShowAdsUseCase) scope.a(Reflection.getOrCreateKotlinClass(CanShowAdsUseCase.class), null, null), (AuthUserStore) scope.a(Reflection.getOrCreateKotlinClass(AuthUserStore.class), null, null));
    }
}
