/*
 * Registers a single factory for SplashViewModel in the root scope. The static MODULE runs
 * module(), which wires the class to createSplashViewModel. On each request Koin calls that
 * method, which pulls three collaborators from the resolving scope and constructs a new view
 * model.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;
import app.di.FactoryDeclarations;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinitionKt;
import migration.MigrationHolder;
import app.notify.NotificationRegistrar;
import splash.SplashViewModel;
import splash.SplashUseCase;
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

public final class CardModule {

    public static final Module MODULE = ModuleDSLKt.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            Unit module;
            module = CardModule.module((Module) obj);
            return module;
        }
    });

    public CardModule() {
    }

    /**
     * The key is built from SplashViewModel's class with a null qualifier and the root scope
     * qualifier, matching the definition's own fields so that a lookup by class finds it.
     */
    public static final Unit module(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2<Scope, ParametersHolder, SplashViewModel> splashDefinition = CardModule::createSplashViewModel;
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition splashBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, splashDefinition, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(splashBean, module, BeanDefinitionKt.indexKey(splashBean.getPrimaryType(), null, rootScopeQualifier), false);
        return Unit.INSTANCE;
    }

    /**
     * NotificationRegistrar, MigrationHolder and SplashUseCase are fetched by class only, in
     * constructor order. The injected parameters are null-checked but not read, and a missing
     * definition for any of the three makes the request fail.
     */
    public static final SplashViewModel createSplashViewModel(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SplashViewModel((NotificationRegistrar) scope.get(Reflection.getOrCreateKotlinClass(NotificationRegistrar.class), null, null), (MigrationHolder) scope.get(Reflection.getOrCreateKotlinClass(MigrationHolder.class), null, null), (SplashUseCase) scope.get(Reflection.getOrCreateKotlinClass(SplashUseCase.class), null, null));
    }
}
