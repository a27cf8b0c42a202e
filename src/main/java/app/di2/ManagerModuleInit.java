package app.di2;

import app.common.k0_2;

import data.AppRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import qa.a_2;

/**
 * Fills the module with one definition, for AppRepository, built by RepositoryDefinition.
 */
public final class ManagerModuleInit extends Lambda implements Function1 {
    public static final ManagerModuleInit INSTANCE = new ManagerModuleInit();

    public ManagerModuleInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        a_2 module = (a_2) obj;
        k0_2.f(module, "$this$module");
        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        sa.b_2 qualifier = ta.a_2.f;
        l8.o_2 secondaryTypes = l8.o_2.a;
        // Same shape as the definition in ViewModelModuleInit; only the factory, the target class
        // and the fifth argument (1 here, 2 there) differ.
        ma.a_2<?> definition = new ma.a_2(qualifier, Reflection.getOrCreateKotlinClass(AppRepository.class), null, repositoryDefinition, 1, secondaryTypes);
        oa.c_2 instanceFactory = e5.a_2.a(definition, module, m3.a_2.p(definition.b, null, qualifier), false);
        // Eagerly created singletons are kept by the module
        if (module.a) {
            module.b.add(instanceFactory);
        }
        return Unit.INSTANCE;
    }
}
