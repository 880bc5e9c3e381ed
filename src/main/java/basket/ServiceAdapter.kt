/*
 * Feeds basket rows to a RecyclerView, where each row is a service paired with its speciality
 * options. DiffUtil treats two rows as the same row when their service ids match, and as unchanged
 * only when the whole pairs are equal. Each view holder is built with the shared listener, the
 * analytics tracker and the current selectable flag, then bound to its pair. The flag is read only
 * when a holder is created, so setSelectable must be called before rows are laid out; holders
 * already made keep the value they got.
 */
package basket

import analytics.AnalyticsTracker
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.BasketAddonsBinding
import com.renrinex.base.data.network.responses.basket.ServiceItem
import com.renrinex.base.models.addons.Addons
import com.renrinex.base.models.category.SpecialityOption

class ServiceAdapter(
    private val listener: ServiceItemListener,
    private val trackingClient: AnalyticsTracker
) : ListAdapter<Pair<ServiceItem, List<SpecialityOption>>, BasketServiceViewHolder>(DiffCallback()) {

    private var selectable = false

    /**
     * Callbacks for the host screen; this adapter only hands the listener to each view holder and
     * never calls it itself.
     */
    interface ServiceItemListener {
        fun onServiceAdded(serviceItem: ServiceItem, addons: Addons)
        fun onAddonChosen(
            addonId: String,
            position: Int,
            addons: Addons,
            clickedService: String
        )

        fun onItemSelected(item: Pair<ServiceItem, List<SpecialityOption>>)

        fun onServiceRemoved(serviceItem: ServiceItem)
        fun onServiceClicked(serviceItem: ServiceItem)
    }

    /**
     * Does not notify or rebind, so it affects only holders created after this call.
     */
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    class DiffCallback : DiffUtil.ItemCallback<Pair<ServiceItem, List<SpecialityOption>>>() {
        override fun areContentsTheSame(
            oldItem: Pair<ServiceItem, List<SpecialityOption>>,
            newItem: Pair<ServiceItem, List<SpecialityOption>>
        ): Boolean {
            // Pair equality compares the service and the options list, so the same service with a
            // changed option list counts as changed content and is rebound.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: Pair<ServiceItem, List<SpecialityOption>>,
            newItem: Pair<ServiceItem, List<SpecialityOption>>
        ): Boolean {
            // Rows whose service id matches are the same row even if their options differ, so
            // DiffUtil updates that row in place rather than removing and inserting it.
            return oldItem.getServiceItem().id == newItem.getServiceItem().id
        }

    }

    override fun onBindViewHolder(holder: BasketServiceViewHolder, i: Int) {
        val serviceItem = getItem(i)
        holder.bind(serviceItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BasketServiceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BasketAddonsBinding.inflate(layoutInflater, parent, false)
        val viewHolder = BasketServiceViewHolder(
            binding,
            listener = listener,
            trackingClient = trackingClient,
            addonsFoundationEnabled = selectable
        )
        return viewHolder
    }
}
