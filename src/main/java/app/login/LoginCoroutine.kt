package app.login

import app.core.ActionOutcome
import app.errors.LoginUseCase
import app.traffic.ActionEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * One login attempt with the typed email and password: Idle first (the sheet shows its loader),
 * then Success, or Failure with the error written into the form state.
 */
class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The form the Java callers use, as for a compiled suspend lambda; the continuation is unused.
     */
    constructor(viewModel: LoginViewModel, email: String, password: String, continuation: Continuation<*>?) :
        this(viewModel, email, password)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableOutcome.value = ActionOutcome.Idle.INSTANCE
        when (val result = viewModel.loginUseCase.login(email, password, "")) {
            is ActionEvent.ErrorEvent -> {
                // Errors of another type show as unknown (code 3); the outcome keeps the original.
                val error = result.throwable as? LoginUseCase.LoginFailure
                    ?: LoginUseCase.LoginFailure(code = 3, cause = result.throwable)
                viewModel.mutableUiState.value = LoginViewModel.UiState(email, password, error)
                viewModel.mutableOutcome.value = ActionOutcome.Failure(result.throwable)
            }
            is ActionEvent.Success -> {
                viewModel.mutableOutcome.value = ActionOutcome.Success(Unit)
            }
        }
    }
}
