package app.ui.accounttype

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ActionOutcome
import app.domain.connection.IsBasicAllowedUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The choose-account-type screen's state: the chosen type (Basic, or Premium shown as the trial),
 * the continue action's events and the upgrade-to-Basic outcome.
 */
class AccountTypeViewModel(val isBasicAllowedUseCase: IsBasicAllowedUseCase) : ViewModel() {

    enum class AccountType { BASIC, PREMIUM }

    enum class State { Basic, Trial }

    @JvmField val accountType = MutableStateFlow(AccountType.PREMIUM)
    val accountTypeFlow: MutableStateFlow<AccountType> get() = accountType

    val accountTypeState: StateFlow<State> = accountType
        .map { if (it == AccountType.BASIC) State.Basic else State.Trial }
        .stateIn(viewModelScope, SharingStarted.Eagerly, State.Trial)

    sealed class Event {
        object NavigateUp : Event()
        object NavigateToUser : Event()
        object ShowCreateAccount : Event()
        object UpgradeToBasic : Event()
        object ShowLoading : Event()
        object ShowError : Event()
    }

    val mutableContinueAction = MutableSharedFlow<Event>()
    val continueAction = mutableContinueAction.asSharedFlow()

    @JvmField var job: Job? = null
    var upgradeToBasicJob: Job? = null

    /** Null means Basic was not asked for yet; UpgradeToBasicCoroutine sets Idle before each check. */
    val statusFlow = MutableStateFlow<ActionOutcome<*>?>(null)
    val upgradeToBasicState: Flow<ActionOutcome<*>> get() = statusFlow.filterNotNull()

    open class ErrorEvent : Exception()
    class CountryError(val country: String) : ErrorEvent()
    class CountryNotSupportedError : ErrorEvent()
    class RestrictionCheckError(val reason: String?) : ErrorEvent()
}

// The names the screen's helpers use for this view model.
typealias VpnState = AccountTypeViewModel
typealias ChooseAccountTypeViewModel = AccountTypeViewModel
