/*
 * Registers a factory for CreateAccountDialogViewModel, whose construction mixes a value supplied
 * by the caller with injected services. The static MODULE runs module() to add the definition. On
 * each request Koin calls createCreateAccountDialogViewModel with the resolving scope and the
 * parameters the caller passed, and returns a new view model every time.
 */
package app.di2;

import analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import app.di.FactoryDeclarations;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinitionKt;
import app.errors.CreateAccountUseCase;
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel;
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

public final class CreateAccountModule {

    public static final Module MODULE = ModuleDSLKt.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            Unit module;
            module = CreateAccountModule.module((Module) obj);
            return module;
        }
    });

    public CreateAccountModule() {
    }

    public static final Unit module(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2<Scope, ParametersHolder, CreateAccountDialogViewModel> createAccountDefinition = CreateAccountModule::createCreateAccountDialogViewModel;
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Root scope, no qualifier, no secondary types: the view model is found only by its own
        // class.
        BeanDefinition createAccountBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(CreateAccountDialogViewModel.class), null, createAccountDefinition, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(createAccountBean, module, BeanDefinitionKt.indexKey(createAccountBean.getPrimaryType(), null, rootScopeQualifier), false);
        return Unit.INSTANCE;
    }

    /**
     * The caller must pass an AccountType as the first parameter of the request. elementAt(0, ...)
     * reads index 0 and the result is cast to that type, so omitting it or passing another type
     * makes resolution fail. CreateAccountUseCase and AnalyticsTracker come from the scope by
     * class.
     */
    public static final CreateAccountDialogViewModel createCreateAccountDialogViewModel(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        return new CreateAccountDialogViewModel((CreateAccountDialogViewModel.AccountType) params.elementAt(0, Reflection.getOrCreateKotlinClass(CreateAccountDialogViewModel.AccountType.class)), (CreateAccountUseCase) scope.get(Reflection.getOrCreateKotlinClass(CreateAccountUseCase.class), null, null), (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
    }
}
