package app.planlist

import payment.PaymentPlanEntity

/**
 * A row of the plan list: a placeholder shown while the plans load, or a plan.
 */
sealed class ChoosePlanListItem {
    object Loading : ChoosePlanListItem()

    data class Plan(val entity: PaymentPlanEntity) : ChoosePlanListItem()
}
