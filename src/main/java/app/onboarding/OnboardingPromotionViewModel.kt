/*
 * Holds the promotion screen's plan-loading and guest-login state and publishes it through two
 * SharedFlows. Construction starts loadPlans, and the try-again button starts it again. loadPlans
 * waits for a subscriber, emits Idle, fetches the "basic_monthly" plan and emits the converted
 * outcome. createAccount maps the account-creation event to an OnboardingResult for the guest
 * flow.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ActionOutcome
import app.errors.CreateAccountUseCase
import app.errors.CreateGuestAccountContinuation
import app.errors.LoginFreemiumUseCase
import app.repository.GetPaymentPlanUseCase
import app.traffic.ActionEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import payment.PaymentPlanEntity

class OnboardingPromotionViewModel(
    private val getPaymentPlanUseCase: GetPaymentPlanUseCase,
    internal val loginFreemiumUseCase: LoginFreemiumUseCase,
    private val createAccountUseCase: CreateAccountUseCase,
) : ViewModel() {

    @JvmField var loadPlansJob: Job? = null
    @JvmField
    var selectedPlanId: String? = null
    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * value, and a value sent with no subscriber is dropped.
     */
    private val paymentPlanState = MutableSharedFlow<ActionOutcome<PaymentPlanEntity>>()
    val paymentPlanStateFlow: SharedFlow<ActionOutcome<PaymentPlanEntity>> = paymentPlanState.asSharedFlow()
    internal val guestLoginResult = MutableSharedFlow<OnboardingResult>()
    val guestLoginResultFlow: SharedFlow<OnboardingResult> = guestLoginResult.asSharedFlow()

    init {
        loadPlans()
    }

    enum class OnboardingResult { NAV_TO_HOME, SOMETHING_GOING_WRONG }

    /**
     * The promotion's try-again button: loads the plan again.
     */
    fun onButtonClicked() {
        loadPlans()
    }

    fun loadPlans() = viewModelScope.launch {
        // Wait until someone collects the state so the emissions are not lost
        paymentPlanState.subscriptionCount.first { t -> t > 0 }
        // Idle comes first so the collector shows the loading dialog while the fetch runs.
        paymentPlanState.emit(ActionOutcome.Idle.INSTANCE as ActionOutcome<PaymentPlanEntity>)
        val event = getPaymentPlanUseCase.getGooglePaymentPlan("basic_monthly")
        paymentPlanState.emit(ActionOutcome.Companion().fromActionEvent(event))
    }

    /**
     * Used by the guest start when login fails with error code 1; the caller, not this method,
     * emits the returned result on guestLoginResult.
     */
    internal suspend fun createAccount(): OnboardingResult {
        return when (createAccountUseCase.doCreateAccount(CreateGuestAccountContinuation(createAccountUseCase)::invoke)) {
            is ActionEvent.ErrorEvent -> {
                OnboardingResult.SOMETHING_GOING_WRONG
            }
            is ActionEvent.Success -> {
                OnboardingResult.NAV_TO_HOME
            }
        }
    }
}
