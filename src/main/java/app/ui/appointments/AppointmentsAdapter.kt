/*
 * Binds each Order in the appointment list to an ItemDetailBinding row. bindItem casts the item
 * and holder, then AppointmentViewHolder.bind fills the date, item, therapist, booking-type and
 * cancellation views in turn. The three lazy date formats belong to the adapter and are shared by
 * every holder. They are re-zoned to each order's time zone before formatting. A row click passes
 * the clicked view to the listener given at construction.
 */
package app.ui.appointments

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.booking.support.LocationUrls
import app.booking.support.OrderHelper
import app.bookings.BookingListAdapter
import app.extensions.setGone
import app.extensions.setVisible
import app.log.ViewUtils
import app.resources3.DimenIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.binding.ItemDetailBinding
import com.renrinex.base.models.BookingType
import com.renrinex.base.models.Item
import com.renrinex.base.models.Order
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Adapter that builds the item views of the appointment list.
 */
class AppointmentsAdapter(private val listener: AppointmentClickListener) : BookingListAdapter(ResourceIds.itemDetail) {
    /**
     * Created on first use and shared by all holders; applyTimeZone overwrites its zone on every
     * bind.
     */
    private val dayFormat by lazy { SimpleDateFormat("d", Locale.getDefault()) }

    private val monthFormat by lazy { SimpleDateFormat("MMM", Locale.getDefault()) }

    private val timeFormat by lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }

    /**
     * Both casts throw ClassCastException if the list holds anything but an Order or the holder
     * did not come from createViewHolder.
     */
    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder) {
        bindAppointment(item as Order, holder as AppointmentViewHolder)
    }

    override fun createViewHolder(view: View): AppointmentViewHolder {
        val binding = ItemDetailBinding.bind(view)
        return AppointmentViewHolder(binding)
    }

    protected fun bindAppointment(item: Order, holder: AppointmentViewHolder) {
        holder.bind(item)
    }

    interface AppointmentClickListener {
        fun onClick(view: View)
    }

    inner class AppointmentViewHolder(private val binding: ItemDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(appointment: Order) {
            val timezone = appointment.timezone
            // Must run before bindDates, otherwise the shared formats still carry the previous
            // row's zone.
            applyTimeZone(timezone)
            val startsAt = appointment.startsAt
            bindDates(startsAt)
            bindItems(appointment)
            bindTherapist(appointment)
            val bookingType = appointment.bookingType
            bindBookingType(bookingType)
            bindCancellation(appointment.isCancelled)
            // The listener gets only the view, so the receiver has to map it back to its Order
            // itself.
            binding.root.setOnClickListener { v -> listener.onClick(v) }
        }

        private fun bindDates(startsAt: Date) {
            // Day of month without padding; for a start on 5 March this shows "5", the line below
            // shows the locale's short month, and startsAt shows the HH:mm time.
            binding.priceText.text = dayFormat.format(startsAt)
            binding.statusText.text = monthFormat.format(startsAt)
            binding.startsAt.text = binding.root.context.getString(StringResources.startsAtTime, timeFormat.format(startsAt))
        }

        private fun bindTherapist(appointment: Order) {
            // With no therapist at index 0 these views are cleared and the method returns early.
            val therapist = appointment.getTherapist(0)
            if (therapist == null) {
                binding.iconImage.setImageDrawable(null)
                binding.valueText.text = ""
                binding.therapistRating.text = ""
                return
            }

            ViewUtils.loadTintedImage(binding.root.context, binding.iconImage,
                    LocationUrls.getDefaultWorkerImageUrl(therapist.id), true)
            binding.valueText.text = OrderHelper.getTherapistNames(binding.root.context,
                    appointment)
            binding.therapistRating.text = therapist.formattedRating
        }

        private fun bindItems(appointment: Order) {
            // For an active order, cancelled items are dropped; for a cancelled order all items
            // are kept. With items A (cancelled) and B, an active order shows "B" and a cancelled
            // one shows "A,\nB". Any element that is not an Item throws.
            binding.treatmentInfo.text = appointment.items
                    .map { it as Item }
                    .filter { if (!appointment.isCancelled()) !it.isCancelled else true }
                    .joinToString(",\n", transform = this::buildAppointmentItemInfo)
        }

        private fun applyTimeZone(timeZone: String) {
            // An unrecognised ID yields GMT instead of an error, so a bad zone string shifts the
            // shown times silently.
            val zone = TimeZone.getTimeZone(timeZone)
            dayFormat.timeZone = zone
            monthFormat.timeZone = zone
            timeFormat.timeZone = zone
        }

        private fun bindCancellation(isCancelled: Boolean) {
            // A cancelled row shows its label and hides the start time and item text; an active
            // row does the reverse.
            binding.cancelledLabel.visibility = if (isCancelled) View.VISIBLE else View.GONE
            binding.startsAt.visibility = if (!isCancelled) View.VISIBLE else View.GONE
            binding.treatmentInfo.visibility = if (!isCancelled) View.VISIBLE else View.GONE
        }

        private fun bindBookingType(type: BookingType) {

            // New params on every bind, so a margin set for one booking type does not stay on a
            // recycled row.
            val layoutParams = RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

            // SINGLE gets no top margin, a visible rating and a hidden couple card. COUPLE shows
            // the two-people label, hides the rating and adds the top margin. Any other type hides
            // the label, keeps the rating and also adds the margin.
            if (type == BookingType.SINGLE) {
                layoutParams.setMargins(0, 0, 0, 0)
                binding.therapistRating.setVisible()
                binding.twoCustomersCard.setGone()
                binding.forTwoPeopleLabel.setGone()
            } else {
                if (type == BookingType.COUPLE) {
                    binding.forTwoPeopleLabel.setText(StringResources.forTwoPeople)
                    binding.forTwoPeopleLabel.setVisible()
                    binding.therapistRating.setGone()
                } else {
                    binding.forTwoPeopleLabel.setGone()
                    binding.therapistRating.setVisible()
                }
                // Converts the dimension resource to a whole number of pixels.
                val margin = binding.root.resources.getDimensionPixelSize(DimenIds.dimen16)
                layoutParams.setMargins(0, margin, 0, 0)
                binding.twoCustomersCard.setVisible()
            }
            binding.actionRow.layoutParams = layoutParams
        }

        private fun buildAppointmentItemInfo(item: Item): String {
            // A non-product item shows only its duration name. A product item shows its minutes
            // and treatment name through durationWithTreatment.
            return if (!item.isProduct)
                item.duration.name
            else
                binding.root.context.getString(StringResources.durationWithTreatment, item.duration.durationInMinutes, item.treatment.name)
        }

    }
}
