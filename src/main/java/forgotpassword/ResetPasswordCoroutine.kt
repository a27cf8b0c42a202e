/*
 * Runs one password-reset request for the given email and reports its progress through the view
 * model's two state holders. It sets the reset state to Idle, awaits the use case, then publishes
 * either Success or Failure. On error it also stores the email and a typed failure in the dialog
 * state, which ObserveForgotPasswordStateCoroutine turns into messages.
 */
package forgotpassword

import app.core.ActionOutcome
import app.errors.ResetPasswordUseCase
import app.traffic.ActionEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ResetPasswordCoroutine(
    private val viewModel: ForgotPasswordViewModel,
    private val email: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The form the Java click listener launches, as for a compiled suspend lambda; the continuation
     * is unused.
     */
    constructor(viewModel: ForgotPasswordViewModel, email: String, continuation: Continuation<*>?) :
        this(viewModel, email)

    override suspend fun invoke(scope: CoroutineScope) {
        // Idle is published before the request, and ObserveResetPasswordCoroutine shows the
        // loading dialog when it sees it.
        viewModel.mutableResetState.value = ActionOutcome.Idle.INSTANCE
        val result: ActionEvent<Unit> =
            viewModel.resetPasswordUseCase.resetPassword(email)
        when (result) {
            is ActionEvent.ErrorEvent -> {
                // The dialog state is written before the reset state turns to Failure. A throwable
                // that is not a ResetPasswordFailure becomes one with code 1, so its nonzero code
                // brings up the generic message.
                viewModel.mutableDialogState.value = ForgotPasswordViewModel.ForgotPasswordDialogState(
                    email,
                    result.throwable as? ResetPasswordUseCase.ResetPasswordFailure
                        ?: ResetPasswordUseCase.ResetPasswordFailure(code = 1)
                )
                viewModel.mutableResetState.value = ActionOutcome.Failure(result.throwable)
            }

            is ActionEvent.Success<Unit> -> {
                // Success carries Unit because the reset call returns no data.
                viewModel.mutableResetState.value = ActionOutcome.Success(Unit)
            }
        }
    }
}
