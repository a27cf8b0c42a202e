/*
 * Registers QuickConnectionViewModel as a root-scope factory. The static MODULE runs module(),
 * which binds the class to createQuickConnectionViewModel. Koin calls that method on each request,
 * resolving ServersUseCase2 and ConnectionManager from the scope and returning a new view model.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;
import app.di.FactoryDeclarations;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinitionKt;
import app.home.observers.QuickConnectionViewModel;
import app.servers.ServersUseCase2;
import app.traffic.ConnectionManager;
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

public final class WalletModule {

    public static final Module MODULE = ModuleDSLKt.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            Unit module;
            module = WalletModule.module((Module) obj);
            return module;
        }
    });

    public WalletModule() {
    }

    /**
     * The key comes from the view model's class with a null qualifier and the root scope
     * qualifier, matching the BeanDefinition's own fields, so a plain get by class finds it.
     */
    public static final Unit module(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2<Scope, ParametersHolder, QuickConnectionViewModel> quickConnectionDefinition = WalletModule::createQuickConnectionViewModel;
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition quickConnectionBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(QuickConnectionViewModel.class), null, quickConnectionDefinition, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(quickConnectionBean, module, BeanDefinitionKt.indexKey(quickConnectionBean.getPrimaryType(), null, rootScopeQualifier), false);
        return Unit.INSTANCE;
    }

    /**
     * Both dependencies are looked up by class only, in constructor order, and a missing
     * definition for either makes the request fail. The parameter holder is null-checked but not
     * read.
     */
    public static final QuickConnectionViewModel createQuickConnectionViewModel(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new QuickConnectionViewModel((ServersUseCase2) scope.get(Reflection.getOrCreateKotlinClass(ServersUseCase2.class), null, null), (ConnectionManager) scope.get(Reflection.getOrCreateKotlinClass(ConnectionManager.class), null, null));
    }
}
