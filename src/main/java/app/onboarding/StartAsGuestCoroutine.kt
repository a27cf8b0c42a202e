package app.onboarding

import app.errors.Errors
import app.errors.LoginFreemiumUseCase
import app.identity.getGuestIdentifier
import app.traffic.ActionEvent

suspend fun OnboardingPromotionViewModel.StartAsGuestCoroutine() {
    // Exactly one result is emitted per call, only after validation and any account creation
    // finish.
    this.guestLoginResult.emit(
        when (val result = loginFreemiumUseCase.validateEmail(email = getGuestIdentifier() ?: "")) {
            is ActionEvent.ErrorEvent -> {
                val throwable = result.throwable
                if (throwable is LoginFreemiumUseCase.LoginFreemiumFailure) {
                    // An already registered device gets a fresh guest account instead
                    when (throwable.errorCode) {
                        // Creating the account runs inside this call, and its result is emitted
                        // instead.
                        Errors.deviceAlreadyExist -> createAccount()
                        else -> OnboardingPromotionViewModel.OnboardingResult.SOMETHING_GOING_WRONG
                    }
                } else {
                    OnboardingPromotionViewModel.OnboardingResult.SOMETHING_GOING_WRONG
                }
            }
            is ActionEvent.Success -> {
                OnboardingPromotionViewModel.OnboardingResult.NAV_TO_HOME
            }
        }
    )
}
