/*
 * Renders the promotion view model's plan-loading states on the fragment. invoke collects
 * paymentPlanStateFlow into a PaymentPlanStateCollector. loadPlans waits for a subscriber before
 * emitting, so this collection is what lets its states be sent. Idle shows the loading dialog.
 * Failure and a Success without data switch to the error section, while a Success with a plan
 * fills the premium text and shows the premium section. Every branch except Idle hides the loading
 * dialog.
 */
package app.onboarding

import android.view.View
import app.core.ActionOutcome
import com.ellato.R
import com.ellato.ui.onboarding.OnboardingPromotionFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import payment.PaymentPlanEntity

/**
 * Collects the plan states of the promotion screen, in the form the Java fragment launches (a
 * suspend block; the continuation argument is unused).
 */
class PaymentPlanStateCoroutine(private val fragment: OnboardingPromotionFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: OnboardingPromotionFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.collectPaymentPlanState()

    suspend fun OnboardingPromotionFragment.collectPaymentPlanState() {
        promotionViewModel.paymentPlanStateFlow.collect(PaymentPlanStateCollector(this))
    }

    class PaymentPlanStateCollector(
        val fragment: OnboardingPromotionFragment,
    ) : FlowCollector<ActionOutcome<PaymentPlanEntity>> {
        override suspend fun emit(value: ActionOutcome<PaymentPlanEntity>) {
            when (value) {
                is ActionOutcome.Failure -> {
                    fragment.viewBinding.run {
                        goPremiumWrapper.visibility = View.GONE
                        errorWrapper.visibility = View.VISIBLE
                    }
                    OnboardingPromotionFragment.hideLoadingDialog(fragment)
                }
                is ActionOutcome.Idle -> fragment.showLoadingDialog()
                is ActionOutcome.Success -> {
                    fragment.viewBinding.run {
                        // A null plan inside a Success is shown the same way as a Failure.
                        value.data?.let { paymentPlanEntity ->
                            premiumText.text = String.format(
                                fragment.getString(R.string.onboarding_promotion_go_premium_text),
                                paymentPlanEntity.amount.formatPrice(paymentPlanEntity.currencyCode),
                                7,
                            )
                            // Both wrappers are set on each result, so a successful retry replaces
                            // an earlier error section.
                            errorWrapper.visibility = View.GONE
                            goPremiumWrapper.visibility = View.VISIBLE
                        } ?: run {
                            goPremiumWrapper.visibility = View.GONE
                            errorWrapper.visibility = View.VISIBLE
                        }
                    }
                    OnboardingPromotionFragment.hideLoadingDialog(fragment)
                }
            }
        }
    }
}
