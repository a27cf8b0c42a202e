/*
 * Runs a create-account request and writes its outcome into the view model. On an error event it
 * stores a form state holding the entered credentials and a CreateAccountFailure, then publishes
 * Failure. On success it logs a sign-up analytics event and publishes Success.
 */
package app.onboarding2

import androidx.core.os.bundleOf
import app.core.ActionOutcome
import app.errors.CreateAccountUseCase.CreateAccountFailure
import app.traffic.ActionEvent
import com.ellato.ui.onboarding.create.CreateAccountDialogViewModel

internal class DoCreateAccountAction(
    private val block: suspend () -> ActionEvent<Unit>,
    private val viewModel: CreateAccountDialogViewModel,
    private val email: String,
    private val password: String
) {
    suspend fun invoke() {
        when (val result = block()) {
            is ActionEvent.ErrorEvent -> {
                // Any other throwable is replaced by a failure with code 3, which the state
                // observer shows as a generic error message.
                val error = result.throwable as? CreateAccountFailure
                    ?: CreateAccountFailure(code = 3)
                // The state is written before the result, so the error is already in the form
                // state by the time Failure is published.
                viewModel.mutableState.value =
                    CreateAccountDialogViewModel.CreateAccountDialogState(
                        email = email,
                        password = password,
                        error = error
                    )

                // The result carries the original throwable, not the replacement failure built
                // above.
                viewModel.mutableResult.value = ActionOutcome.Failure(
                    result.throwable
                )
            }

            is ActionEvent.Success<Unit> -> {
                // The analytics event is logged before Success is published, and the method is
                // always recorded as email.
                viewModel.analytics.tracker.logEvent(
                    "sign_up",
                    bundleOf(
                        "method" to "email"
                    )
                )
                viewModel.mutableResult.value = ActionOutcome.Success(Unit)
            }
        }
    }
}
