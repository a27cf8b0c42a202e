/*
 * Applies each emitted plan list to the fragment's RecyclerView. A non-empty list is diffed
 * against the current ChoosePlanAdapter's items and the changes are dispatched to it. An empty
 * list hides the list and shows the error wrapper instead.
 */
package app.chooseplan.actions

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.ellato.ui.chooseplan.ChoosePlanFragment
import kotlinx.coroutines.flow.FlowCollector
import app.planlist.ChoosePlanAdapter
import app.planlist.ChoosePlanDiffCallback
import app.planlist.ChoosePlanListItem

class PaymentPlansStateObserver(private val fragment: ChoosePlanFragment) {
    suspend fun observe() {
        fragment.planViewModel.value.paymentPlansFlow.collect(PaymentPlansCollector(fragment))
    }

    private class PaymentPlansCollector(
        private val fragment: ChoosePlanFragment
    ) : FlowCollector<List<ChoosePlanListItem>> {
        override suspend fun emit(value: List<ChoosePlanListItem>) {
            value.run {
                when {
                    isNotEmpty() -> {
                        val oldAdapter = fragment.binding.plansList.adapter

                        // If no adapter is set, or it is not a ChoosePlanAdapter, a non-empty
                        // emission changes nothing on screen.
                        if (oldAdapter != null) {
                            if (oldAdapter is ChoosePlanAdapter) {
                                // The diff is calculated while the adapter still holds its old
                                // items. The new list is assigned next, and only then are the
                                // updates dispatched, so the notifications match the data the
                                // adapter now holds.
                                val diffResult = DiffUtil.calculateDiff(
                                    ChoosePlanDiffCallback(oldAdapter, this)
                                )
                                oldAdapter.items = this
                                diffResult.dispatchUpdatesTo(oldAdapter)
                            }
                        }
                    }
                    else -> {
                        fragment.binding.plansList.visibility = View.GONE
                        fragment.binding.plansListErrorWrapper.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
