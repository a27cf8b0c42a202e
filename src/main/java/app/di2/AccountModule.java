/*
 * Registers two factory definitions with Koin, one for SettingsViewModel and one for
 * ProtocolViewModel, both in the root scope with no qualifier. The static MODULE builds a Koin
 * module by running module() on it, and module() pairs each view model class with one of the two
 * static creator methods. Koin calls the matching creator on every request, building a fresh
 * instance from dependencies it looks up in the resolving scope. Both view models need
 * VpnProtocolSettingsUseCase, so a loaded module must define it before either one can be built.
 */
package app.di2;

import userusecase.CanUseKillSwitchUseCase;
import userusecase.CanUseAutoConnectUseCase;
import kotlin.jvm.internal.Intrinsics;
import app.di.FactoryDeclarations;
import app.domain.connection.AutoConnectServerSettingsUseCase;
import app.domain.connection.AutoConnectToggle;
import app.domain.connection.UserSettingsHolder;
import app.domain.connection.VpnProtocolSettingsUseCase;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinitionKt;
import app.selectprotocol.ProtocolViewModel;
import app.ui.settings.SettingsViewModel;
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

public final class AccountModule {

    /**
     * Built once when the class loads, with createdAtStart set to false; the callback receives the
     * module under construction and fills it through module().
     */
    public static final Module MODULE = ModuleDSLKt.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            Unit module;
            module = AccountModule.module((Module) obj);
            return module;
        }
    });

    public AccountModule() {
    }

    /**
     * Both definitions share one root scope qualifier and an empty secondary-type list, so each
     * view model can be resolved only by its own class. Kind.Factory means no instance is cached,
     * and every get produces a new one.
     */
    public static final Unit module(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2<Scope, ParametersHolder, SettingsViewModel> settingsDefinition = AccountModule::createSettingsViewModel;
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition settingsBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, settingsDefinition, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(settingsBean, module, BeanDefinitionKt.indexKey(settingsBean.getPrimaryType(), null, rootScopeQualifier), false);
        Function2<Scope, ParametersHolder, ProtocolViewModel> protocolDefinition = AccountModule::createProtocolViewModel;
        BeanDefinition protocolBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ProtocolViewModel.class), null, protocolDefinition, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(protocolBean, module, BeanDefinitionKt.indexKey(protocolBean.getPrimaryType(), null, rootScopeQualifier), false);
        return Unit.INSTANCE;
    }

    /**
     * Resolves six dependencies from the scope in the constructor's argument order, each by class
     * with no qualifier or parameters. The parameter holder is null-checked but not otherwise
     * read, and the request fails if any of the six has no definition.
     */
    public static final SettingsViewModel createSettingsViewModel(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SettingsViewModel((UserSettingsHolder) scope.get(Reflection.getOrCreateKotlinClass(UserSettingsHolder.class), null, null), (AutoConnectToggle) scope.get(Reflection.getOrCreateKotlinClass(AutoConnectToggle.class), null, null), (AutoConnectServerSettingsUseCase) scope.get(Reflection.getOrCreateKotlinClass(AutoConnectServerSettingsUseCase.class), null, null), (CanUseAutoConnectUseCase) scope.get(Reflection.getOrCreateKotlinClass(CanUseAutoConnectUseCase.class), null, null), (CanUseKillSwitchUseCase) scope.get(Reflection.getOrCreateKotlinClass(CanUseKillSwitchUseCase.class), null, null), (VpnProtocolSettingsUseCase) scope.get(Reflection.getOrCreateKotlinClass(VpnProtocolSettingsUseCase.class), null, null));
    }

    public static final ProtocolViewModel createProtocolViewModel(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ProtocolViewModel((VpnProtocolSettingsUseCase) scope.get(Reflection.getOrCreateKotlinClass(VpnProtocolSettingsUseCase.class), null, null));
    }
}
