package obvator

import androidx.lifecycle.ViewModel
import app.core.ActionOutcome
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import userusecase.ObvaTorUseCase

/**
 * State of the guest-to-user sheet: the form (email, password, last error) and the outcome of the
 * last attempt, written by CreateAccountCoroutine and rendered by the sheet's collectors.
 */
class ObvaTorDialogViewModel(val obvaTorUseCase: ObvaTorUseCase) : ViewModel() {

    /**
     * Starts with empty fields and no error.
     */
    data class UiState(
        val email: String = "",
        val password: String = "",
        val error: ObvaTorUseCase.ObvaTorError? = null
    )

    val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * Null until the first attempt; Idle while it runs, then Success or Failure.
     */
    val mutableOutcome: MutableStateFlow<ActionOutcome<*>?> = MutableStateFlow(null)
    val outcome: StateFlow<ActionOutcome<*>?> = mutableOutcome.asStateFlow()

    /**
     * Sets the guest's email and password. Idle first, so the sheet shows its loader while the
     * request runs.
     */
    suspend fun createAccount(email: String, password: String) {
        mutableOutcome.value = ActionOutcome.Idle.INSTANCE
        CreateAccountCoroutine.run(this, email, password)
    }
}
