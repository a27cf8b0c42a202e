package app.payment

import app.core.ActionOutcome
import app.traffic.ActionEvent

/**
 * The checkout page's complete(data): the page hands over the backend's transaction response. A
 * transaction it carries is a finished purchase (Success(false): no account was made on the page);
 * a response that does not parse is a Failure.
 */
class PaymentCompleteAction(
    private val viewModel: PaymentViewModel,
    private val data: String
) {
    suspend fun run() {
        val outcome: ActionOutcome<Boolean> =
            when (val result = viewModel.billingUseCase.billingRepository.processTransactionResultFromStringResponse(data)) {
                is ActionEvent.ErrorEvent -> ActionOutcome.Failure(result.error) as ActionOutcome<Boolean>
                is ActionEvent.Success -> ActionOutcome.Success(false)
            }
        viewModel.mutableResult.value = outcome
    }
}
