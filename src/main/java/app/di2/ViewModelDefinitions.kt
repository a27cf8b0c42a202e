package app.di2

import app.domain.connection.IsBasicAllowedUseCase
import app.login.LoginViewModel
import app.onboarding.OnboardingPromotionViewModel
import app.onboarding.OnboardingViewModel
import app.ui.accounttype.AccountTypeViewModel
import forgotpassword.ForgotPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The view model definitions that ApiModule and ProfileModule register: each builds its view
// model from the scope, by class with no qualifier.

/** The onboarding screen hands its navigation arguments as the one parameter. */
object OnboardingViewModelDefinition : (Scope, ParametersHolder) -> OnboardingViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = OnboardingViewModel(params.get())
}

object OnboardingPromotionViewModelDefinition : (Scope, ParametersHolder) -> OnboardingPromotionViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        OnboardingPromotionViewModel(scope.get(), scope.get(), scope.get())
}

object LoginViewModelDefinition : (Scope, ParametersHolder) -> LoginViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = LoginViewModel(scope.get())
}

object ForgotPasswordViewModelDefinition : (Scope, ParametersHolder) -> ForgotPasswordViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = ForgotPasswordViewModel(scope.get())
}

object AccountTypeViewModelDefinition : (Scope, ParametersHolder) -> AccountTypeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        AccountTypeViewModel(scope.get<IsBasicAllowedUseCase>())
}
