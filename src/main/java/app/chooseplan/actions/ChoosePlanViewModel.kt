/*
 * Exposes the choose-plan list as a read-only StateFlow. Every load, including the first one
 * started from init, resets the list to three Loading placeholders and then replaces them with one
 * Plan item per fetched plan.
 */
package app.chooseplan.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.GetPaymentPlansUseCase
import app.traffic.AuthSessionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.planlist.ChoosePlanListItem

class ChoosePlanViewModel constructor(
    private val getPaymentPlansUseCase: GetPaymentPlansUseCase,
    @JvmField val authSessionHandler: AuthSessionHandler
) : ViewModel() {

    /**
     * Starts with three placeholders so the list has rows to draw before any data arrives.
     */
    private val paymentPlans = MutableStateFlow<List<ChoosePlanListItem>>(List(3) { ChoosePlanListItem.Loading })

    val paymentPlansFlow: StateFlow<List<ChoosePlanListItem>> = paymentPlans.asStateFlow()

    init {
        loadPaymentPlans()
    }

    fun loadPaymentPlans() {
        paymentPlans.value = List(3) { ChoosePlanListItem.Loading }
        // Runs on Dispatchers.Default inside viewModelScope, so the fetch is cancelled when the
        // ViewModel is cleared. An empty result is published as an empty list, which
        // PaymentPlansStateObserver shows as the error state.
        viewModelScope.launch(Dispatchers.Default) {
            val paymentPlans = getPaymentPlansUseCase.getPaymentPlans()
                .map { ChoosePlanListItem.Plan(it) }
            // The qualified name is needed because the local val shadows the property.
            this@ChoosePlanViewModel.paymentPlans.value = paymentPlans
        }
    }
}
