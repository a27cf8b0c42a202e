/*
 * Registers ChoosePlanViewModel as a root-scope factory. The static MODULE applies module(), which
 * binds the class to createChoosePlanViewModel. Every request calls that method, which resolves
 * GetPaymentPlansUseCase and AuthSessionHandler from the scope and returns a new view model.
 */
package app.di2;

import app.chooseplan.actions.ChoosePlanViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.di.FactoryDeclarations;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinitionKt;
import app.repository.GetPaymentPlansUseCase;
import app.traffic.AuthSessionHandler;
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

public final class ProfileModelModule {

    /**
     * Filled once at class load through module(), with createdAtStart false.
     */
    public static final Module MODULE = ModuleDSLKt.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            Unit module;
            module = ProfileModelModule.module((Module) obj);
            return module;
        }
    });

    public ProfileModelModule() {
    }

    /**
     * Holds one definition only, keyed by ChoosePlanViewModel with no qualifier, so this class is
     * the sole lookup type.
     */
    public static final Unit module(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2<Scope, ParametersHolder, ChoosePlanViewModel> choosePlanDefinition = ProfileModelModule::createChoosePlanViewModel;
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition choosePlanBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ChoosePlanViewModel.class), null, choosePlanDefinition, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(choosePlanBean, module, BeanDefinitionKt.indexKey(choosePlanBean.getPrimaryType(), null, rootScopeQualifier), false);
        return Unit.INSTANCE;
    }

    /**
     * Resolves the two dependencies by class in constructor order; a missing definition for either
     * fails the request. PaymentModule also requests AuthSessionHandler, so both view models
     * resolve it through the same key.
     */
    public static final ChoosePlanViewModel createChoosePlanViewModel(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ChoosePlanViewModel((GetPaymentPlansUseCase) scope.get(Reflection.getOrCreateKotlinClass(GetPaymentPlansUseCase.class), null, null), (AuthSessionHandler) scope.get(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null));
    }
}
