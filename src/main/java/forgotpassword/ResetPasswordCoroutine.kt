package forgotpassword

import app.core.ActionOutcome
import app.errors.ResetPasswordUseCase
import app.traffic.ActionEvent

class ResetPasswordCoroutine(
    private val viewModel: ForgotPasswordViewModel,
    private val email: String
) {

    suspend fun run() {
        // Idle first, so the observer shows the loading dialog before the request starts.
        viewModel.mutableResetState.value = ActionOutcome.Idle
        val result: ActionEvent<Unit, ResetPasswordUseCase.ResetPasswordFailure> =
            viewModel.resetPasswordUseCase.resetPassword(email)
        when (result) {
            is ActionEvent.ErrorEvent -> {
                // Failures of any other type become code 1, so the observer shows the generic
                // message for them.
                viewModel.mutableDialogState.value = ForgotPasswordViewModel.ForgotPasswordDialogState(
                    email = email,
                    error = result.throwable as? ResetPasswordUseCase.ResetPasswordFailure
                        ?: ResetPasswordUseCase.ResetPasswordFailure(code = 1)
                )
                viewModel.mutableResetState.value = ActionOutcome.Failure(result.throwable)
            }

            is ActionEvent.Success<Unit> -> {
                viewModel.mutableResetState.value = ActionOutcome.Success(Unit)
            }
        }
    }
}
