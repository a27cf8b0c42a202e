/*
 * Koin definition function for the dialog view model. ViewModelModuleInit registers it with
 * Kind.Factory, so every resolution runs invoke again and yields a fresh ObvaTorDialogViewModel.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;

import obvator.ObvaTorDialogViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import userusecase.ObvaTorUseCase;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ObvaTorDialogViewModel. Its ObvaTorUseCase is resolved from the same scope by type,
 * with both extra arguments null.
 */
public final class StateViewModelFactory extends Lambda implements Function2 {
    public static final StateViewModelFactory INSTANCE = new StateViewModelFactory();

    public StateViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        // Construction never starts if no unqualified ObvaTorUseCase definition is reachable,
        // because the lookup throws first.
        return new ObvaTorDialogViewModel((ObvaTorUseCase) scope.get(Reflection.getOrCreateKotlinClass(ObvaTorUseCase.class), null, null));
    }
}
