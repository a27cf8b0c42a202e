package app.di2;

import app.common.k0_2;

import obvator.ObvaTorViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import userusecase.ObvaTorUseCase;

/**
 * Builds ObvaTorViewModel. Its ObvaTorUseCase is resolved from the same scope by type,
 * with both extra arguments null.
 */
public final class StateViewModelFactory extends Lambda implements Function2 {
    public static final StateViewModelFactory INSTANCE = new StateViewModelFactory();

    public StateViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ua.a_2 scope = (ua.a_2) obj;
        k0_2.f(scope, "$this$viewModel");
        k0_2.f((ra.a_2) obj2, "it");
        return new ObvaTorViewModel((ObvaTorUseCase) scope.a(Reflection.getOrCreateKotlinClass(ObvaTorUseCase.class), null, null));
    }
}
