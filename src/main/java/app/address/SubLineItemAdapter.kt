/*
 * Lists the sub-items of one basket line, each as a title and localised price pair. Every row uses
 * the same layout, so getItemViewType returns a single id and onCreateViewHolder always inflates
 * the same binding. LineItemAdapter creates a new instance for each row that has sub-items and
 * submits that row's list.
 */
package app.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ResourceIds
import app.ui.binding.InflatedTextPairBinding
import com.renrinex.base.data.network.responses.basket.SubLineItems

class SubLineItemAdapter() :
    ListAdapter<SubLineItems, SubLineItemAdapter.SubLineItemHolder>(SubLineItemDiffCallback()) {

    /**
     * Items count as the same only when they are fully equal, so a changed field shows as a
     * removal plus an insertion rather than an in-place update.
     */
    class SubLineItemDiffCallback : DiffUtil.ItemCallback<SubLineItems>() {
        override fun areItemsTheSame(
            oldItem: SubLineItems,
            newItem: SubLineItems
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SubLineItems,
            newItem: SubLineItems
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class SubLineItemHolder(private val binding: InflatedTextPairBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SubLineItems) {
            binding.titleText.text = item.title
            binding.valueText.text = item.localisedPrice
        }
    }

    override fun getItemViewType(position: Int): Int {
        // One constant for every position, so all rows share a single view type and recycle pool.
        return ResourceIds.reversed_text_item_view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubLineItemHolder {
        val binding =
            InflatedTextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubLineItemHolder(binding)
    }

    override fun onBindViewHolder(holder: SubLineItemHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
