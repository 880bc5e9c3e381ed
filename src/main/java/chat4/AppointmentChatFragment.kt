/*
 * Shows a support screen whose contact practitioner button appears once an order has loaded. On
 * view creation it asks ChatPresenter for orders and wires the support click listeners. Each
 * presenter callback first hides the progress message, then updates the view. The loaded order is
 * kept so that an error snackbar can retry the chat. Couple bookings open a sheet for choosing one
 * practitioner or all of them; other bookings start a conversation with the first practitioner
 * straight away.
 */
package chat4

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.BaseSupportScreenFragment
import com.renrinex.base.models.BookingType
import com.renrinex.base.models.ChatParticipant
import com.renrinex.base.models.Order
import com.mivobex.data.ConfigProvider
import com.mivobex.ui.base.activities.BaseActivity
import com.mivobex.ui.features.appointment.details.chat.ChatOption
import app.ui.binding.ActionSheetBinding
import app.extensions.setVisible
import app.fragment.ext.SupportHelper
import app.fragment.ext.getRepositoryComponent
import javax.inject.Inject
import app.chat2.ChatFragment
import app.resources3.StringResources
import booking5.BookingScreen
import app.chat.ui.ChatFragment as ChatOptionsSheet
import optionsdialog.BaseBottomSheetDialogFragment
import app.booking.support.LocationUrls

class AppointmentChatFragment :
    BaseSupportScreenFragment<ActionSheetBinding, BookingScreen, ChatPresenter>(),
    ChatView {

    /**
     * Both injected fields are filled in onAttach through injectHelp, so they must not be read
     * before the fragment is attached.
     */
    @Inject
    internal lateinit var trackingClient: AnalyticsTracker

    @Inject
    internal lateinit var configProvider: ConfigProvider

    /**
     * Set only by onOrderLoaded. While it is null, onErrorMessage shows no retry snackbar.
     */
    private var order: Order? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the listeners are wired; the presenter callbacks arrive later and
        // dismiss the loading message.
        loadOrders()
        setupViews()
    }

    private fun setupTermsClick() {
        // A tap on actionView starts chat support through the host activity.
        binding.actionView.setOnClickListener {
            SupportHelper.startChatSupport(hostActivity)
        }
    }

    private fun setupHelpClick() {
        binding.bodyView.setOnClickListener {
            // Requires the hosting activity to be a BaseActivity.
            SupportHelper.sendSupportEmail(activity as BaseActivity)
        }
    }

    private fun openSupportLink() {
        // When no FAQ URL is configured, the tap opens nothing.
        configProvider.faqUrl?.let { url ->
            SupportHelper.openUrl(activity, url)
        }
    }

    private fun setupTrackingClick() {
        binding.priceView.setOnClickListener {
            // The event is tracked before the URL check, so a tap is recorded even when no page
            // opens.
            trackingClient.trackEvent(StringResources.eventFaqOpened)
            openSupportLink()
        }
    }

    private fun bindSupportText() {
        // The working hours come from the ConfigProvider singleton and fill the
        // supportWorkingHours format string.
        binding.subtitleView.text = getString(
            StringResources.supportWorkingHours,
            ConfigProvider.getInstance().csOnlineWorkingHours
        )
    }

    private fun setupViews() {
        setupPrimaryButton()
        setupTrackingClick()
        setupHelpClick()
        setupTermsClick()
        bindSupportText()
    }

    private fun setupPrimaryButton() {
        binding.button.setOnClickListener {
            popBackStackSafely()
        }
    }

    private fun loadOrders() {
        // The loading message stays until a presenter callback calls hideProgress.
        showMessage(StringResources.loadingMessage)
        presenter.loadOrders()
    }

    override fun onConversationStarted(
        conversationId: String,
        booking: Order,
        isGroupChat: Boolean
    ) {
        // The chat opens as a dialog fragment. isGroupChat comes from the presenter and is true
        // when more than one participant was requested.
        hideProgress()
        showDialogFragment(
            ChatFragment.newInstance(conversationId, booking, isGroupChat),
            true
        )
    }

    override fun onErrorMessage(it: String?) {
        // A null message, which follows a thrown network error, is passed to the snackbar
        // unchanged. Its action calls startChat again with the stored order.
        hideProgress()
        order?.apply {
            showSnackbarAction(it) { startChat(this) }
        }
    }

    override fun createPresenter() = ChatPresenter(this)

    override fun onLoadingFinished() {
        hideProgress()
    }

    override fun onOrderLoaded(order: Order?) {
        hideProgress()
        this.order = order
        // Both views are only ever made visible here; a null order leaves them as they already
        // were.
        if (null != order) {
            binding.contactPractitionerBtn.setVisible()
            binding.practitionerDivider.setVisible()
            binding.contactPractitionerBtn.setOnClickListener {
                startChat(order)
            }
        }
    }

    private fun startChat(order: Order) {
        // Couple bookings go through the option sheet. Any other booking type sends only the first
        // therapist, with no image URL.
        if (order.bookingType == BookingType.COUPLE) {
            startGroupChat(order)
        } else showMessage(StringResources.loadingMessage).also {
            presenter.startConversation(listOf(ChatParticipant(order.getTherapist(0), null)), order)
        }
        // Tracked on every call, including snackbar retries, and for couple bookings before the
        // user has picked an option.
        trackingClient.trackEvent(StringResources.eventChatWithPractitioner)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach and before onViewCreated, which uses the injected fields.
        getRepositoryComponent().injectHelp(this)
    }

    /**
     * Builds one option per assigned therapist, plus a joint option. With both therapists present
     * the sheet lists three options: first, second, and all with two participants. With only the
     * first present it lists one option.
     */
    private fun startGroupChat(order: Order) {
        val options = arrayListOf<ChatOption>()
        val participants = arrayListOf<ChatParticipant>()
        order.getTherapist(0)?.apply {
            val part = ChatParticipant(this, LocationUrls.getDefaultWorkerImageUrl(this.id))
            options.add(ChatOption(listOf(part), this.name))
            participants.add(part)
        }

        order.getTherapist(1)?.apply {
            val part = ChatParticipant(
                this,
                LocationUrls.getDefaultWorkerImageUrl(this.id)
            )
            options.add(ChatOption(listOf(part), this.name))
            participants.add(part)
        }

        // A joint chat option is offered only when more than one practitioner is assigned
        participants.takeIf { it.size > 1 }?.let {
            options.add(
                ChatOption(
                    it,
                    getString(StringResources.chatWithAll)
                )
            )
        }

        val sheet = ChatOptionsSheet.newInstance(options)
        sheet.setCallback(object : BaseBottomSheetDialogFragment.ResultCallback() {
            // The sheet returns the chosen ChatOption, which is cast and forwarded together with
            // this order.
            override fun onResult(result: Any?) = selectOption(result as ChatOption, order)
        })
        sheet.showSafely(parentFragmentManager)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ActionSheetBinding.inflate(inflater, container, false)

    override fun getScreenNameRes(): Int = StringResources.screenTitle

    private fun selectOption(selectedOption: ChatOption, order: Order) {
        // A selection arriving after isActive() turns false is ignored.
        if (isActive()) {
            showMessage(StringResources.loadingMessage)
            val chatParticipants = selectedOption.participants
            presenter.startConversation(chatParticipants, order)
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return AppointmentChatFragment()
        }
    }
}
