/*
 * Registers AccountTypeViewModel as a root-scope factory whose builder is the
 * AccountTypeViewModelDefinition.INSTANCE object rather than a method in this class. The static
 * MODULE applies module() once at class load.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;
import app.di.FactoryDeclarations;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinitionKt;
import app.ui.accounttype.AccountTypeViewModel;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

public final class ProfileModule {

    /**
     * createdAtStart is false; with only a factory here, nothing would be built eagerly anyway.
     */
    public static final Module MODULE = ModuleDSLKt.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            Unit module;
            module = ProfileModule.module((Module) obj);
            return module;
        }
    });

    public ProfileModule() {
    }

    /**
     * The definition object is handed to the BeanDefinition as it is. Koin calls it on each
     * AccountTypeViewModel request, so whatever it resolves is looked up at that point, not when
     * this module is built.
     */
    public static final Unit module(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition accountTypeDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AccountTypeViewModel.class), null, AccountTypeViewModelDefinition.INSTANCE, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(accountTypeDefinition, module, BeanDefinitionKt.indexKey(accountTypeDefinition.getPrimaryType(), null, rootScopeQualifier), false);
        return Unit.INSTANCE;
    }
}
