package app.di2;

import app.common.k0_2;

import obvator.ObvaTorViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import qa.a_2;

/**
 * Registers ObvaTorViewModel through StateViewModelFactory.
 */
public final class ViewModelModuleInit extends Lambda implements Function1 {
    public static final ViewModelModuleInit INSTANCE = new ViewModelModuleInit();

    public ViewModelModuleInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        a_2 module = (a_2) obj;
        k0_2.f(module, "$this$module");
        StateViewModelFactory stateViewModelFactory = StateViewModelFactory.INSTANCE;
        sa.b_2 qualifier = ta.a_2.f;
        l8.o_2 secondaryTypes = l8.o_2.a;
        ma.a_2<?> definition = new ma.a_2(qualifier, Reflection.getOrCreateKotlinClass(ObvaTorViewModel.class), null, stateViewModelFactory, 2, secondaryTypes);
        // Unlike ManagerModuleInit, the returned factory is dropped and nothing is added to
        // module.b, whatever module.a holds.
        e5.b_2.a(definition, module, m3.a_2.p(definition.b, null, qualifier), false);
        return Unit.INSTANCE;
    }
}
