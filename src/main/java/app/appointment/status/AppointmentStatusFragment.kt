/*
 * Shows the live status of one booked appointment and lets the user act on it. The booking is read
 * from the fragment arguments. While the screen is resumed, a timer polls the view model for the
 * booking's status, and each result is sent to one of several show*State methods. Those methods
 * switch the visible containers and set three ProgressStep sections to UPCOMING, ACTIVE or DONE.
 * Chat, VoIP call, rating, rebooking, support and map buttons are wired once in onViewReady, and
 * their results return through the view model's LiveData observers; the last status received is
 * cached so the map views and the location screen can reuse its ETAs.
 */
package app.appointment.status

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Pair
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.booking.support.DynamicModuleInstaller
import app.booking.support.LocationUrls
import app.booking.support.OrderHelper
import app.chat2.ChatFragment
import app.chat.ui.ChatFragment as ChatOptionsBottomSheet
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.SupportHelper
import app.fragment.ext.ThemeColorUtils
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.log.AndroidUtils
import app.log.ViewUtils
import booking5.BookingIntentBuilder
import app.resources3.ColorIds
import app.resources3.DimenIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import optionsdialog.BaseBottomSheetDialogFragment
import app.ixralor.TherapistLocationFragment
import app.ui.BaseFragment
import app.ui.binding.AppointmentScreenBinding
import com.renrinex.android.voip.ContactType
import com.renrinex.android.voip.VOIPPhoneCallActivity
import com.renrinex.android.voip.VoIPParams
import com.renrinex.base.models.AppointmentStatus
import com.renrinex.base.models.BookingType
import com.renrinex.base.models.ChatParticipant
import com.renrinex.base.models.Order
import com.renrinex.base.models.Therapist
import com.mivobex.data.ConfigProvider
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.ui.features.appointment.details.chat.ChatOption
import com.mivobex.ui.views.appointment.TherapistLocationMapView
import com.mivobex.utils.State
import navigation.Navigator
import ratings.OrderUpdateListener
import ratings.TherapistRatingFragment
import ui.decoration.SpacingItemDecoration
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class AppointmentStatusFragment :
        BaseFragment<AppointmentScreenBinding>(ResourceIds.fragment_appointment_status), SwipeRefreshLayout.OnRefreshListener, OrderUpdateListener {
    /**
     * Receives the option picked in the chat options bottom sheet and starts a conversation with
     * that option's participants through the view model.
     */
    inner class ChatOptionSelectedListener 
	: BaseBottomSheetDialogFragment.ResultCallback() {
        // The result is cast directly, so anything other than a ChatOption throws
        // ClassCastException.
        override fun onResult(result: Any) {
            handleChatOptionSelected(result as ChatOption)
        }

        fun handleChatOptionSelected(selectedOption: ChatOption) {
            // The selection is dropped when isActiveScreen reports false, so no conversation
            // request is made for a screen that is not active.
            if (!isActiveScreen()) {
                return
            }

            val participants: List<ChatParticipant> = selectedOption.participants
            viewModel.startConversation(participants)
        }
    }

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var preferencesManager: PreferencesManager
    /**
     * Last status delivered as Success, or null before the first one arrives. It supplies ETAs to
     * the map and to the location screen, and onResume uses it to decide whether to show the
     * loading spinner.
     */
    private var bookingStatus: BookingViewModel.BookingStatusModel? = null
    /**
     * Set only through setPaused. While it is true, onResume returns before rendering anything or
     * starting the poll.
     */
    private var paused = false
    /**
     * Non-null only between onResume starting the poll and setPaused cancelling it.
     */
    private var timer: Timer? = null

    private val moduleInstaller: DynamicModuleInstaller by lazy { createModuleInstaller() }

    /**
     * Read once from the arguments on first access. Every method that touches booking therefore
     * depends on newInstance having stored it.
     */
    private val booking: Order by lazy { loadBooking() }

    private val viewModel: BookingViewModel by viewModels { viewModelFactory }

    /**
     * One adapter instance is attached to both itemList and secondList, so each setItems call
     * feeds both lists.
     */
    private val adapter: ReadySectionAdapter by lazy { createAdapter() }

    /**
     * The three sections are built lazily from binding views. Each one must first be touched while
     * binding is non-null. Their states are what the show*State methods switch, and
     * showDoneMessage reads the state of doneSection.
     */
    private val upcomingSection: ProgressStep by lazy { createUpcomingSection() }
    private val doneSection: ProgressStep by lazy { createDoneSection() }

    private val activeSection: ProgressStep by lazy { createActiveSection() }

    private fun setupUpcomingRecycler() {
        // Nested scrolling is turned off, so this list does not take part in nested scrolling and
        // is laid out inside the surrounding scroll container.
        binding!!.secondList.isNestedScrollingEnabled = false
        binding!!.secondList.layoutManager = LinearLayoutManager(context)
        binding!!.secondList.addItemDecoration(
                SpacingItemDecoration(resources.getDimensionPixelOffset(DimenIds.list_item_spacing), 0, false)
                )
        binding!!.secondList.adapter = adapter
    }

    private fun setupMapClickListeners() {
        // Both map views open the same location screen; only one of them is shown at a time,
        // depending on whether the booking is late.
        binding!!.therapistLocationMap.setOnClickListener { v: View? -> openTherapistLocation() }
        binding!!.therapistLocationMapLate.setOnClickListener { v: View? -> openTherapistLocation() }
    }

    private fun setupRateButton() {
        // Digital sessions get their own label. Either way, a click logs the event and opens the
        // rating sheet for this booking.
        val buttonText = if (booking.isDigital) StringResources.rate_digital_session else StringResources.rate_therapist
        binding!!.rateBtn.setText(buttonText)
        binding!!.rateBtn.setOnClickListener { v: View? ->
            trackingClient.logEvent(StringResources.event_rate_clicked,
                    Pair.create("category", "Appointment Status"),
                    Pair.create("bookingId", booking.id))
            // This fragment implements OrderUpdateListener, and its onOrderUpdated swaps the rate
            // button for the rate-us button.
            TherapistRatingFragment.show(this, booking)
        }
    }

    private fun setupRateUsButton() {
        binding!!.rateUsBtn.setOnClickListener { v: View? ->
            SupportHelper.openUrl(requireActivity(), AndroidUtils.getPlayStoreUrl(requireContext()))
            trackingClient.logEvent(StringResources.event_rate_us_clicked)
        }
    }

    private fun setupRebookButton() {
        binding!!.rebookBtn.setOnClickListener { v: View? ->
            trackingClient.logEvent(StringResources.event_rebook_clicked)
            trackingClient.logEvent(StringResources.event_rebook_status_clicked,
                    Pair.create("category", "Appointment Details Status"),
                    Pair.create("bookingId", booking.id))
            // Starts the booking flow prefilled from this order, then finishes the hosting
            // activity so Back does not return to this status screen.
            Navigator.startIntent(requireActivity(), BookingIntentBuilder(requireActivity()).withRebooking(booking))
            requireActivity().finish()
        }
    }

    /**
     * Throws if the parent fragment is missing or does not implement OrderListener.
     */
    private val listener: OrderListener get() = this.parentFragment as OrderListener

    private fun setupSwipeRefresh() {
        // This fragment is its own refresh listener, so a pull runs onRefresh, which makes a
        // single status fetch outside the timer.
        binding!!.swipeRefreshLayout.setOnRefreshListener(this)
        binding!!.swipeRefreshLayout.setColorSchemeResources(ColorIds.refresh_indicator)
    }

    /**
     * Marks the active section ACTIVE and the done section DONE, with upcoming still ahead. The
     * map is shown only for non-digital bookings. The map reads ETAs from the cached field, not
     * from this parameter, but the observer stores the field before rendering, so both hold the
     * same model.
     */
    private fun showAlmostThereState(bookingStatus: BookingViewModel.BookingStatusModel) {
        val labelText = if (booking.bookingType == BookingType.COUPLE) StringResources.almost_there_couple else StringResources.almost_there
        binding!!.titleText.setText(labelText)
        activeSection.state = ProgressStep.StepState.ACTIVE

        // The shared adapter fills both the details list and the upcoming list.
        adapter.setItems(bookingStatus.getReadySections)

        upcomingSection.state = ProgressStep.StepState.UPCOMING
        doneSection.state = ProgressStep.StepState.DONE

        if (!booking.isDigital) {
            val mapView = binding!!.therapistLocationMap
            showTherapistLocationMap(mapView)
        }

        binding!!.almostThereContainer.setVisible()
        binding!!.inProgressContainer.setGone()
        binding!!.lateContainer.setGone()

        hideTherapistImages()
    }

    private fun createActiveSection(): ProgressStep {
        return ProgressStep(booking.theme, binding!!.avatarImage, binding!!.subtitleText,
                binding!!.titleText, binding!!.itemList)
    }

    /**
     * The confirmed step is the current one here: doneSection is ACTIVE and the other two sections
     * are UPCOMING. Therapist avatars are shown and the map is hidden.
     */
    private fun showBookedState(readySections: List<Any>) {
        loadTherapistOneImage()
        loadTherapistTwoImage()
        // This text survives the later showDoneMessage call because doneSection is ACTIVE, not
        // DONE, in this state.
        setupConfirmedDescription()

        adapter.setItems(readySections)

        doneSection.state = ProgressStep.StepState.ACTIVE

        activeSection.state = ProgressStep.StepState.UPCOMING
        upcomingSection.state = ProgressStep.StepState.UPCOMING

        binding!!.almostThereContainer.setVisible()
        binding!!.inProgressContainer.setGone()
        binding!!.lateContainer.setGone()
        binding!!.therapistLocationMap.setGone()

        // Digital bookings hide the confirmed description entirely.
        if (booking.isDigital) {
            binding!!.confirmedDescription.setGone()
        }
    }

    private fun loadBooking(): Order {
        // Throws if the argument is missing or is not an Order. newInstance writes this same key.
        return requireArguments().getSerializable("ARGUMENT_BOOKING") as Order
    }

    private fun showFinishedState() {
        // Replaces the whole swipe-refresh content with the finished layout.
        binding!!.finishedLayout.setVisible()
        binding!!.swipeRefreshLayout.setGone()
    }

    private fun callTherapist(therapist: Therapist) {
        // Only requests a token here. The call itself is placed by observeFetchVOIPToken once the
        // token arrives.
        viewModel.requestVoipToken(therapist, getString(StringResources.voip_call_title))
        trackingClient.logEvent(StringResources.event_call_therapist_clicked, Pair.create("category", "Appointment Status"), Pair.create("bookingId", booking.id))
    }

    /**
     * Only upcomingSection and doneSection change state here; activeSection keeps whatever state
     * an earlier render gave it.
     */
    private fun showInProgressState() {
        val labelText =
                if (booking.bookingType == BookingType.COUPLE) StringResources.in_progress_couple else StringResources.in_progress
        binding!!.label2Text.setText(labelText)

        upcomingSection.state = ProgressStep.StepState.UPCOMING
        doneSection.state = ProgressStep.StepState.DONE

        binding!!.inProgressContainer.setVisible()
        binding!!.almostThereContainer.setGone()
        binding!!.lateContainer.setGone()

        hideTherapistImages()
    }

    private fun startChat() {
        // A couple booking opens the option sheet to choose one or both therapists. Any other
        // booking chats straight with therapist 0, using no image URL.
        if (booking.bookingType == BookingType.COUPLE) {
            showChatOptions()
        } else {
            viewModel.startConversation(listOf<ChatParticipant>(ChatParticipant(booking.getTherapist(0), null)))
        }

        trackingClient.logEvent(StringResources.event_chat_clicked)
    }

    /**
     * Whether either call button is shown depends on the VoIP config for this booking. The second
     * button exists only for couple bookings, and for them it assumes a second therapist is
     * present, because the !! throws otherwise.
     */
    private fun showLateState(status: AppointmentStatus) {
        var showCallTherapist = configProvider.isUserCallTherapistVoipEnabled(booking)

        if (booking.bookingType == BookingType.COUPLE) {
            binding!!.callLateTherapist2Btn.visibility =
                    if (showCallTherapist) View.VISIBLE else View.GONE
            binding!!.callLateTherapist2Btn.text = getString(
                    StringResources.call_therapist_name, booking.getTherapist(1)!!.name)
        } else {
            binding!!.callLateTherapist2Btn.setGone()
        }

        setTherapistNameLabels(status, booking.bookingType)

        // This visibility can override what setupContactButtons set at startup, because this runs
        // on every late status.
        if (showCallTherapist) {
            binding!!.callLateTherapistBtn.text = getString(StringResources.call_therapist_name,
                    booking.getTherapist(0)!!.name)
            binding!!.callLateTherapistBtn.setVisible()
        } else {
            binding!!.callLateTherapistBtn.setGone()
        }

        upcomingSection.state = ProgressStep.StepState.UPCOMING
        doneSection.state = ProgressStep.StepState.DONE

        binding!!.inProgressContainer.setGone()
        binding!!.almostThereContainer.setGone()
        hideTherapistImages()
        if (!booking.isDigital) {
            val mapView: TherapistLocationMapView = binding!!.therapistLocationMapLate
            showTherapistLocationMap(mapView)
        }
        binding!!.lateContainer.setVisible()
    }

    private fun createDoneSection(): ProgressStep {
        return ProgressStep(booking.theme, binding!!.confirmedIcon, binding!!.confirmedTitle,
                binding!!.confirmedDescription, binding!!.statusTimeText, binding!!.secondList)
    }

    /**
     * Builds three options in order: therapist 0 alone, therapist 1 alone, then both together.
     * Both therapists must be present, because each lookup uses !!.
     */
    private fun showChatOptions() {
        val options = ArrayList<ChatOption>()
        val firstParticipant = ChatParticipant(booking.getTherapist(0), LocationUrls.getDefaultWorkerImageUrl(
                booking.getTherapist(0)!!.id))
        options.add(ChatOption(listOf<ChatParticipant>(firstParticipant),
                booking.getTherapist(0)!!.name))
        val secondParticipant = ChatParticipant(booking.getTherapist(1), LocationUrls.getDefaultWorkerImageUrl(
                booking.getTherapist(1)!!.id))
        options.add(ChatOption(listOf<ChatParticipant>(secondParticipant),
                booking.getTherapist(1)!!.name))
        val participants: MutableList<ChatParticipant> = ArrayList<ChatParticipant>()
        participants.add(firstParticipant)
        participants.add(secondParticipant)
        options.add(ChatOption(participants, getString(StringResources.chat_with_both)))

        val chatOptionsSheet = ChatOptionsBottomSheet.newInstance(options)
        // Each sheet gets a fresh inner listener bound to this fragment instance.
        chatOptionsSheet.setCallback(ChatOptionSelectedListener())
        chatOptionsSheet.showSafely(childFragmentManager)
    }

    private fun loadTherapistOneImage() {
        // With no first therapist, both the avatar and its check mark are hidden.
        if (booking.getTherapist(0) == null) {
            binding!!.therapist1Image.setGone()
            binding!!.checkTherapistImage1.setGone()
            return
        }

        ViewUtils.loadTintedImage(
                context, binding!!.therapist1Image,
                LocationUrls.getDefaultWorkerImageUrl(booking.getTherapist(0)!!.id), true)
        binding!!.therapist1Image.setVisible()
        binding!!.checkTherapistImage1.setVisible()
    }

    private fun createUpcomingSection(): ProgressStep {
        return ProgressStep(booking.theme, binding!!.iconImage4, binding!!.label3Text,
                binding!!.actionButton, binding!!.rebookBtn, binding!!.rateBtn)
    }

    private fun updateRatingButtons() {
        // This only hides the rate button for non-reviewable bookings. Reviewable ones keep the
        // visibility set in the layout.
        if (!OrderHelper.isReviewable(booking)) {
            binding!!.rateBtn.setGone()
            binding!!.rateUsBtn.setVisible()
        }
    }

    private fun loadTherapistTwoImage() {
        // Shown only for a couple booking that has a second therapist. For example, a single
        // booking hides it even if a therapist is set at index 1.
        if (!(booking.bookingType == BookingType.COUPLE) || booking.getTherapist(1) == null) {
            binding!!.therapist2Image.setGone()
            binding!!.checkTherapistImage2.setGone()
            return
        }

        ViewUtils.loadTintedImage(
                context, binding!!.therapist2Image,
                LocationUrls.getDefaultWorkerImageUrl(booking.getTherapist(1)!!.id), true)
        binding!!.therapist2Image.setVisible()
        binding!!.checkTherapistImage2.setVisible()
    }

    /**
     * Stores the flag and cancels any running poll. onPause calls it with false, so each pause
     * stops polling and the next onResume starts a new timer. Passing true makes later onResume
     * calls skip everything.
     */
    fun setPaused(paused: Boolean) {
        this.paused = paused
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    fun showRateUsButton() {
        binding!!.rateBtn.setGone()
        binding!!.rateUsBtn.setVisible()
    }

    private fun hideTherapistImages() {
        binding!!.therapist1Image.setGone()
        binding!!.checkTherapistImage1.setGone()
        binding!!.therapist2Image.setGone()
        binding!!.checkTherapistImage2.setGone()
    }

    private fun hideLoading() {
        // Also ends the pull-to-refresh spinner, so a manual refresh is closed by the same status
        // result.
        binding!!.loading.setGone()
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    private fun showTherapistLocationMap(mapView: TherapistLocationMapView) {
        // Before the first status arrives, the map gets null ETAs.
        mapView.updateMap(booking, if (bookingStatus != null) bookingStatus!!.etas else null)
        mapView.setVisible()
    }

    override fun initViews() {
        // Fills configProvider and preferencesManager. This must run before anything that reads
        // them, such as setupContactButtons and onResume.
        getRepositoryComponent().injectAppointmentStatus(this)
    }


    override fun createBinding(view: View): AppointmentScreenBinding {
        return AppointmentScreenBinding.bind(view)
    }

    override fun onViewReady() {
        // The observers are registered before the views are set up, so results from the view model
        // have a place to go.
        observeLiveData(viewModel.bookingStatus, ::observeFetchBookingStatus)
        observeLiveData(viewModel.voipCall, ::observeFetchVOIPToken)
        observeLiveData(viewModel.conversation, ::observeStartConversation)

        setupSwipeRefresh()
        updateRatingButtons()
        setupDetailsRecycler()
        setupUpcomingRecycler()
        setupSupportButton()
        setupRebookButton()
        setupMapClickListeners()
        setupContactButtons()
        setupRateButton()
        setupRateUsButton()
        applyTheme()
    }

    override fun onDestroyView() {
        // Closes any dialog the module installer shows before the view is torn down.
        moduleInstaller.dismissDialog()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops the status poll whenever the fragment leaves the foreground.
        setPaused(false)
    }

    override fun onResume() {
        super.onResume()

        if (paused) {
            return
        }

        // A past booking is rendered once as finished, with empty lists, and no poll is started.
        if (booking.isPast) {
            showBookingStatus(BookingViewModel.BookingStatusModel(
                    AppointmentStatus.FINISHED, listOf(), listOf()))
            return
        }

        // The full-screen spinner appears only until the first status with a non-null appointment
        // status has been cached.
        if (bookingStatus == null || bookingStatus!!.appointmentStatus == null) {
            binding!!.loading.setVisible()
        }

        // The TimerTask runs on the timer's own thread. A zero initial delay fetches at once, and
        // the period converts seconds to milliseconds; for example, 30 configured seconds gives a
        // fetch every 30000 ms.
        timer = Timer()
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                viewModel.fetchBookingStatus(booking.id)
            }
        }, 0, (configProvider.getAppointmentStatusPollSeconds(
                booking.countryId,
                booking.cityId) * 1000).toLong())
    }

    private fun createModuleInstaller(): DynamicModuleInstaller {
        return DynamicModuleInstaller()
    }

    private fun createAdapter(): ReadySectionAdapter {
        return ReadySectionAdapter()
    }

    /**
     * Success caches the status model before rendering it, so the map and the location screen see
     * the same ETAs. Failure shows a snackbar for the error code. Idle and Loading leave the
     * screen unchanged.
     */
    private fun observeFetchBookingStatus(result: State<*>) {
        when (result) {
            is State.Success<*> -> {
                hideLoading()
                bookingStatus = result.data as BookingViewModel.BookingStatusModel
                showBookingStatus(result.data as BookingViewModel.BookingStatusModel)
            }

            is State.Failure -> {
                hideLoading()
                showErrorSnackbar(getErrorMessageFromErrorCode(result.errorCode))
            }

            State.Idle, State.Loading -> Unit
        }
    }

    /**
     * Idle shows the please-wait dialog, which Success or Failure later dismisses. Success starts
     * the call with the token and the therapist in the model.
     */
    private fun observeFetchVOIPToken(result: State<*>) {
        when (result) {
            is State.Success<*> -> {
                dismissDialog()
                val voipCall = result.data as BookingViewModel.VOIPCallModel
                startVoipCall(voipCall.token, voipCall.therapist)
            }

            is State.Idle -> {
                showLoading(StringResources.please_wait, booking.theme)
            }

            is State.Failure -> {
                dismissDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(result.errorCode))
            }

            State.Loading -> Unit
        }
    }

    /**
     * Success opens the chat screen with the new conversation id and its group flag. The failure
     * snackbar's action calls startChat again, which for couples reopens the option sheet.
     */
    private fun observeStartConversation(result: State<*>) {
        when (result) {
            is State.Success<*> -> {
                dismissDialog()
                val conversation = result.data as BookingViewModel.StartConversationModel
                goTo(
                        ChatFragment.newInstance(
                                conversation
                                        .conversationId, booking,
                                conversation.isGroupChat))
            }

            is State.Idle -> {
                showLoading(StringResources.please_wait, booking.theme)
            }

            is State.Failure -> {
                dismissDialog()
                showSnackbarWithAction(getErrorMessageFromErrorCode(result.errorCode)) {
                    startChat()
                }
            }

            State.Loading -> Unit
        }
    }

    private fun startVoipCall(token: String, therapist: Therapist) {
        // The order and worker ids are sent as strings in the call parameters.
        val params: MutableMap<String, String> = HashMap()
        params["order_id"] = booking.id.toString()
        params["worker_id"] = therapist.id.toString()

        val voipParams = VoIPParams(params,
                therapist.name, LocationUrls.getDefaultWorkerImageUrl(
                therapist.id), token, ContactType.PRACTITIONER)
        val intent = Intent(context, VOIPPhoneCallActivity::class.java)
        intent.putExtra("VOIP_ARGUMENT_VOIP_PARAMS", voipParams)
        // If no activity can handle the intent, the call is silently not started.
        if (AndroidUtils.canResolveIntent(
                requireContext(),
                intent)) {
            startActivity(intent)
        }
    }

    override fun onRefresh() {
        viewModel.fetchBookingStatus(booking.id)
    }

    private fun setupContactButtons() {
        // With the practitioner-call flag on, both call buttons are hidden and one contact button
        // opens chat. The early return skips wiring the call listeners. With the flag off, each
        // call button gets a listener only for a therapist that exists.
        if (configProvider.isCallPractitionerButtonEnabled) {
            binding!!.callLateTherapistBtn.visibility = View.GONE
            binding!!.callLateTherapist2Btn.visibility = View.GONE

            binding!!.contactTherapistBtn.visibility = View.VISIBLE
            binding!!.contactTherapistBtn.setOnClickListener { v: View? -> startChat() }
            return
        } else {
            binding!!.contactTherapistBtn.setGone()
        }

        val therapistOne = booking.getTherapist(0)
        if (therapistOne != null) {
            binding!!.callLateTherapistBtn.setOnClickListener { v: View? -> callTherapist(therapistOne) }
        }

        val therapistTwo = booking.getTherapist(1)
        if (therapistTwo != null) {
            binding!!.callLateTherapist2Btn.setOnClickListener { v: View? -> callTherapist(therapistTwo) }
        }
    }

    override fun onOrderUpdated(booking: Order) {
        // The parent fragment is told about the updated order. Then the rate button is swapped for
        // rate-us and a thanks message is shown.
        listener.onOrderSelected(booking)
        binding!!.rateBtn.setGone()
        binding!!.rateUsBtn.setVisible()
        showSuccessRes(StringResources.rating_thanks)
    }

    private fun showBookingStatus(bookingStatus: BookingViewModel.BookingStatusModel) {
        // This checks isPast again, so a status that arrives for a booking that has since passed
        // still renders as finished.
        if (booking.isPast) {
            showFinishedState()
            return
        }

        binding!!.leftBar.setVisible()
        binding!!.swipeRefreshLayout.setVisible()

        // CONFIRMED, BOOKED and GET_READY all share the booked view. UNKNOWN falls into the
        // almost-there view.
        when (bookingStatus.appointmentStatus) {
            AppointmentStatus.FINISHED -> showFinishedState()
            AppointmentStatus.CONFIRMED, AppointmentStatus.BOOKED, AppointmentStatus.GET_READY -> showBookedState(
                    bookingStatus.getReadySections)

            AppointmentStatus.LATE, AppointmentStatus.BIT_LATE -> showLateState(
                    bookingStatus.appointmentStatus)

            AppointmentStatus.UNKNOWN, AppointmentStatus.ALMOST_THERE -> showAlmostThereState(
                    bookingStatus)

            AppointmentStatus.IN_PROGRESS -> showInProgressState()
        }

        // Runs after the state-specific method, so the DONE message and the status time reflect
        // the section states that method just set.
        showDoneMessage()
        setStatusTime(bookingStatus.appointmentStatus)

        // The rebook-shown event is logged on every render, so each poll result for a rebookable
        // booking logs it again.
        if (!booking.isRebookable) {
            binding!!.rebookBtn.setGone()
        } else {
            trackingClient.logEvent(StringResources.event_rebook_shown)
        }
    }

    private fun setupSupportButton() {
        binding!!.iconImage3.setOnClickListener { v: View? ->
            trackingClient.logEvent(StringResources.event_support_clicked, Pair.create(
                    "category",
                    "Appointment Status"
                    ))
            SupportHelper.startChatSupport(requireActivity())
        }
    }

    private fun openTherapistLocation() {
        trackingClient.logEvent(StringResources.event_map_clicked, Pair.create("category", "Appointment Status"),
                Pair.create("bookingId",
                        booking.id))
        goTo(
                TherapistLocationFragment.newInstance(booking,
                        if (bookingStatus != null) bookingStatus!!.etas else null))
    }

    private fun showDoneMessage() {
        // Only the almost-there, in-progress and late states set doneSection to DONE. Only in
        // those states does the confirmed description change to the done text.
        if (doneSection.state != ProgressStep.StepState.DONE) {
            return
        }

        binding!!.confirmedDescription.setText(StringResources.confirmed_done)
    }

    private fun setupDetailsRecycler() {
        // For digital bookings, the title and subtitle are replaced before the list is set up.
        if (booking.isDigital) {
            binding!!.subtitleText.setText(StringResources.digital_subtitle)
            binding!!.titleText.setText(StringResources.digital_title)
        }
        binding!!.itemList.isNestedScrollingEnabled = false
        binding!!.itemList.layoutManager = LinearLayoutManager(context)
        binding!!.itemList.addItemDecoration(
                SpacingItemDecoration(resources.getDimensionPixelOffset(DimenIds.list_item_spacing), 0, false)
                )
        binding!!.itemList.adapter = adapter
    }

    private fun applyTheme() {
        // With no theme, the progress bar and the rebook button keep their default colours.
        val theme = booking.theme ?: return

        ThemeColorUtils.applyThemeToProgressBar(binding!!.loading, theme)
        ThemeColorUtils.applyThemeToButton(binding!!.rebookBtn, theme)
    }

    private fun setupConfirmedDescription() {
        // There are four branches, chosen by whether the referral tier count differs from 1 and
        // whether the booking is for a couple. The formatted referral kickback is included only
        // when the tier count is exactly 1.
        if (preferencesManager.getReferralNumberTiers() != 1 &&
                booking.bookingType == BookingType.COUPLE) {
            binding!!.confirmedDescription.setText(StringResources.confirmed_description_couple)
        } else if (preferencesManager.getReferralNumberTiers() != 1 &&
                booking.bookingType != BookingType.COUPLE) {
            binding!!.confirmedDescription.setText(StringResources.confirmed_description)
        } else if (booking.bookingType == BookingType.COUPLE) {
            binding!!.confirmedDescription.text = getString(StringResources.confirmed_description_couple_support, SupportHelper
                    .getFormattedReferralKickback())
        } else {
            binding!!.confirmedDescription.text = getString(StringResources.confirmed_description_support,
                    SupportHelper.getFormattedReferralKickback())
        }
    }

    private fun setStatusTime(appointmentStatus: AppointmentStatus) {
        // Late statuses show a fixed label and skip the relative time.
        if (appointmentStatus == AppointmentStatus.LATE || appointmentStatus == AppointmentStatus.BIT_LATE) {
            binding!!.statusTimeText.setText(StringResources.status_late)
            return
        }

        // Produces a relative phrase rounded to minutes, such as "in 15 minutes" for a start 15
        // minutes ahead. It is lowercased so it can be placed mid-sentence in the format string.
        val relativeStart = DateUtils.getRelativeTimeSpanString(
                booking.startsAt.time, Date().time,
                DateUtils.MINUTE_IN_MILLIS, 0).toString()
        val lowerCaseTime = relativeStart.lowercase(Locale.getDefault())

        // A start time equal to now counts as started.
        if (!booking.startsAt.after(Date())) {
            binding!!.statusTimeText.text = getString(StringResources.status_started, lowerCaseTime)
            return
        }
        val format: Int =
                if (booking.isDigital) StringResources.status_starts_digital else StringResources.status_starts
        binding!!.statusTimeText.text = getString(format, lowerCaseTime)
    }

    /**
     * Couple bookings get fixed couple texts, with BIT_LATE versus any other status. Single
     * bookings need therapist 0 and get a title plus a description that uses the therapist's name
     * and a male or female wording.
     */
    private fun setTherapistNameLabels(appointmentStatus: AppointmentStatus, bookingType: BookingType) {
        if (bookingType == BookingType.COUPLE &&
                appointmentStatus == AppointmentStatus.BIT_LATE) {
            binding!!.label5Text.setText(StringResources.bit_late_couple_title)
            binding!!.label4Text.setText(StringResources.bit_late_couple_description)
            return
        } else if (bookingType == BookingType.COUPLE &&
                appointmentStatus != AppointmentStatus.BIT_LATE) {
            binding!!.label5Text.setText(StringResources.late_couple_title)
            binding!!.label4Text.setText(StringResources.late_couple_description)
            return
        }

        val therapist = booking.getTherapist(0)

        // Without a therapist, both labels keep their previous text.
        if (therapist == null) {
            return
        }

        if (appointmentStatus == AppointmentStatus.BIT_LATE) {
            binding!!.label5Text.setText(StringResources.bit_late_title)
            if (therapist.isMale) {
                binding!!.label4Text.text = getString(StringResources.bit_late_description_male, therapist.name)
            } else {
                binding!!.label4Text.text = getString(StringResources.bit_late_description_female, therapist.name)
            }
            return
        }

        // Any status other than BIT_LATE, including LATE, reaches these late texts.
        binding!!.label5Text.setText(StringResources.late_title)
        if (therapist.isMale) {
            binding!!.label4Text.text = getString(StringResources.late_description_male, therapist.name)
        } else {
            binding!!.label4Text.text = getString(StringResources.late_description_female, therapist.name)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(booking: Order): AppointmentStatusFragment {
            val args = Bundle()
            args.putSerializable("ARGUMENT_BOOKING", booking)

            val fragment = AppointmentStatusFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
