/*
 * Fills a Koin module with a single declaration: AppRepository as a root-scope singleton built by
 * RepositoryDefinition. It assembles the bean definition by hand and registers it through
 * SingleDeclarations.declareSingle under a key made from the type and qualifier. The resulting
 * instance factory goes on the module's eager list only when the module was created with
 * createdAtStart.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;

import data.AppRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.EmptyList;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.module.Module;
import app.di.SingleDeclarations;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;

public final class ManagerModuleInit extends Lambda implements Function1 {
    public static final ManagerModuleInit INSTANCE = new ManagerModuleInit();

    public ManagerModuleInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // No name qualifier and no secondary types, so AppRepository can be resolved only by its
        // own class. Kind.Singleton gives one shared instance per container.
        BeanDefinition<?> definition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(AppRepository.class), null, repositoryDefinition, Kind.Singleton, secondaryTypes);
        // The index key combines AppRepository's class, a null name and the root scope qualifier.
        // It must match the key that lookups by type compute.
        SingleInstanceFactory instanceFactory = SingleDeclarations.declareSingle(definition, module, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, qualifier), false);
        // Eagerly created singletons are kept by the module
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(instanceFactory);
        }
        return Unit.INSTANCE;
    }
}
