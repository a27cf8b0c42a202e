/*
 * Declares four view model factories in the root scope: OnboardingViewModel,
 * OnboardingPromotionViewModel, LoginViewModel and ForgotPasswordViewModel. Unlike its sibling
 * modules, it has no creator methods of its own. Each BeanDefinition instead takes a ready
 * definition object through its INSTANCE field, and Koin invokes that object whenever the matching
 * class is requested. The static MODULE applies module() once when the class loads.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;
import app.di.FactoryDeclarations;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinitionKt;
import forgotpassword.ForgotPasswordViewModel;
import app.login.LoginViewModel;
import app.onboarding.OnboardingPromotionViewModel;
import app.onboarding.OnboardingViewModel;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

public final class ApiModule {

    /**
     * The false argument leaves createdAtStart off, which changes nothing here because every entry
     * is a factory and nothing is built eagerly.
     */
    public static final Module MODULE = ModuleDSLKt.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            Unit module;
            module = ApiModule.module((Module) obj);
            return module;
        }
    });

    public ApiModule() {
    }

    /**
     * Each definition is keyed by its class alone, with no qualifier and no secondary types, so
     * any other root-scope definition for one of these classes would map to the same key. The four
     * declarations are independent, so their order carries no meaning.
     */
    public static final Unit module(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition onboardingDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), null, OnboardingViewModelDefinition.INSTANCE, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(onboardingDefinition, module, BeanDefinitionKt.indexKey(onboardingDefinition.getPrimaryType(), null, rootScopeQualifier), false);
        BeanDefinition promotionDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(OnboardingPromotionViewModel.class), null, OnboardingPromotionViewModelDefinition.INSTANCE, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(promotionDefinition, module, BeanDefinitionKt.indexKey(promotionDefinition.getPrimaryType(), null, rootScopeQualifier), false);
        BeanDefinition loginDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, LoginViewModelDefinition.INSTANCE, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(loginDefinition, module, BeanDefinitionKt.indexKey(loginDefinition.getPrimaryType(), null, rootScopeQualifier), false);
        BeanDefinition forgotPasswordDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ForgotPasswordViewModel.class), null, ForgotPasswordViewModelDefinition.INSTANCE, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(forgotPasswordDefinition, module, BeanDefinitionKt.indexKey(forgotPasswordDefinition.getPrimaryType(), null, rootScopeQualifier), false);
        return Unit.INSTANCE;
    }
}
