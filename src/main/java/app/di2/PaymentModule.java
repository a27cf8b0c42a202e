/*
 * Registers PaymentViewModel as a root-scope factory. The static MODULE runs module(), which binds
 * the class to createPaymentViewModel. Each request then resolves four collaborators from the
 * scope: an auth session handler, an auth repository holder, a billing repository holder and an
 * analytics tracker. It returns a new view model built from them.
 */
package app.di2;

import analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import app.di.FactoryDeclarations;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.definition.BeanDefinitionKt;
import app.errors.AuthRepoHolder;
import app.payment.PaymentViewModel;
import app.repository.BillingRepositoryHolder;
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

public final class PaymentModule {

    public static final Module MODULE = ModuleDSLKt.module(false, new Function1() {
        @Override
        public final Object invoke(Object obj) {
            Unit module;
            module = PaymentModule.module((Module) obj);
            return module;
        }
    });

    public PaymentModule() {
    }

    public static final Unit module(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        Function2<Scope, ParametersHolder, PaymentViewModel> paymentDefinition = PaymentModule::createPaymentViewModel;
        StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // Kind.Factory means no caching: two requests give two distinct PaymentViewModel objects,
        // even though their dependencies may be shared.
        BeanDefinition paymentBean = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PaymentViewModel.class), null, paymentDefinition, Kind.Factory, secondaryTypes);
        FactoryDeclarations.declareFactory(paymentBean, module, BeanDefinitionKt.indexKey(paymentBean.getPrimaryType(), null, rootScopeQualifier), false);
        return Unit.INSTANCE;
    }

    /**
     * Dependencies are fetched by class in constructor order with no qualifier. If any of the four
     * lacks a definition in the loaded modules, the request fails before the constructor runs. The
     * injected parameters are null-checked and ignored.
     */
    public static final PaymentViewModel createPaymentViewModel(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PaymentViewModel((AuthSessionHandler) scope.get(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null), (AuthRepoHolder) scope.get(Reflection.getOrCreateKotlinClass(AuthRepoHolder.class), null, null), (BillingRepositoryHolder) scope.get(Reflection.getOrCreateKotlinClass(BillingRepositoryHolder.class), null, null), (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
    }
}
