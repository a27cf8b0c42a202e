package app.planlist

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the adapter's current items with the new list. Plans are the same row when their sku
 * matches; placeholders are the same row as any other placeholder.
 */
class ChoosePlanDiffCallback(
    oldAdapter: ChoosePlanAdapter,
    private val newList: List<ChoosePlanListItem>
) : DiffUtil.Callback() {

    private val oldList: List<ChoosePlanListItem> = oldAdapter.items

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is ChoosePlanListItem.Plan && newItem is ChoosePlanListItem.Plan ->
                oldItem.entity.sku == newItem.entity.sku
            else -> oldItem === newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
