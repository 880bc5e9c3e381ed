/*
 * Shows one booked appointment from the Order that newInstance stores in the arguments: date and
 * time, address, therapist photo, treatments, payments and refunds, plus video-call and contact
 * buttons. onAttach injects the tracker, feature toggle and config before onViewCreated runs
 * bindViews, which fills every section once from that Order. Click listeners go through private
 * companion functions that call back into the fragment. Navigation requests go to the parent
 * fragment when it implements AppointmentDetailsListener. Contacting opens one chat, or for couple
 * bookings a bottom sheet of chat choices.
 */
package app.treatment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.booking.support.LocationUrls
import app.booking.support.OrderHelper
import app.chat.ui.ChatFragment
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleOrFade
import app.extensions.viewBinding
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.lazySerializableArg
import app.log.NumberFormatUtils
import app.log.ViewUtils
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import com.renrinex.base.models.BookingType
import com.renrinex.base.models.ChatParticipant
import com.renrinex.base.models.Order
import com.renrinex.base.models.Therapist
import com.mivobex.data.ConfigProvider
import com.mivobex.databinding.FragmentAppointmentDetailsInfoBinding
import com.mivobex.ui.features.appointment.details.chat.ChatOption
import javax.inject.Inject
import optionsdialog.BaseBottomSheetDialogFragment
import split.FeatureToggle

class AppointmentDetailsFragment : Fragment(ResourceIds.appointment_details_info) {

    companion object Factory {
        @JvmStatic
        fun newInstance(appointment: Order): AppointmentDetailsFragment {
            // The Order must be Serializable for putSerializable, and the appointment property
            // reads it back lazily under the same key.
            val args = Bundle().apply {
                putSerializable(ARGUMENT_APPOINTMENT, appointment)
            }
            return AppointmentDetailsFragment().apply {
                arguments = args
            }
        }

        private fun onContactClick(
            fragment: AppointmentDetailsFragment,
            v: View,
        ) {
            fragment.onContactPractitioner()
        }

        private fun onOtherDetailsToggle(
            fragment: AppointmentDetailsFragment,
            v: View,
        ) {
            // The section's own visibility is the toggle state: VISIBLE means open, and the next
            // call asks for the opposite. The old value goes to updateToggleLabel, which picks the
            // label for the new state.
            val expanded = fragment.binding.otherDetailsSection.visibility == View.VISIBLE
            fragment.binding.otherDetailsSection.setVisibleOrFade(!expanded)
            fragment.updateToggleLabel(expanded)
        }

        private fun onTherapistImageClick(
            fragment: AppointmentDetailsFragment,
            responsibleTherapist: Therapist,
            v: View,
        ) {
            // getListener returns null when the parent does not implement
            // AppointmentDetailsListener, and then the click does nothing.
            fragment.getListener()?.showTherapist(responsibleTherapist)
        }

        private fun onVideoCallClick(
            fragment: AppointmentDetailsFragment,
            v: View,
        ) {
            fragment.getListener()?.startVideoCall()
        }

        private const val ARGUMENT_APPOINTMENT = "ARGUMENT_APPOINTMENT"
    }

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    @Inject
    lateinit var featureToggle: FeatureToggle

    @Inject
    lateinit var configProvider: ConfigProvider

    /**
     * Every bind method and formatter reads this one Order, so the fragment must carry this
     * argument, as newInstance sets it.
     */
    private val appointment: Order by lazySerializableArg(ARGUMENT_APPOINTMENT)

    private fun Therapist.asChatParticipant(): ChatParticipant {
        return ChatParticipant(this, imageUrl)
    }

    private fun Double.asFormattedAmount(): String {
        return NumberFormatUtils.formatCurrency(appointment.currencyId, this, true)
    }

    private val Order.formattedTimeInterval: String
        get() = OrderHelper.formatTimeRange(context, this)

    private val Therapist.imageUrl: String
        get() = LocationUrls.getDefaultWorkerImageUrl(id)

    /**
     * The parent fragment, not the activity, is the listener; any other host makes every listener
     * call a no-op.
     */
    private fun getListener(): AppointmentDetailsListener? = (parentFragment as? AppointmentDetailsListener)

    /**
     * Only positive totals are shown; a zero total leaves its line as the layout defines it.
     * Example: totalTip 5.0 sets tipsInfo to tipsLabel with 5.0 in the order's currency and shows
     * it.
     */
    private fun bindPayments() {
        val chargeAmount = appointment.orderSummary.totalChargePaid
        val creditAmount = appointment.orderSummary.totalCreditPaid
        val tipAmount = appointment.orderSummary.totalTip

        if (chargeAmount > 0) {
            binding.cardPaymentInfo.text =
                getString(StringResources.cardPaymentLabel, chargeAmount.asFormattedAmount())
            binding.cardPaymentInfo.setVisible()
        }

        if (creditAmount > 0) {
            binding.creditPaymentInfo.text =
                getString(StringResources.creditPaymentLabel, creditAmount.asFormattedAmount())
            binding.creditPaymentInfo.setVisible()
        }

        if (tipAmount > 0) {
            binding.tipsInfo.text =
                getString(StringResources.tipsLabel, tipAmount.asFormattedAmount())
            binding.tipsInfo.setVisible()
        }
    }

    /**
     * Refund totals are negative, so a line appears only below zero and the amount is negated for
     * display. Example: totalChargeRefund -20.0 shows cardRefundInfo with 20.0 formatted; 0.0
     * leaves it untouched.
     */
    private fun bindRefunds() {
        val chargeAmount = appointment.orderSummary.totalChargeRefund
        val creditAmount = appointment.orderSummary.totalCreditRefund
        val tipAmount = appointment.orderSummary.totalTipRefund

        if (chargeAmount < 0) {
            binding.cardRefundInfo.text =
                getString(StringResources.cardRefundLabel, (-chargeAmount).asFormattedAmount())
            binding.cardRefundInfo.setVisible()
        }

        if (creditAmount < 0) {
            binding.creditRefundInfo.text =
                getString(StringResources.creditRefundLabel, (-creditAmount).asFormattedAmount())
            binding.creditRefundInfo.setVisible()
        }

        if (tipAmount < 0) {
            binding.refundTipsInfo.text =
                getString(StringResources.refundTipsLabel, (-tipAmount).asFormattedAmount())
            binding.refundTipsInfo.setVisible()
        }
    }

    private val binding by viewBinding(FragmentAppointmentDetailsInfoBinding::bind)

    /**
     * Public but reads binding, so it must run only after the view exists; repeated calls reassign
     * the same texts and listeners.
     */
    fun bindViews() {
        bindDate()
        bindVideoCall()
        bindAddress()
        bindTherapist()
        bindContactButton()
        bindTreatments()
        bindAmounts()
        bindOtherDetailsToggle()
    }

    private fun bindAddress() {
        if (appointment.isDigital) {
            binding.address.setGone()
        } else {
            binding.address.text = appointment.fullAddress
            binding.address.setVisible()
        }
    }

    private fun bindDate() {
        binding.amountText.text = getString(
            StringResources.dateWithTimeLabel,
            appointment.fullFormattedDate,
            appointment.formattedTimeInterval
        )
    }

    private fun bindContactButton() {
        // Cancelled appointments hide the button; otherwise it keeps its layout visibility and
        // only gets a listener.
        if (appointment.isCancelled) {
            binding.contactPractitionerBtn.setGone()
        } else {
            binding.contactPractitionerBtn.setOnClickListener { Factory.onContactClick(this, it) }
        }
    }

    private fun bindVideoCall() {
        // Shown only for a digital, not cancelled appointment that configProvider enables;
        // configProvider must already be injected, which onAttach does.
        if (appointment.isDigital && !appointment.isCancelled) {
            if (configProvider.isVideoCallEnabled(appointment)) {
                binding.videoCallBtn.setVisible()
                binding.videoCallBtn.setOnClickListener { Factory.onVideoCallClick(this, it) }
            }
        }
    }

    private fun bindAmounts() {
        bindPayments()
        bindRefunds()
    }

    private fun bindOtherDetailsToggle() {
        binding.valueText.setOnClickListener { v -> Factory.onOtherDetailsToggle(this, v) }
    }

    private fun bindTherapistImage(
        ivTherapist: ImageView,
        responsibleTherapist: Therapist,
    ) {
        ViewUtils.loadTintedImage(context, ivTherapist, responsibleTherapist.imageUrl, true)
        ivTherapist.setOnClickListener { v -> Factory.onTherapistImageClick(this, responsibleTherapist, v) }
        ivTherapist.setVisible()
    }

    private fun bindTherapist() {
        // Only the therapist at index 0 is shown; with none the image view is left as is.
        val responsibleTherapist = appointment.getTherapist(0) ?: return
        bindTherapistImage(binding.appointmentDetailsTherapistImage, responsibleTherapist)
    }

    private fun bindTreatments() {
        // Takes the name from the first item that is a product and not a tip; with no such item,
        // therapist or name, the subtitle is an empty string.
        val therapistName = appointment.items
            .firstOrNull { it.isProduct && !it.isTip }
            ?.therapist
            ?.name
            .orEmpty()

        binding.subtitleText.text = therapistName

        // An order without items hides the list; otherwise a new TreatmentAdapter is loaded with
        // the whole Order.
        if (appointment.items.isEmpty()) {
            binding.treatmentsList.visibility = View.GONE
        } else {
            binding.treatmentsList.visibility = View.VISIBLE
            val treatmentsRecycler = binding.treatmentsList
            treatmentsRecycler.adapter = TreatmentAdapter().apply {
                loadTreatments(requireContext(), appointment)
            }
        }
    }

    private fun showChatOptions() {
        val worker1 = appointment.getTherapist(0)
        val worker2 = appointment.getTherapist(1)

        // One option per therapist found at positions 0 and 1, nulls skipped, then a combined
        // option holding all their participants. Two therapists give three options; one gives two;
        // none gives only a combined option with no participants.
        val chatOptions = listOf(worker1, worker2).mapNotNull {
            val therapist = it ?: return@mapNotNull null
            ChatOption(listOf(therapist.asChatParticipant()), therapist.name)
        }.toMutableList().apply {
            val both = flatMap { it.participants }
            add(
                ChatOption(
                    both,
                    getString(StringResources.chat_with_both_label),
                ),
            )
        }

        ChatFragment.newInstance(chatOptions).apply {
            setCallback(
                object : BaseBottomSheetDialogFragment.ResultCallback() {
                    override fun onResult(result: Any) {
                        // The cast requires the sheet to return one of the ChatOption objects
                        // passed in.
                        val selectedOption = result as ChatOption
                        getListener()?.showChatParticipants(selectedOption.participants)
                    }
                },
            )
        }.showSafely(parentFragmentManager)
    }

    private fun onContactPractitioner() {
        // Couple bookings return before the tracking call, so contactPractitionerEvent is sent
        // only on the single-therapist path.
        if (appointment.bookingType == BookingType.COUPLE) {
            showChatOptions()
            return
        }

        val responsibleTherapist = appointment.getTherapist(0)
        // No therapist at index 0 means nothing opens and no event is tracked.
        if (responsibleTherapist == null) return

        getListener()?.showChatParticipants(listOf(responsibleTherapist.asChatParticipant()))
        trackingClient.trackEvent(StringResources.contactPractitionerEvent)
    }

    fun setContactEnabled(enabled: Boolean) {
        binding.contactPractitionerBtn.setVisibleOrFade(enabled)
    }

    private fun updateToggleLabel(currentlyExpanded: Boolean) {
        // currentlyExpanded is the state before the click: true means the section is closing, so
        // the label offers to show details with a down arrow; false gives the hide label with an
        // up arrow. Only the end drawable is set; zeros clear the rest.
        if (currentlyExpanded) {
            binding.valueText.setText(StringResources.showDetailsLabel)
            binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                DrawableIds.ic_arrow_down_thin_black_12dp,
                0,
            )
        } else {
            binding.valueText.setText(StringResources.hideDetailsLabel)
            binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                DrawableIds.ic_arrow_up_thin_black_12dp,
                0,
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the view exists, so the lateinit fields are set before bindViews reads
        // configProvider; reading them earlier throws UninitializedPropertyAccessException.
        getRepositoryComponent().injectAppointmentOverview(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }
}
