/*
 * Renders the view model's payment-plan outcome into the account screen. Invoking it collects
 * paymentPlan for as long as the caller's coroutine lives and never returns normally, handing each
 * value to the collector. The collector toggles the plan label, the progress bar and the wrapper.
 */
package app.settings.account

import android.view.View
import app.core.ActionOutcome
import com.ellato.R
import com.ellato.ui.settings.account.AccountFragment
import kotlinx.coroutines.flow.FlowCollector
import payment.PaymentPlanEntity

class PaymentPlanStateCoroutine(private val fragment: AccountFragment) {
    suspend operator fun invoke(): Nothing = AccountFragment.getViewModel(fragment).paymentPlan.collect(PaymentPlanStateCollector(this.fragment))
    class PaymentPlanStateCollector(
        private val fragment: AccountFragment
    ) : FlowCollector<ActionOutcome<PaymentPlanEntity>> {
        override suspend fun emit(value: ActionOutcome<PaymentPlanEntity>) {
            // Failure leaves the views exactly as they were.
            when (value) {
                is ActionOutcome.Failure -> return
                is ActionOutcome.Idle -> {
                    // While loading, the label is hidden but the wrapper stays visible so that the
                    // progress bar can be seen.
                    fragment.binding.paymentPlan.visibility = View.GONE
                    fragment.binding.paymentPlanProgressBar.showLoading()
                    fragment.binding.paymentPlanWrapper.visibility = View.VISIBLE
                }
                is ActionOutcome.Success -> {
                    val paymentPlan = value.data
                    // Only 1, 12 and 36 months have titles; for example, 12 gives the one-year
                    // title. Any other value, including null data, hides the whole section.
                    val text = when (paymentPlan?.months) {
                        1 -> fragment.getString(R.string.choose_plan_1_month_title)
                        12 -> fragment.getString(R.string.choose_plan_1_year_title)
                        36 -> fragment.getString(R.string.choose_plan_3_year_title)
                        else -> null
                    }
                    if (text != null) {
                        fragment.binding.paymentPlan.text = text
                        // Stops the loading indicator started in the Idle branch before the label
                        // is shown.
                        fragment.binding.paymentPlanProgressBar.hideLoading()
                        fragment.binding.paymentPlan.visibility = View.VISIBLE
                        fragment.binding.paymentPlanWrapper.visibility = View.VISIBLE
                    } else {
                        fragment.binding.paymentPlanWrapper.visibility = View.GONE
                    }
                }
            }
        }
    }
}
