/*
 * Turns the session's user state into a nullable account display model and keeps a separate
 * payment-plan outcome for the account screen. AccountStateFlow wraps the auth state flow, and its
 * collector maps each UserState to a status string, formats the expiry date and emits an
 * AccountState or null. As a side effect, that collector also drives paymentPlanState, refreshing
 * it for subscribed users and resetting it otherwise. accountState shares the result eagerly in
 * viewModelScope, so collection starts as soon as the view model is built.
 */
package app.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AppHelpers2
import app.core.ActionOutcome
import app.errors.LogoutUseCase
import app.repository.GetCurrentPaymentPlanUseCase
import app.subscription.UserState
import app.traffic.AuthSessionHandler
import com.ellato.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import payment.PaymentPlanEntity
import java.text.SimpleDateFormat
import java.util.TimeZone

class AccountViewModel(
    private val authSessionHandler: AuthSessionHandler,
    logoutUseCase: LogoutUseCase,
    private val getCurrentPaymentPlanUseCase: GetCurrentPaymentPlanUseCase
) : ViewModel() {
    /**
     * email is null for guests, and expired is null for Basic users or when no user info is
     * available.
     */
    data class AccountState(val email: String?, val expired: String?, val statusTextResId: Int, val guest: Boolean)

    /**
     * Each collect on this flow starts its own collection of upstream, passing every value through
     * the mapping collector below.
     */
    class AccountStateFlow(
        private val upstream: Flow<UserState>,
        private val logoutUseCase: LogoutUseCase,
        private val viewModel: AccountViewModel
    ) : Flow<AccountState?> {
        override suspend fun collect(collector: FlowCollector<AccountState?>) {
            upstream.collect(AccountStateCollector(collector, logoutUseCase, viewModel))
        }

        class AccountStateCollector(
            private val downstream: FlowCollector<AccountState?>,
            private val logoutUseCase: LogoutUseCase,
            private val viewModel: AccountViewModel
        ) : FlowCollector<UserState> {
            override suspend fun emit(value: UserState) {
                // text stays null only for UserState types not listed here, which makes the final
                // emit send null.
                val text = when (value) {
                    is UserState.Basic -> when {
                        value.user.guest -> R.string.account_guest
                        else -> R.string.account_status_basic
                    }
                    is UserState.Subscribed -> R.string.account_status_active
                    is UserState.Paused -> R.string.account_status_paused
                    is UserState.Expired -> R.string.account_status_expired
                    is UserState.ProblemWithSubscription -> when (value.subscriptionProblem) {
                        2 -> R.string.account_status_paused // on hold: can be resumed
                        else -> R.string.account_status_active // 1, grace: still active
                    }

                    is UserState.Disabled, is UserState.Unknown -> {
                        // The user is logged out and no account details are shown
                        logoutUseCase.logout()
                        // Returning here skips the payment-plan and expiry steps for logged-out
                        // states.
                        return downstream.emit(null)
                    }
                    else -> null
                }
                // refreshPaymentPlan checks authStateFlow.value again, so it does nothing if the
                // current value is no longer Subscribed.
                if (value is UserState.Subscribed) {
                    viewModel.refreshPaymentPlan()
                } else {
                    // Success(null) carries no months, so the payment-plan collector hides the
                    // plan section for non-subscribed states.
                    viewModel.paymentPlanState.value = ActionOutcome.Success(null)
                }
                // Expiry is shown only when info exists and the user is not Basic.
                val expired = if (AppHelpers2.hasInfo(value)) {
                    if (value is UserState.Basic) {
                        null
                    } else {
                        AppHelpers2.extractInfo(value)?.expiryDate?.let { date ->
                            SimpleDateFormat.getDateTimeInstance(
                                SimpleDateFormat.MEDIUM,
                                SimpleDateFormat.SHORT
                            ).let {
                                // Formats in the device time zone, with a medium date and a short
                                // time.
                                it.timeZone = TimeZone.getDefault()
                                it.format(date)
                            }
                        }
                    }
                } else {
                    null
                }
                // Emits null when text is null or extractInfo gives nothing, so the screen keeps
                // its previous content.
                downstream.emit(
                    text?.let { statusTextResId ->
                        AppHelpers2.extractInfo(value)?.let {
                            val email = if (it.guest) null else it.email
                            AccountState(email, expired, statusTextResId, it.guest)
                        }
                    }
                )
            }
        }
    }

    /**
     * Holds the running refresh so that a new call cancels it and only the latest result is
     * written.
     */
    private var checkJob: Job? = null

    /**
     * Public and mutable because the state collector writes to it; it starts as Success(null),
     * which hides the plan.
     */
    val paymentPlanState = MutableStateFlow<ActionOutcome<PaymentPlanEntity>>(ActionOutcome.Success(null))

    val paymentPlan = paymentPlanState.asStateFlow()

    /**
     * Sets the state to Idle while loading, then Success with the fetched plan.
     */
    fun refreshPaymentPlan() {
        if (authSessionHandler.authStateFlow.value !is UserState.Subscribed) return
        checkJob?.cancel()
        checkJob = viewModelScope.launch {
            // Idle makes the fragment show the progress bar until the fetch finishes.
            paymentPlanState.value = ActionOutcome.Idle.INSTANCE as ActionOutcome<PaymentPlanEntity>
            val value = getCurrentPaymentPlanUseCase()
            paymentPlanState.value = ActionOutcome.Success(value)
        }
    }

    /**
     * Declared last so the fields that eager collection touches are already initialized; the
     * initial value is null until the first user state is mapped.
     */
    val accountState = AccountStateFlow(
        authSessionHandler.authStateFlow,
        logoutUseCase,
        this
    ).stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
