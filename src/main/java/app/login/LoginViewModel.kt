package app.login

import androidx.lifecycle.ViewModel
import app.core.ActionOutcome
import app.errors.LoginUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the login sheet: the form (email, password, last error) and the outcome of the last
 * login attempt. LoginCoroutine writes both; the sheet renders them.
 */
class LoginViewModel(val loginUseCase: LoginUseCase) : ViewModel() {

    /**
     * Starts with empty fields and no error.
     */
    data class UiState(
        val email: String = "",
        val password: String = "",
        val error: LoginUseCase.LoginFailure? = null
    )

    val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * Null until the first attempt; Idle while a login runs, then Success or Failure.
     */
    val mutableOutcome: MutableStateFlow<ActionOutcome<*>?> = MutableStateFlow(null)
    val outcome: StateFlow<ActionOutcome<*>?> = mutableOutcome.asStateFlow()
}
