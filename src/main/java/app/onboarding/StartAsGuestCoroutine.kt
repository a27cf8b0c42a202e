package app.onboarding

import app.errors.LoginFreemiumUseCase
import app.onboarding.getGuestIdentifier
import app.traffic.ActionEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun OnboardingPromotionViewModel.StartAsGuestCoroutine() {
    // Exactly one result is emitted per call, only after validation and any account creation
    // finish.
    this.guestLoginResult.emit(
        when (val result = loginFreemiumUseCase(getGuestIdentifier() ?: "")) {
            is ActionEvent.ErrorEvent -> {
                val throwable = result.throwable
                if (throwable is LoginFreemiumUseCase.LoginFreemiumFailure) {
                    // An already registered device gets a fresh guest account instead
                    when (throwable.errorCode) {
                        // Creating the account runs inside this call, and its result is emitted
                        // instead.
                        1 -> createAccount() // HTTP 401: no account for this device yet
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

/**
 * The guest start in the form the Java click listener launches (a suspend block; the continuation
 * argument is unused).
 */
class StartAsGuestCoroutine(private val viewModel: OnboardingPromotionViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: OnboardingPromotionViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.StartAsGuestCoroutine()
}
