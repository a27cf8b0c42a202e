/*
 * Runs the add-transaction use case off the main thread and publishes its outcomes on a shared
 * flow that keeps no replay. Each call waits until at least one collector is subscribed, emits
 * Idle as a start marker, then emits the outcome converted from the use case's result. Collectors
 * of results therefore see one Idle followed by one outcome per call.
 */
package app.billing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ActionOutcome
import app.repository.AddTransactionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BillingViewModel(
    private val addTransactionUseCase: AddTransactionUseCase,
) : ViewModel() {
    /**
     * Created with default settings, this flow has no replay and no buffer, so a value emitted
     * while nobody collects is lost.
     */
    private val mutableResults =
        MutableSharedFlow<ActionOutcome<AddTransactionUseCase.AddTransactionResult>>()
    val results = mutableResults.asSharedFlow()

    fun addTransaction(
        transactionId: String,
        planId: String,
        currency: String,
        packageName: String,
        subscriptionId: String,
        purchaseToken: String,
    ) {
        // Runs on Dispatchers.IO and is cancelled with viewModelScope when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Results are not replayed, so wait until someone collects them.
            mutableResults.subscriptionCount.first { subscriptionCount -> subscriptionCount > 0 }

            // Idle comes before the use case runs, so a collector can show a pending state. The
            // cast lets the untyped singleton pass as this flow's element type.
            mutableResults.emit(
                ActionOutcome.Idle.INSTANCE as ActionOutcome<AddTransactionUseCase.AddTransactionResult>,
            )

            // Converts the use case's ActionEvent into the ActionOutcome type that the flow
            // carries.
            val addTransactionOutcome: ActionOutcome<AddTransactionUseCase.AddTransactionResult> =
                ActionOutcome.Companion().fromActionEvent(
                    addTransactionUseCase.addTransaction(
                        transactionId,
                        planId,
                        currency,
                        packageName,
                        subscriptionId,
                        purchaseToken,
                    ),
                )

            mutableResults.emit(
                addTransactionOutcome,
            )
        }
    }
}
