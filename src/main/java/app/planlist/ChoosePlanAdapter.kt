/*
 * RecyclerView adapter that turns a list of loading placeholders and plans into rows, choosing the
 * row type per item and formatting each plan's prices in its currency code. getItemCount,
 * getItemViewType and onBindViewHolder read items directly. ChoosePlanDiffCallback also captures
 * items as its old list when it is constructed, so the callback must be built before items is
 * replaced. Plan rows bind a click that passes the bound plan to onPlanClick.
 */
package app.planlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.formatPrice
import com.ellato.R
import com.ellato.databinding.ChoosePlanListItemBinding
import com.ellato.databinding.ChoosePlanListPlaceholderBinding
import kotlin.math.roundToInt

/**
 * The plan list. The caller sets items (and dispatches the diff); a tap on a plan row calls
 * onPlanClick with that plan. Placeholder rows are not clickable.
 */
class ChoosePlanAdapter(
    val onPlanClick: (ChoosePlanListItem.Plan) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain var with no notify call: assigning it alone does not refresh any rows.
     */
    var items: List<ChoosePlanListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * This when has no else and is used as a value, so it must cover every item kind. A new kind
     * breaks compilation here instead of falling through.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        ChoosePlanListItem.Loading -> VIEW_TYPE_LOADING
        is ChoosePlanListItem.Plan -> VIEW_TYPE_PLAN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the plan type gets the placeholder layout.
        return if (viewType == VIEW_TYPE_PLAN) {
            PlanViewHolder(ChoosePlanListItemBinding.inflate(inflater, parent, false))
        } else {
            LoadingViewHolder(ChoosePlanListPlaceholderBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Both checks must pass, so a mismatched holder and item are skipped. Placeholders need no
        // binding.
        if (holder is PlanViewHolder && item is ChoosePlanListItem.Plan) {
            holder.bind(item)
        }
    }

    private class LoadingViewHolder(binding: ChoosePlanListPlaceholderBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class PlanViewHolder(private val binding: ChoosePlanListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(plan: ChoosePlanListItem.Plan) {
            val entity = plan.entity
            val context = binding.root.context
            // Only 1, 12 and 36 months have fixed titles. Any other length, such as 6, shows the
            // entity's own planDuration text.
            binding.planTitle.text = when (entity.months) {
                1 -> context.getString(R.string.choose_plan_1_month_title)
                12 -> context.getString(R.string.choose_plan_1_year_title)
                36 -> context.getString(R.string.choose_plan_3_year_title)
                else -> entity.planDuration
            }
            binding.monthPrice.text = entity.monthlyAmount.formatPrice(entity.currencyCode)
            // The month count both selects the plural form and fills the format argument. In
            // English, 12 picks the "other" form with 12 inserted.
            binding.planPricePeriod.text = context.resources.getQuantityString(
                R.plurals.choose_plan_price_period, entity.months, entity.months
            )
            binding.price.text = entity.amount.formatPrice(entity.currencyCode)
            // The full price and the saving are shown only for a discounted plan.
            val discounted = entity.discountPercent.roundToInt() > 0
            val discountVisibility = if (discounted) View.VISIBLE else View.GONE
            // Every text and visibility is set on each bind, even while hidden, so a recycled
            // holder keeps no values from an earlier plan.
            binding.oldPrice.text = entity.fullPrice.formatPrice(entity.currencyCode)
            binding.oldPrice.visibility = discountVisibility
            binding.oldNewPriceDivider.visibility = discountVisibility
            binding.saveFlag.text = context.getString(
                R.string.choose_plan_save_percent, entity.discountPercent.roundToInt()
            )
            binding.saveFlag.visibility = discountVisibility
            binding.saveText.text = context.getString(
                R.string.choose_plan_save_amount, entity.savings.formatPrice(entity.currencyCode)
            )
            binding.ribbon.visibility = discountVisibility
            // The listener is replaced on each bind, so a recycled row reports the plan it now
            // shows.
            binding.root.setOnClickListener { onPlanClick(plan) }
        }
    }

    private companion object {
        /**
         * Any value other than VIEW_TYPE_PLAN is treated as the placeholder by onCreateViewHolder.
         */
        const val VIEW_TYPE_LOADING = 0
        const val VIEW_TYPE_PLAN = 1
    }
}
