package app.payment

import app.core.ActionOutcome
import app.traffic.ActionEvent

/**
 * The checkout page's loginAfterComplete(data): the page made an account with the purchase and
 * hands over its login response, which signs the user in (Success(true): an account was made).
 * A response that does not parse is a Failure.
 */
class LoginAfterCompleteAction(
    private val viewModel: PaymentViewModel,
    private val data: String
) {
    suspend fun run() {
        val outcome: ActionOutcome<Boolean> =
            when (val result = viewModel.saveAccountDataUseCase.authRepository.saveAccountDataFromStringResponse(data)) {
                is ActionEvent.ErrorEvent -> ActionOutcome.Failure(result.error) as ActionOutcome<Boolean>
                is ActionEvent.Success -> ActionOutcome.Success(true)
            }
        viewModel.mutableResult.value = outcome
    }
}
