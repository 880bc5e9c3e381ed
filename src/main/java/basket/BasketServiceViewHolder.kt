/*
 * Binds one basket row for a service item and its speciality options: a header label, the start
 * time with any validation error, the selected option, and an optional addon carousel. bind runs
 * these steps in a fixed order on each call. Each step also wires click handlers that pass the
 * service item, or the whole pair, to the listener. The addon section appears only when
 * addonsFoundationEnabled is true. AddonPillMapper turns addons into carousel pills and resolves a
 * clicked pill back to its addon by id.
 */
package basket

import android.util.Pair
import android.view.View
import app.addon2.AddonModel
import app.addon2.Codec
import analytics.AnalyticsTracker
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.base.data.network.responses.ValidationFailure
import com.renrinex.base.data.network.responses.basket.ServiceItem
import com.renrinex.base.models.addons.Addons
import com.renrinex.base.models.category.SpecialityOption
import app.ui.binding.BasketAddonsBinding
import app.ui.ErrorMessages
import app.extensions.setGone
import app.extensions.setVisible
import app.resources3.StringResources

class BasketServiceViewHolder(
        private val binding: BasketAddonsBinding,
        private val listener: ServiceAdapter.ServiceItemListener,
        private val trackingClient: AnalyticsTracker,
        private val addonsFoundationEnabled: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(serviceItem: kotlin.Pair<ServiceItem, List<SpecialityOption>>) {
        with(serviceItem) {
            bindHeaderLabel(getServiceItem().speciality.title)
            bindStartTime(getServiceItem())
            bindSpecialityOptions(serviceItem)
            if (addonsFoundationEnabled) bindAddons(serviceItem) else binding.addons.setGone()
            // The remove action is set again on every bind, so a recycled holder calls back with
            // its current item and not a stale one.
            binding.basketHeader.setRemoveAction { removeService(serviceItem) }
        }
    }

    private fun removeService(serviceItem: kotlin.Pair<ServiceItem, List<SpecialityOption>>) {
        listener.onServiceClicked(serviceItem.getServiceItem())
    }

    private fun bindAddons(item: kotlin.Pair<ServiceItem, List<SpecialityOption>>) {
        val addons = item.getServiceItem().addons
        // A null list means addons are not loaded yet, so a loading state shows. An empty list
        // hides the section. Any other list is tracked and shown.
        when {
            addons == null -> {
                binding.addons.setVisible()
                binding.addons.showLoading()
            }
            addons.isEmpty() -> {
                binding.addons.setGone()
            }
            else -> {
                binding.addons.setVisible()
                val addonsDetails = item.getServiceItem()
                // This fires on every bind that has addons, so scrolling a row back into view
                // tracks it again. For two addons, addonCount is 2 and addonsList holds two maps
                // of id and availability.
                trackingClient.trackEvent(
                        StringResources.addonsViewedEvent,
                        Pair("parentServiceID", addonsDetails.id),
                        Pair("parentSpecialityID", addonsDetails.speciality.id),
                        Pair("addonCount", addons.size),
                        Pair("addonsList", addons.map { mapOf("addon_id" to it.id, "isAvailable" to it.isAvailable) })
                )
                // The mapper is built from this same list, so a pill can only be decoded to an
                // addon in it.
                binding.addons.setItems(
                        items = addons,
                        mapper = createAddonMapper(addons),
                        onItemClicked = { onAddonClicked(item, it) },
                        onSelectionClickListener = { onAddonAddClicked(item, it) })
            }
        }
    }

    private fun onAddonClicked(item: kotlin.Pair<ServiceItem, List<SpecialityOption>>, addon: Addons) {
        listener.onServiceAdded(item.getServiceItem(), addon)
    }

    private fun onAddonAddClicked(item: kotlin.Pair<ServiceItem, List<SpecialityOption>>, addon: Addons) {
        item.getServiceItem().apply {
            listener.onAddonChosen(id, speciality.id, addon, "basket")
        }
    }

    private fun bindHeaderLabel(serviceTitle: String?) {
        // With no title, the label is numbered from the adapter position plus one, so the first
        // row gets 1.
        binding.basketHeader.label =
                serviceTitle
                        ?: itemView.context.getString(StringResources.serviceNumberTitle, bindingAdapterPosition + 1)

    }

    private fun bindSpecialityOptions(serviceItem: kotlin.Pair<ServiceItem, List<SpecialityOption>>) {
        val options = serviceItem.getServiceOptions()
        // An empty list hides the duration section and returns.
        if (!options.any()) {
            binding.serviceDurationParent.setGone()
            return
        }

        val deltaPrices = options.mapNotNull { it.localisedDeltaPrice }
        // The event fires if any option carries a delta price, even when no option is selected and
        // the section is then hidden.
        if (deltaPrices.isNotEmpty()) {
            trackingClient.trackEvent(StringResources.optionPricesViewedEvent)
        }

        // Only the first option whose isSelected is exactly true is used. A null flag counts as
        // unselected.
        val option = options.find { it.isSelected == true }
        if (option == null) {
            binding.serviceDurationParent.setGone()
            return
        } else {
            binding.serviceDurationParent.setVisible()
            binding.itemList.setText(option.itemTitle)
            binding.backButton.setOnClickListener { view -> onDurationClicked(serviceItem, view) }
        }
    }

    private fun onDurationClicked(serviceItem: kotlin.Pair<ServiceItem, List<SpecialityOption>>, view: View) {
        listener.onItemSelected(serviceItem)
    }

    private fun bindStartTime(item: ServiceItem) {
        // The start-time error is found by matching the failure's property to
        // startsAt.validationProp.
        val failure = findFailure(item.startsAt.validationProp, item.validationFailures)
        if (failure != null) {
            binding.serviceStartTime.setError(ErrorMessages.getMessage(itemView.context, failure.code))
            binding.selectStartTimeButton.setVisible()
            binding.serviceStartTime.setVisible()
            binding.serviceStartTime.setText(itemView.context.getString(StringResources.selectStartTime))
            binding.selectStartTimeButton.setOnClickListener { view -> onStartTimeClicked(item, view) }
        } else {
            // The error text and the click listener are cleared here because a recycled holder may
            // still carry them from an earlier row with a failure.
            binding.serviceStartTime.setError(null)
            binding.selectStartTimeButton.setGone()
            binding.selectStartTimeButton.setOnClickListener(null)
            if (item.startsAt.title == null) {
                binding.serviceStartTime.setGone()
            } else {
                binding.serviceStartTime.setVisible()
                binding.serviceStartTime.setText(
                        itemView.context.getString(StringResources.startTimeTitle, item.startsAt.title))
            }
        }
    }

    /**
     * Returns the first failure whose property equals the given one. A null property matches only
     * failures whose property is also null.
     */
    private fun findFailure(
            property: String?,
            failures: List<ValidationFailure>
    ): ValidationFailure? = failures.find { it.property == property }

    private fun onStartTimeClicked(item: ServiceItem, view: View) {
        listener.onServiceRemoved(item)
    }

    private fun createAddonMapper(addons: List<Addons>) = AddonPillMapper(addons)

    // Converts addons to carousel pills and resolves a pill back to its addon.
    private class AddonPillMapper(private val addons: List<Addons>) : Codec<Addons> {
        override fun encode(item: Addons): AddonModel = toPill(item)
        // first throws NoSuchElementException if no addon in the list has the pill's id.
        override fun decode(pill: AddonModel): Addons = addons.first { it.id == pill.id }
        // A duration of zero seconds gives the pill a null duration, so no duration text is passed
        // for it.
        fun toPill(item: Addons): AddonModel = AddonModel(
                item.id,
                item.image,
                item.name,
                item.localisedPrice,
                item.isSelected,
                item.isAvailable,
                if (item.durationInSeconds == 0) null else item.localisedDuration,
        )
    }
}
