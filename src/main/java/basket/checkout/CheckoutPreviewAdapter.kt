/*
 * Shows checkout previews in a RecyclerView, one rebook-style row per service. ListAdapter diffs
 * each submitted list with CheckoutPreviewDiffCallback. onCreateViewHolder inflates a
 * TherapistsRebookBinding row, and onBindViewHolder passes the item to
 * CheckoutPreviewViewHolder.bind. bind fills the image, add-on text, names, date and time, and
 * shows or hides the divider by the row's position in currentList.
 */
package basket.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.base.data.network.responses.basket.CheckoutPreview
import app.ui.binding.TherapistsRebookBinding
import split.FeatureToggle
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.resources3.ResourceIds
import app.resources3.StringResources

class CheckoutPreviewAdapter(
    private val featureToggle: FeatureToggle
) : ListAdapter<CheckoutPreview, CheckoutPreviewAdapter.CheckoutPreviewViewHolder>(
    CheckoutPreviewAdapter.CheckoutPreviewDiffCallback()
) {

    /**
     * Every position returns the same view type, so all rows share one holder kind and one
     * recycled pool.
     */
    override fun getItemViewType(position: Int) = ResourceIds.checkoutPreviewItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutPreviewViewHolder =
        CheckoutPreviewViewHolder(TherapistsRebookBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CheckoutPreviewViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class CheckoutPreviewDiffCallback : DiffUtil.ItemCallback<CheckoutPreview>() {
        /**
         * Identity is full equality, so a preview whose content changed counts as a different item
         * and is removed and inserted, not rebound in place. areContentsTheSame is then only asked
         * about items that are already equal.
         */
        override fun areItemsTheSame(oldItem: CheckoutPreview, newItem: CheckoutPreview): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: CheckoutPreview, newItem: CheckoutPreview): Boolean =
            oldItem == newItem
    }

    inner class CheckoutPreviewViewHolder(private val binding: TherapistsRebookBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(preview: CheckoutPreview) = binding.root.context.run {
            // The worker image URL is the receiver, and the image is loaded with a circle crop.
            preview.workerImageUrl.loadWorkerImage()
            preview.bindAddonNames()
            binding.rebook.therapistName = preview.workerName
            binding.rebook.serviceName = preview.localisedSpecialityName
            binding.rebook.appointmentDate = preview.localisedDate
            binding.rebook.appointmentTimeAndDuration = preview.localisedStartEndDuration
            // The divider is hidden under the last item of the list.
            binding.divider.isVisible = bindingAdapterPosition != currentList.lastIndex
        }

        private fun String.loadWorkerImage() {
            binding.rebook.loadTherapistImage(this, CircleCrop())
        }

        private fun CheckoutPreview.bindAddonNames() {
            // With no add-ons the add-on view is hidden and the method returns before any text is
            // set.
            if (addonsNames.isEmpty()) {
                binding.rebook.hideAddons()
                return
            }

            val text = if (addonsNames.size == 1) {
                binding.root.context.getString(
                    StringResources.singleAddonName,
                    addonsNames.first()
                )
            } else {
                // With two or more names, all but the last are joined with ", " and the last is
                // passed on its own. For example, [Oil, Hot stones, Scrub] gives "Oil, Hot stones"
                // and "Scrub" as the two format arguments.
                binding.root.context.getString(
                    StringResources.multipleAddonNames,
                    addonsNames.subList(0, addonsNames.lastIndex).joinToString(", "),
                    addonsNames.last(),
                )
            }
            binding.rebook.setServiceAddonNames(text)
        }
    }
}
