/*
 * Binds CategorySpeciality items into grid cards, each showing a name, basket markers, an image
 * sized to the column width, and an optional block reason. QueuedDiffAdapter matches items by id
 * through areItemsTheSame and detects changes through areContentsTheSame. This adapter has no
 * header or footer. On each bind, a card takes one of two states. If addToBasketBlockReason is
 * null or empty, the card is available: full opacity, and a tap forwards the item and its image
 * view to the listener. Otherwise it is blocked: half opacity, the resolved reason is shown, and
 * the click listener is removed.
 */
package app.treatment2

import android.view.View
import android.view.ViewGroup
import app.extensions.loadImageWithPlaceholder
import app.extensions.setGone
import app.extensions.setVisible
import app.list.ItemViewHolder
import app.list.QueuedDiffAdapter
import app.resources3.ResourceIds
import app.ui.binding.InfoCardBinding2
import com.renrinex.base.models.category.CategorySpeciality

class TreatmentAdapter(
    private val columnWidth: Int,
    private val listener: TreatmentClickListener,
    private val messageResolver: (String) -> String
) : QueuedDiffAdapter<CategorySpeciality, TreatmentAdapter.TreatmentViewHolder>() {

    companion object {}

    override fun hasFooter(): Boolean =
        false

    override fun hasHeader(): Boolean =
        false

    /**
     * Only these fields count. A change in any of them rebinds the card, while a change in any
     * other field leaves the old binding on screen.
     */
    override fun areContentsTheSame(oldItem: CategorySpeciality, newItem: CategorySpeciality): Boolean {
        return oldItem.id == newItem.id &&
                oldItem.isCouplesEnabled == newItem.isCouplesEnabled &&
                oldItem.isInBasket == newItem.isInBasket &&
                oldItem.description == newItem.description &&
                oldItem.contents == newItem.contents &&
                oldItem.imageUrl == newItem.imageUrl &&
                oldItem.stub == newItem.stub &&
                oldItem.parentCategoryStub == newItem.parentCategoryStub &&
                oldItem.subTitle == newItem.subTitle &&
                oldItem.name == newItem.name &&
                oldItem.addToBasketBlockReason == newItem.addToBasketBlockReason
    }

    override fun areItemsTheSame(oldItem: CategorySpeciality, newItem: CategorySpeciality) = oldItem.id == newItem.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TreatmentViewHolder {
        return TreatmentViewHolder(
            InfoCardBinding2.bind(inflateView(parent, ResourceIds.treatmentItemLayout)),
        )
    }

    inner class TreatmentViewHolder(
        private val binding: InfoCardBinding2,
    ) : ItemViewHolder(binding.root) {

        private fun bindImage(speciality: CategorySpeciality) {
            // Gives each card's image a transitionName taken from the item id, so images in
            // different cards get different names.
            binding.treatmentImage.transitionName = speciality.id.toString()
            // Clearing the image first stops a recycled card from showing the previous item's
            // picture while the new one loads.
            binding.treatmentImage.setImageResource(0)

            binding.treatmentImage.loadImageWithPlaceholder(
                speciality.imageUrl,
            )
            // The height equals the column width passed in by the owner.
            binding.treatmentImage.layoutParams.height = columnWidth
        }

        private fun bindAvailable(speciality: CategorySpeciality) {
            binding.treatmentImage.alpha = 1f
            binding.footerText.alpha = 1f

            binding.blockReason.setGone()

            // The listener is set again on every available bind, so it always refers to the item
            // currently bound.
            itemView.setOnClickListener {
                listener.onTreatmentSelected(speciality, binding.treatmentImage)
            }
        }

        private fun bindBlocked(message: String) {
            binding.treatmentImage.alpha = 0.5f
            binding.footerText.alpha = 0.5f

            binding.blockReason.text = messageResolver(message)
            binding.blockReason.setVisible()

            // Holders are recycled, so a blocked card must drop any listener left over from an
            // available item.
            binding.root.setOnClickListener(null)
        }

        fun bind(treatment: CategorySpeciality) {
            binding.footerText.text = treatment.name
            // GONE removes the basket marker from the layout, while the check below uses
            // INVISIBLE, which keeps its space.
            binding.addedToBasket.visibility = if (treatment.isInBasket)
                View.VISIBLE
            else
                View.GONE
            binding.check.visibility = if (treatment.isInBasket)
                View.VISIBLE
            else
                View.INVISIBLE

            bindImage(treatment)

            val blockReason = treatment.addToBasketBlockReason
            // Both null and "" mean that nothing blocks adding the item, so the card is bound as
            // available.
            if (blockReason.isNullOrEmpty()) {
                bindAvailable(treatment)
            } else {
                bindBlocked(blockReason)
            }
        }
    }

    override fun onBindViewHolder(holder: TreatmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    interface TreatmentClickListener {
        fun onTreatmentSelected(treatment: CategorySpeciality, view: View?)
    }
}
