/*
 * Registers BottomNavViewModel as a factory in the root scope. The static MODULE applies module(),
 * which ties the class to createBottomNavViewModel so that Koin builds a new instance on every
 * request.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;
import app.coroutines.BottomNavViewModel;
import app.di.FactoryDeclarations;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinitionKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

public final class OnboardingModule {

    /**
     * Filled once when the class loads; createdAtStart is false, which does not matter for a
     * module that holds only factories.
     */
    public static final Module MODULE = ModuleDSLKt.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            Unit module;
            module = OnboardingModule.module((Module) obj);
            return module;
        }
    });

    public OnboardingModule() {
    }

    /**
     * Keyed by BottomNavViewModel's class with no qualifier and an empty secondary-type list, so
     * no other type resolves to this definition.
     */
    public static final Unit module(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2<Scope, ParametersHolder, BottomNavViewModel> bottomNavDefinition = OnboardingModule::createBottomNavViewModel;
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition bottomNavBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(BottomNavViewModel.class), null, bottomNavDefinition, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(bottomNavBean, module, BeanDefinitionKt.indexKey(bottomNavBean.getPrimaryType(), null, rootScopeQualifier), false);
        return Unit.INSTANCE;
    }

    /**
     * Needs nothing from the scope, so this definition can be resolved even when no other module
     * is loaded; the parameter holder is only null-checked.
     */
    public static final BottomNavViewModel createBottomNavViewModel(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new BottomNavViewModel();
    }
}
