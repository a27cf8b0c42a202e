/*
 * Declares ObvaTorDialogViewModel in the root scope with Kind.Factory. It follows the same
 * build-definition-then-declare sequence ManagerModuleInit uses for its singleton. Unlike that
 * module, nothing is added to the eager instance list, because a factory definition produces a new
 * instance on each request instead of holding one.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;

import obvator.ObvaTorDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.EmptyList;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.module.Module;
import app.di.FactoryDeclarations;
import org.koin.core.definition.BeanDefinitionKt;

/**
 * Registers ObvaTorDialogViewModel through StateViewModelFactory.
 */
public final class ViewModelModuleInit extends Lambda implements Function1 {
    public static final ViewModelModuleInit INSTANCE = new ViewModelModuleInit();

    public ViewModelModuleInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        StateViewModelFactory stateViewModelFactory = StateViewModelFactory.INSTANCE;
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition<?> definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ObvaTorDialogViewModel.class), null, stateViewModelFactory, Kind.Factory, secondaryTypes);
        // The key is built from the view model class, a null name and the root scope qualifier, so
        // another unqualified declaration of the same class would collide with it. The returned
        // factory is not kept.
        FactoryDeclarations.declareFactory(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, qualifier), false);
        return Unit.INSTANCE;
    }
}
