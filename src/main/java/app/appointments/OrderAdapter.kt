/*
 * Lists orders as summary cards in a RecyclerView ListAdapter that diffs by order id and contents.
 * On each bind the adapter sizes the card, and the view holder then fills in the details,
 * therapist, availability tag and click handler from the order's first item. An order that should
 * request availability hides its details, shows a tag and greys out its therapist. Taps go to the
 * OrderActionListener, and updateTherapistFavourite changes favourite state in place and refreshes
 * only the affected rows.
 */
package app.appointments

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.appointments.OrderAdapter.OrderActionListener
import app.booking.support.LocationUrls
import app.extensions.setGone
import app.extensions.setVisible
import app.log.ViewUtils
import app.resources3.ColorIds
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.StyleIds
import app.ui.binding.CardSummaryBinding
import com.renrinex.base.models.Order
import com.renrinex.base.models.Therapist

class OrderAdapter(
    private val listener: OrderActionListener
) : ListAdapter<Order, OrderAdapter.OrderViewHolder>(OrderDiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderViewHolder {
        val binding = CardSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // A lone order fills the width. Otherwise each card is 80% of the screen width, for
        // example 1080 px gives 864 px.
        if (currentList.size == 1) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.width = (holder.itemView.resources.displayMetrics.widthPixels * 0.8).toInt()
        }
        val margin = holder.itemView.resources.getDimensionPixelSize(DimenIds.card_horizontal_margin)
        params.setMargins(margin, 0, margin, 0)
        // The params are assigned back so the changed width and margins take effect on a recycled
        // view.
        holder.itemView.layoutParams = params
        holder.bind(currentList[position])
    }

    /**
     * Only each order's first item's therapist is matched. Because favouriteId is changed on the
     * existing object, DiffUtil sees no change, so each matching index is refreshed by hand.
     */
    fun updateTherapistFavourite(therapistId: Long, favouriteId: String?) {
        val pairs = currentList
            .mapIndexed { index, item -> index to item.items?.firstOrNull()?.therapist }
            .filter { it.second?.id == therapistId }
        pairs.forEach {
            it.second?.favouriteId = favouriteId
            notifyItemChanged(it.first)
        }
    }

    inner class OrderViewHolder(private val binding: CardSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(order: Order) {
            bindDetails(order)
            bindTherapist(order)
            bindAvailabilityTag(order)
            bindRootClick(order)
        }

        private fun bindDetails(order: Order) {
            // INVISIBLE, not GONE, keeps the space of the hidden views so the card layout does not
            // shift.
            val show = if (order.shouldRequestAvailability()) View.INVISIBLE else View.VISIBLE
            binding.appointmentDetails.visibility = show
            binding.appointmentDuration.visibility = show

            if (order.shouldRequestAvailability()) {
                return
            }

            binding.appointmentDuration.text = order.formattedDuration
            binding.appointmentTreatment.text = order.items.firstOrNull()?.treatment?.name
            // For example, 3 items show "2 other" treatments, while 1 item gives 0 and an empty
            // list gives -1, and both hide the count.
            bindOtherTreatments(order.items.size - 1)
        }

        private fun bindRootClick(order: Order) {
            binding.root.setOnClickListener { listener.onOrderClicked(order) }
        }

        private fun bindFavourite(therapist: Therapist) {
            if (therapist.isAddedToFavourite) {
                binding.favouriteButton.setImageResource(DrawableIds.ic_favourite_filled)
            } else {
                binding.favouriteButton.setImageResource(DrawableIds.ic_favourite_outline)
            }

            // The listener is replaced on every bind, so a recycled button reports the therapist
            // it is currently bound to.
            binding.favouriteButton.setOnClickListener {
                binding.favouriteButton.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                )
                listener.onTherapistClicked(therapist)
            }
        }

        private fun bindOtherTreatments(count: Int) {
            if (count > 0) {
                // The quantity string picks its plural form from count and also formats count into
                // the text.
                binding.otherAppointmentTreatmentsCount.text = binding.root.resources.getQuantityString(
                    StyleIds.other_treatments_count,
                    count,
                    count
                )
                binding.otherAppointmentTreatmentsCount.setVisible()
            } else {
                binding.otherAppointmentTreatmentsCount.setGone()
            }
        }

        private fun bindAvailabilityTag(order: Order) {
            val visibility = if (order.shouldRequestAvailability()) View.VISIBLE else View.GONE
            binding.requestAvailabilityTag.visibility = visibility
        }

        private fun bindTherapist(order: Order) {
            // With no therapist on the first item, the name, avatar and rating are cleared so a
            // recycled row does not keep the previous order's.
            order.items.firstOrNull()?.therapist?.run {
                binding.therapistName.text = name
                // The avatar URL is built from the therapist id, and the unavailable state
                // controls the colour, greyscale and overlay.
                bindAvatar(id, order.shouldRequestAvailability())
                bindRating(this)
                bindFavourite(this)
            } ?: run {
                binding.therapistName.text = ""
                binding.therapistImage.setImageDrawable(null)
                binding.therapistRating.setGone()
            }
        }

        private fun bindAvatar(therapistId: Long, notAvailable: Boolean) {
            val context = binding.root.context
            val avatar = LocationUrls.getDefaultWorkerImageUrl(therapistId)
            ViewUtils.loadTintedImage(context, binding.therapistImage, avatar, false)
            if (notAvailable) {
                binding.therapistName.setTextColor(ContextCompat.getColor(context, ColorIds.therapist_name_unavailable))
                // Greyscale avatar for an unavailable therapist
                binding.therapistImage.colorFilter =
                    ColorMatrixColorFilter(ColorMatrix().apply { this.setSaturation(0f) })
            } else {
                binding.therapistName.setTextColor(ContextCompat.getColor(context, ColorIds.therapist_name))
                // Clearing the filter removes greyscale that may remain from a recycled
                // unavailable row.
                binding.therapistImage.clearColorFilter()
            }
            binding.notAvailableOverlay.visibility = if (notAvailable) View.VISIBLE else View.GONE
        }

        private fun bindRating(therapist: Therapist) {
            // A rating of zero or below hides the rating view and does not show it as 0.
            if (therapist.rating > 0) {
                binding.therapistRating.text = therapist.formattedRating
                binding.therapistRating.setVisible()
            } else {
                binding.therapistRating.setGone()
            }
        }
    }


    object OrderDiffCallback : DiffUtil.ItemCallback<Order>() {
        /**
         * Orders with the same id are treated as the same row, so a changed order is updated in
         * place rather than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
            // This relies on Order's equals, so the row is redrawn only when that reports a
            // difference.
            return oldItem == newItem
        }
    }

    /**
     * Implemented by the adapter's owner, this receives card taps with the whole order and
     * favourite-button taps with the first item's therapist.
     */
    interface OrderActionListener {
        fun onOrderClicked(order: Order)
        fun onTherapistClicked(therapist: Therapist)
    }
}
