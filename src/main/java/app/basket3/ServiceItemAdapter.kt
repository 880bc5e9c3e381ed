/*
 * Renders basket ServiceItems as RecyclerView rows through ListAdapter, which diffs each submitted
 * list by item id and then by full equality. Each view holder shows the speciality title and icon
 * plus a duration label. Taps on a row's right icon go to ServiceItemListener, which
 * BasketSummarySheet implements to confirm removal.
 */
package app.basket3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources3.DimenIds
import app.resources3.StringResources
import app.ui.binding.ListItemBinding2
import com.renrinex.base.data.network.responses.basket.ServiceItem
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ServiceItemAdapter(private val listener: ServiceItemAdapter.ServiceItemListener) :
    ListAdapter<ServiceItem, ServiceItemAdapter.ServiceItemViewHolder>(ServiceItemAdapter.ServiceItemDiffCallback()) {

    class ServiceItemViewHolder(
        val binding: ListItemBinding2,
        private val listener: ServiceItemListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(serviceItem: ServiceItem) {
            bindSpeciality(serviceItem)
            bindLabel(serviceItem)
            bindRightIconClick(serviceItem)
        }

        private fun bindRightIconClick(item: ServiceItem) {
            binding.listView.setRightIconClickListener { onRightIconClick(item) }
        }

        private fun onRightIconClick(item: ServiceItem) {
            listener.onItemSelected(item)
        }

        private fun bindLabel(item: ServiceItem) {
            // Title and subtitle are joined with a localized separator, so the label reads title,
            // separator, subtitle in that order.
            val list = listOf(item.duration.title, item.duration.subtitle)
            val separator = itemView.context.getString(StringResources.duration_separator)
            binding.listView.setLabel(list.joinToString(separator))
        }

        private fun bindSpeciality(item: ServiceItem) {
            binding.listView.text = item.speciality.title
            // The corner radius is read in pixels and truncated to Int; for example, 7.5 px
            // becomes 7.
            binding.listView.loadIcon(
                item.speciality.imageUrl,
                RoundedCorners(itemView.context.resources.getDimension(DimenIds.icon_corner_radius).toInt())
            )
        }

    }

    /**
     * Only the row at itemCount - 1 has its divider turned off; with 3 items that is position 2.
     * Earlier rows are not changed here.
     */
    fun bindItem(holder: ServiceItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        if (position == itemCount - 1) {
            holder.binding.root.setShowDivider(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemBinding2.inflate(inflater, parent, false)
        return ServiceItemViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    interface ServiceItemListener {
        fun onItemSelected(serviceItem: ServiceItem)
    }

    class ServiceItemDiffCallback : DiffUtil.ItemCallback<ServiceItem>() {

        /**
         * A matching id marks the same row, so a ServiceItem that keeps its id but changes its
         * duration is rebound in place instead of being removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: ServiceItem, newItem: ServiceItem): Boolean {
            return hasSameId(oldItem, newItem)
        }

        /**
         * Uses equals, so a change in any compared field triggers a rebind of that row.
         */
        override fun areContentsTheSame(oldItem: ServiceItem, newItem: ServiceItem): Boolean {
            return isSameItem(oldItem, newItem)
        }

        fun isSameItem(oldItem: ServiceItem, newItem: ServiceItem): Boolean {
            return oldItem == newItem
        }

        fun hasSameId(oldItem: ServiceItem, newItem: ServiceItem): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
