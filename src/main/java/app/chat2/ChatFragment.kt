/*
 * Runs a chat screen for one conversation: it lists messages, sends typed text, shows a typing
 * indicator and, when a booking is present, offers a voice call to its therapist. Arguments are
 * read lazily from the fragment bundle, and each resume registers the text watcher, hands the
 * booking to the view model, subscribes to the chat and loads messages. Results come back through
 * the view model's viewState and events streams, which observeViewState and observeActionState
 * turn into list, toolbar, dialog and snackbar changes. A sent message is added to the list at
 * once under a time-based id, and a later SendErrorState carrying that id marks it failed.
 * Everything that onResume starts (watcher, subscription, pulse animations) is undone in onPause,
 * so the two must stay paired.
 */
package app.chat2

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.chat2.ChatViewModel.ChatEvent as ActionState
import app.chat2.ChatViewModel.LoadState
import app.chat2.ChatViewModel.ViewState
import app.call.orFalse
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.millisToDays
import app.fragment.ext.observeLiveData
import app.fragment.ext.popBackStackImmediately
import app.fragment.ext.showSnackbar
import app.fragment.ext.showSnackbarWithAction
import app.fragment.ext.showProgressDialog
import app.fragment.ext.areNotificationsEnabled
import app.extensions.hideKeyboard
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.log.AndroidUtils
import app.log.ViewUtils
import app.resources3.R
import app.sheets.TextWithActionSheet
import app.therapists.TherapistPickerDialog
import app.ui.binding.FragmentChatBinding
import app.booking.support.ImageUrlBuilder
import analytics.AnalyticsTracker
import com.renrinex.android.voip.ContactType
import com.renrinex.android.voip.VOIPPhoneCallActivity
import com.renrinex.android.voip.VoIPParams
import com.renrinex.base.models.BookingType
import com.renrinex.base.models.ChatMessage
import com.renrinex.base.models.Order
import com.renrinex.base.models.Therapist
import com.mivobex.data.ConfigProvider
import com.mivobex.data.preferences.PreferencesManager
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import split.FeatureToggle
import scroll.EndlessScrollListener
import app.recyclerview.fadeOutAndHide
import app.recyclerview.startPulseAnimation

/**
 * Tapping a message resends it through onMessageClick, so the fragment is also the adapter's click
 * listener.
 */
class ChatFragment : Fragment(R.layout.fragment_chat),
    ChatMessageAdapter.MessageClickListener {
    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var imagesUrlsHelper: ImageUrlBuilder

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var featureFlags: FeatureToggle

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    /**
     * The trailing lambda takes the binding and detaches the adapter from the list, since the lazy
     * adapter field belongs to the fragment rather than to the view.
     */
    private val binding by viewBinding(FragmentChatBinding::bind) {
        it.recyclerView.adapter = null
    }

    /**
     * Holds the pulse animator sets from startTypingAnimations so that releaseTypingAnimations can
     * end and drop them; without clearing, every resume would add three more.
     */
    private val animators = mutableListOf<AnimatorSet>()

    private val viewModel: ChatViewModel by viewModels { viewModelFactory }

    /**
     * Both newInstance overloads put this key, and the !! throws if the fragment is built any
     * other way without it.
     */
    private val conversationId: String by lazy {
        requireArguments().getString("ARGUMENT_CONVERSATION_ID")!!
    }

    /**
     * Null when the single-argument newInstance was used; onResume then passes null to
     * updateAppointment.
     */
    private val booking: Order? by lazy {
        requireArguments().getSerializable("ARGUMENT_BOOKING") as Order?
    }

    /**
     * Bundle.getBoolean returns false when the key is missing, as with the single-argument
     * factory.
     */
    private val isGroupChat: Boolean by lazy {
        requireArguments().getBoolean("ARGUMENT_IS_GROUP_CHAT").orFalse()
    }

    private lateinit var scrollListener: EndlessScrollListener
    /**
     * Set only by the therapist picker and reset on every call tap, so startVoipCall uses a pick
     * from the current attempt or falls back to the booking's first therapist.
     */
    private var pickedTherapist: Therapist? = null
    private val textWatcher by lazy { createTextWatcher() }
    /**
     * The user id is read once, on first access; with no logged-in user the adapter gets 0.
     */
    private val adapter by lazy { ChatMessageAdapter(currentUserId ?: 0L, this) }

    /**
     * Recomputed from preferences on every read, and null when no user is logged in.
     */
    private val currentUserId: Long?
        get() {
            val user = preferencesManager.getLoggedInUser()
            return user?.getId()?.toLong()
        }

    companion object {
        @JvmStatic
        fun newInstance(chatId: String): ChatFragment {
            val args = Bundle()
            args.putString("ARGUMENT_CONVERSATION_ID", chatId)

            val fragment = ChatFragment()
            fragment.arguments = args

            return fragment
        }

        @JvmStatic
        fun newInstance(chatId: String, booking: Order, isGroupChat: Boolean): ChatFragment {
            val args = Bundle()
            args.putString("ARGUMENT_CONVERSATION_ID", chatId)
            args.putSerializable("ARGUMENT_BOOKING", booking)
            args.putBoolean("ARGUMENT_IS_GROUP_CHAT", isGroupChat)

            val fragment = ChatFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs before any @Inject field or the factory-backed viewModel is touched.
        getRepositoryComponent().injectChat(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
    }

    override fun onResume() {
        super.onResume()

        binding.input.addTextChangedListener(textWatcher)

        viewModel.updateAppointment(booking)
        viewModel.subscribeToChat(requireContext(), conversationId)
        // The first load passes null as the second argument, while paging from the scroll listener
        // uses the one-argument overload.
        viewModel.loadChatMessages(conversationId, null)

        startTypingAnimations()
    }

    override fun onStart() {
        super.onStart()

        trackingClient.trackScreenView(R.string.screen_chat)
    }

    /**
     * Undoes onResume step by step, so no typing updates or watcher callbacks reach a paused
     * screen.
     */
    override fun onPause() {
        super.onPause()

        binding.input.removeTextChangedListener(textWatcher)
        binding.input.hideKeyboard()
        viewModel.unsubscribe()

        releaseTypingAnimations()
    }

    /**
     * Resends the message under its existing id, so a message marked failed keeps the same id for
     * the retry.
     */
    override fun onMessageClick(message: ChatMessage) {
        viewModel.sendMessage(conversationId, message.id, message.getMessageText())
    }

    private fun setupUi() {
        setupRecycler()
        setupBackButton()
        setupSendButton()

        showPermissionDialog()

        observeLiveData(viewModel.viewState, ::observeViewState)
        observeLiveData(viewModel.events, ::observeActionState)
    }

    private fun setupRecycler() {
        with(binding.recyclerView) {
            // With no item animator, replacing the whole list in applyChatState does not animate
            // every row.
            itemAnimator = null
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration(this@ChatFragment.resources.getDimensionPixelOffset(R.dimen.chat_message_spacing)))
            adapter = this@ChatFragment.adapter
            // Created only after the adapter is attached, because the listener captures
            // adapter.itemCount when it is built.
            this@ChatFragment.scrollListener = createScrollListener()
            addOnScrollListener(scrollListener)
        }
    }

    private fun setupBackButton() {
        binding.topBar.setOnBackClickListener { popBackStackImmediately() }
    }

    private fun setupSendButton() {
        binding.sendBtn.setOnClickListener { sendMessage() }
    }

    private fun showPermissionDialog() {
        // Once the user has confirmed, the stored flag skips the sheet on every later visit.
        if (preferencesManager.hasUnderstoodChatWarning()) return

        TextWithActionSheet.show(
            childFragmentManager,
            getString(R.string.chat_permission_title),
            getString(R.string.chat_permission_message),
            getString(R.string.chat_permission_confirm),
            getString(R.string.chat_permission_dismiss)
        ) {
            // Runs as the sheet's callback and stores the flag checked above.
            preferencesManager.setUnderstoodChatWarning(true)
        }
    }

    private fun sendMessage() {
        val text = binding.input.text.toString().trim()

        // Whitespace-only input is dropped here, matching the send button hidden by the text
        // watcher.
        if (text.isEmpty()) return

        // The current epoch milliseconds as a string serve as a temporary id that links the local
        // copy to a later SendErrorState.
        val tmpId = Date().time.toString()

        adapter.addMessage(createChatMessage(tmpId, text))
        binding.input.setText(null)
        // Scrolls to adapter position 0, where this flow expects the message just added.
        scrollToTop()

        viewModel.sendMessage(conversationId, tmpId, text)
    }

    private fun createChatMessage(tmpId: String, message: String) =
        ChatMessage(tmpId, preferencesManager.getLoggedInUser(), message, null, adapter.isLastReceived())

    private fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun startTypingAnimations() {
        // Three dots pulse with offsets of 0, 80 and 160, so they animate one after another.
        animators.add(binding.userTypingDot1.startPulseAnimation(0))
        animators.add(binding.userTypingDot2.startPulseAnimation(80))
        animators.add(binding.userTypingDot3.startPulseAnimation(160))
    }

    private fun releaseTypingAnimations() {
        animators.forEach {
            // Listeners are removed before end() so that ending the animation does not fire their
            // end callbacks.
            it.removeAllListeners()
            if (it.isRunning) it.end()
        }

        animators.clear()
    }

    private fun observeViewState(state: ViewState) {
        // The booking is rebound on every emission, whatever the load state.
        state.appointment?.let(this::bindBooking)

        when (state.loadState) {
            LoadState.Initial -> {
                // Do nothing
            }

            LoadState.Loading -> binding.loading.setVisible()

            LoadState.MessagesLoaded -> {
                applyChatState(
                    state.chatTitle,
                    state.isChatEnabled,
                    state.chatStatusMessage
                )
            }

            LoadState.MessagesErrorState -> showLoadingMessage(state.errorCode)

            // Marks only the optimistic message whose temporary id matches; a null id does
            // nothing.
            LoadState.SendErrorState -> markMessageFailed(state.messageTmpId)

            LoadState.AppointmentLoaded -> state.appointment?.let {
                adapter.setOrder(it)
            }

            LoadState.AppointmentErrorState -> {
                // Any pending progress dialog, for example from the Idle state, is cancelled so it does not
                // overlap the snackbar or the call screen.
                dismissProgressDialog()
                showSnackbar(getLocalizedString(state.errorCode))
            }

            LoadState.VoipTokenLoaded -> {
                dismissProgressDialog()
                // The token arrives here after startCall asked the view model for it.
                startVoipCall(state.appointment, state.voipToken)
            }

            // The snackbar action retries by reloading the appointment.
            LoadState.ErrorState -> showMessageDialog(state.errorCode)

            // The progress dialog stays up until AppointmentErrorState or VoipTokenLoaded
            // dismisses it.
            LoadState.Idle -> showProgressDialog(getString(R.string.chat_toast_message))
        }
    }

    private fun observeActionState(viewEvent: ActionState) {
        when (viewEvent) {
            ActionState.NoEvent -> {
                // Do nothing
            }

            is ActionState.ShowUserIsTyping -> {
                binding.userTyping.isVisible = viewEvent.isTyping
            }

            ActionState.AllMessagesLoaded -> {
                // After the last page, the listener is removed so scrolling cannot trigger
                // onLoadMore again.
                binding.recyclerView.removeOnScrollListener(scrollListener)
            }
        }
    }

    private fun showMessageDialog(messageId: String?) {
        showSnackbarWithAction(getLocalizedString(messageId)) { viewModel.loadAppointment() }
    }

    private fun showLoadingMessage(messageId: String?) {
        binding.loading.setGone()
        showSnackbar(getLocalizedString(messageId))
    }

    private fun markMessageFailed(messageTmpId: String?) {
        messageTmpId?.let { adapter.markMessageFailed(it) }
    }

    private fun applyChatState(chatTitle: String, chatEnabled: Boolean, message: String?) {
        binding.loading.setGone()

        // Replaces the whole list with the view model's messages rather than merging into what is
        // shown.
        adapter.setItems(viewModel.uniqueMessages.toMutableList<Any>())
        adapter.setChatState(chatEnabled, message)
        adapter.setOrder(viewModel.viewState.value?.appointment)

        binding.topBar.setLabel(chatTitle)
        // A disabled chat hides the input and its shadow, so nothing can be typed or sent.
        binding.messageInputContainerShadows.isVisible = chatEnabled
        binding.messageInputContainer.isVisible = chatEnabled

        // Runs after the title is known, because the prompt only appears when viewState holds a
        // chatTitle.
        updateNotificationsPrompt()
    }

    private fun bindBooking(booking: Order) {
        // The tooltip logic runs even when the call button is off, because it clears the icon in
        // that case.
        updateCallButton()
        if (configProvider.isCallPractitionerButtonEnabled) bindCallButton(booking)
    }

    private fun bindCallButton(booking: Order) {
        if (!isCallAvailable(booking)) {
            with(binding.topBar) {
                setRightButton1Icon(R.drawable.ic_call_unavailable)
                setRightButton1ClickListener { onUnavailableCallClicked() }
            }
        } else {
            with(binding.topBar) {
                setRightButton1Icon(R.drawable.ic_call)
                setRightButton1ClickListener { onCallAction(booking) }
            }
        }
    }

    /**
     * A cancelled booking is never callable, even inside the time window.
     */
    private fun isCallAvailable(booking: Order) =
        !booking.isCancelled() && isWithinBookingWindow(booking)

    /**
     * Widens the booking on both sides before an inclusive comparison; for example, a booking from
     * 10:00 to 10:50 with thresholds of 15 and 10 minutes allows calls from 9:45 through 11:00.
     */
    private fun isWithinBookingWindow(booking: Order): Boolean {
        // Extend the booking interval bounds by the threshold minutes, so we know if the call is available or not.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(booking.getTimezone()))
        calendar.time = booking.getStartsAt()
        calendar.add(Calendar.MINUTE, -configProvider.callBeforeStartThresholdMinutes)
        val bookingStart = calendar.time
        calendar.time = booking.getEndsAt()
        calendar.add(Calendar.MINUTE, configProvider.callAfterEndThresholdMinutes)
        val bookingEnd = calendar.time

        // Get current date and time and check if it's within booking interval.
        val now = Date()
        return now >= bookingStart && now <= bookingEnd
    }

    private fun onCallAction(booking: Order) {
        dismissCallTooltip()

        // Clears any therapist picked during an earlier call attempt.
        pickedTherapist = null

        // Only a couple booking in a group chat asks which therapist to call; every other case
        // calls straight away.
        if (isGroupChat && booking.getBookingType() == BookingType.COUPLE)
            pickTherapistForCall(booking) else startCall()
    }

    private fun onUnavailableCallClicked() {
        dismissCallTooltip()
        showCallWindowReminder()
    }

    private fun dismissCallTooltip() {
        binding.callBtnTooltip.setGone()
        preferencesManager.setSeenCallTherapistTooltip(true)
    }

    private fun pickTherapistForCall(booking: Order) {
        // Missing therapists are dropped, so the picker gets zero, one or two entries.
        val therapists =
            listOf(booking.getTherapist(0), booking.getTherapist(1)).filterNotNull()

        TherapistPickerDialog.newInstance(therapists, this::onTherapistPicked)
            .showSafely(childFragmentManager)
    }

    private fun onTherapistPicked(therapist: Therapist) {
        pickedTherapist = therapist
        startCall()
    }

    private fun startVoipCall(order: Order?, token: String) {
        // With no booking in the state, the token is ignored and no call screen opens.
        if (order == null) return

        val orderId = order.id.toString()
        // The call targets the picked therapist, or else the first one. Without one, no call starts.
        val therapist = pickedTherapist ?: order.getTherapist(0) ?: return

        val params = mapOf(
            "order_id" to orderId,
            "worker_id" to therapist.id.toString()
        )

        val fullName = therapist.name
        val photoUrl =
            imagesUrlsHelper.getWorkerImageUrl(therapist.id)

        val contactType = ContactType.PRACTITIONER

        val voipParams = VoIPParams(
            params,
            fullName,
            photoUrl,
            token,
            contactType
        )

        val intent = Intent(context, VOIPPhoneCallActivity::class.java)
        intent.putExtra("VOIP_ARGUMENT_VOIP_PARAMS", voipParams)
        // The activity starts only if something can handle the intent, so an unresolvable intent
        // is skipped instead of throwing.
        if (AndroidUtils.canResolveIntent(requireContext(), intent)) {
            startActivity(intent)
        }
    }

    private fun startCall() {
        // Without a logged-in user, no token is requested and no event is tracked.
        if (currentUserId == null) return

        val phoneNumber = getString(R.string.voip_call_number)
        viewModel.fetchVoipToken(phoneNumber, currentUserId!!)

        // The booking id may be null when the chat has no booking argument.
        trackingClient.trackEvent(
            R.string.event_chat_call_started,
            Pair("bookingId", booking?.id)
        )
    }

    private fun showCallWindowReminder() {
        // The dialog gets the same two thresholds that isWithinBookingWindow uses.
        ReminderDialog.newInstance(
            configProvider.callBeforeStartThresholdMinutes,
            configProvider.callAfterEndThresholdMinutes
        ).showSafely(childFragmentManager)
    }

    /**
     * Shows the notifications prompt only when notifications are off, the view state has a chat
     * title, and the dismiss interval has passed. A stored -1 counts as exactly one full interval,
     * so a prompt never dismissed is shown; with an interval of 7 days, a dismissal 3 days ago
     * keeps it hidden.
     */
    private fun updateNotificationsPrompt() {
        if (areNotificationsEnabled()) {
            binding.enablePushNotificationsPrompt.setGone()
            return
        }

        // Get the time in days since the last dismiss of the notifications tooltip
        val daysSinceLastDismiss = if (preferencesManager.getChatNotificationsPromptLastDismiss() == -1L)
            configProvider.homeNotificationPromptDismissTimeDays
        else
            (System.currentTimeMillis() - preferencesManager.getChatNotificationsPromptLastDismiss()).millisToDays().toLong()

        viewModel.viewState.value?.chatTitle?.let { chatTitle ->
            // Hide the notifications tooltip if the prompt interval hasn't passed since the last dismiss
            if (daysSinceLastDismiss < configProvider.homeNotificationPromptDismissTimeDays) {
                binding.enablePushNotificationsPrompt.setGone()
                return
            }

            // otherwise show it
            binding.enablePushNotificationsPrompt.text =
                getString(
                    R.string.chat_notifications_prompt,
                    chatTitle
                )
            binding.enablePushNotificationsPrompt.setOnActionButtonClickListener(this::onTooltipAction)
            binding.enablePushNotificationsPrompt.setOnDismissButtonClickListener(this::onTooltipDismiss)
            binding.enablePushNotificationsPrompt.setVisible()

            trackingClient.trackEvent(R.string.event_notifications_prompt_shown)
        }
    }

    private fun onTooltipAction() {
        AndroidUtils.openNotificationSettings(requireContext())

        trackingClient.trackEvent(R.string.event_notifications_prompt_enabled)
    }

    private fun onTooltipDismiss() {
        // This timestamp feeds the day count in updateNotificationsPrompt.
        preferencesManager.setChatNotificationsPromptLastDismiss(System.currentTimeMillis())
        // The prompt fades out against the content container instead of being hidden at once.
        binding.enablePushNotificationsPrompt.fadeOutAndHide(binding.content)

        trackingClient.trackEvent(R.string.event_notifications_prompt_dismissed)
    }

    /**
     * Turning the feature off also records the tooltip as seen, through dismissCallTooltip.
     */
    private fun updateCallButton() {
        if (!configProvider.isCallPractitionerButtonEnabled) {
            binding.topBar.setRightButton1Icon(null)
            dismissCallTooltip()
            return
        }

        // Once the tooltip has been seen, it is never shown again.
        if (preferencesManager.hasSeenCallTherapistTooltip()) {
            return
        }

        binding.callBtnTooltip.setVisible()
        binding.callBtnTooltip.setOnClickListener { dismissCallTooltip() }
    }

    private fun createTextWatcher() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // empty
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // empty
        }

        override fun afterTextChanged(s: Editable) {
            // The send button is hidden while the trimmed text is empty, so whitespace alone
            // cannot be sent.
            binding.sendBtn.isGone = s.toString().trim().isEmpty()
        }
    }

    /**
     * Built with the adapter's item count at the time it is created, which is why setupRecycler
     * attaches the adapter first.
     */
    private fun createScrollListener() = object : EndlessScrollListener(
        binding.recyclerView.layoutManager,
        adapter.itemCount
    ) {
        override fun onLoadMore() {
            // Each further page uses the one-argument overload and relies on the view model to
            // know where to continue.
            viewModel.loadChatMessages(conversationId)
        }
    }
}
