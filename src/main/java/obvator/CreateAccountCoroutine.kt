/*
 * Runs the account-creation use case and publishes its result into the host view model's UI state
 * and outcome, which the dialog's collectors observe.
 */
package obvator

import app.core.ActionOutcome
import app.traffic.ActionEvent
import userusecase.ObvaTorUseCase
import userusecase.ObvaTorUseCase.ObvaTorError

object CreateAccountCoroutine {
    suspend fun run(host: ObvaTorDialogViewModel, email: String, password: String) {
        val result = host.obvaTorUseCase.invoke(email, password)
        if (result is ActionEvent.ErrorEvent) {
            val error = result.error
            // Any error that is not an ObvaTorError is wrapped as code 3, which the state
            // collector shows as the generic error message and logs.
            host.mutableUiState.value =
                ObvaTorDialogViewModel.UiState(
                    email,
                    password,
                    if (error is ObvaTorError) error else ObvaTorError(
                        code = 3
                    )
                )
            host.mutableOutcome.value =
                ActionOutcome.Failure(error)
        } else if (result is ActionEvent.Success<*>) {
            host.mutableOutcome.value =
                ActionOutcome.Success(Unit)
        }
    }
}
