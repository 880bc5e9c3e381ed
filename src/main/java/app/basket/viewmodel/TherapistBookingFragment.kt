/*
 * Shows the add and remove buttons for one therapist's basket offer and drives them from
 * BasketViewModel. newInstance packs the therapist id, name and two flags into the arguments.
 * onViewReady passes those values and the last saved address id to the view model, starts
 * validation and then observes the view and action states. View states switch between the buttons,
 * an inline loading view and a progress dialog. Action states either record a favourites event and
 * ask the parent ContentView to show loading, or open a confirmation sheet whose confirm button
 * submits the basket.
 */
package app.basket.viewmodel

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.basket.BasketBottomSheetFragment
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.showProgressDialog
import androidx.fragment.app.viewModels
import app.providers.BaseBasketSummaryFragment
import app.resources.R
import app.resources.R.drawable
import app.resources.R.layout
import app.resources.R.string
import app.resources.R.style
import app.sheets.NoticeBottomSheet
import app.ui.binding.FrameButtonsBinding
import com.mivobex.data.preferences.PreferencesManager
import app.basket.viewmodel.BasketViewModel.ActionState
import app.basket.viewmodel.BasketViewModel.LoadState
import app.basket.viewmodel.BasketViewModel.ViewState
import javax.inject.Inject
import split.FeatureToggle

class TherapistBookingFragment :
    BaseBasketSummaryFragment<FrameButtonsBinding>(layout.frame_buttons) {
    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var featureToggle: FeatureToggle

    private val viewModel: BasketViewModel by viewModels { viewModelFactory }
    /**
     * Lazy, so preferencesManager is read on first use rather than at construction, which must
     * come after injection in initViews; the id is read once and does not follow later address
     * changes.
     */
    private val addressId by lazy { readAddressId() }
    private val therapistId by lazy { readTherapistId() }
    private val therapistName by lazy { readTherapistName() }
    private val isFromFavourites by lazy { readIsFromFavourites() }

    /**
     * Null when there is no parent fragment or it is not a ContentView; every use goes through ?.
     * so those calls are then skipped.
     */
    private val listener: ContentView?
        get() = parentFragment as? ContentView

    /**
     * The select/unselect choice comes from the launch argument, not from live basket contents;
     * with the flag true only unselect shows, with it false only select shows.
     */
    private fun updateButtonVisibility() {
        binding.selectButton.isVisible = !isTherapistInBasket()
        binding.unselectButton.isVisible = isTherapistInBasket()
        binding.loading.setGone()
        binding.goToBasketBtn.setGone()
    }

    /**
     * getBoolean returns false for a missing key, so a fragment built without newInstance acts as
     * if the therapist is not in the basket.
     */
    private fun isTherapistInBasket(): Boolean = requireArguments().getBoolean(PARAM_IS_THERAPIST_IN_BASKET)

    private fun readIsFromFavourites(): Boolean = requireArguments().getBoolean(PARAM_IS_FROM_FAVOURITES)

    private fun readAddressId(): String? = preferencesManager.getLastAddress()?.id

    /**
     * A missing key yields 0L, which is then passed to the view model as the therapist id.
     */
    private fun readTherapistId(): Long = requireArguments().getLong(PARAM_THERAPIST_ID)

    private fun readTherapistName(): String? = requireArguments().getString(PARAM_THERAPIST_NAME)

    private fun observeActionState(action: ActionState) {
        when (action) {
            ActionState.Cleared -> {
                if (isFromFavourites) {
                    trackingClient.trackEvent(string.event_service_basket_unselected_fav)
                }
                listener?.showLoading()
            }

            // The sheet cannot be dismissed by back or outside touch, so one of its two buttons
            // must be used.
            ActionState.NavigateBack -> {
                val sheet = NoticeBottomSheet.newInstance {
                    setIconRes(drawable.ic_notice)
                    addDescription(
                        string.tc_optimize_unselect_offer_headline,
                        style.NoticeTitle,
                    )
                    setDismissButton(string.tc_optimize_unselect_offer_confirm) {
                        onConfirmClicked()
                    }
                    setNeutralButton(
                        string.tc_optimize_unselect_offer_cancel,
                    ) {
                        // Cancelling does not submit; it only asks the parent to show its loading
                        // state.
                        dismissSheet()
                    }
                    isCancelable = false
                }
                sheet.show(childFragmentManager)
            }

            ActionState.None -> {
            }
        }
    }

    private fun onConfirmClicked() {
        viewModel.submitBasket()
    }

    private fun dismissSheet() {
        listener?.showLoading()
    }

    private fun observeViewState(state: ViewState) {
        when (state.loadState) {
            // The progress dialog is cancelled first so it does not overlap the snackbar, whose
            // action retries the same submit.
            LoadState.Failed -> {
                // Dismissed before the snackbar so the retry action does not sit under a stale
                // dialog.
                dismissProgressDialog()
                showSnackbarWithAction(getErrorMessageFromErrorCode(state.errorCode)) {
                    viewModel.submitBasket()
                }
            }

            LoadState.Loaded -> hideDialog()
            LoadState.Loading -> showProgressDialog(string.in_progress)
            LoadState.ValidationFailed -> {
                // Runs first so that, with an error code, showGoToBasketOnly then overrides the
                // select/unselect visibility it set.
                updateButtonVisibility()
                // The parent shows the validation message when it is available; otherwise the buttons stay
                state.validationErrorCode?.let {
                    showGoToBasketOnly()
                    listener?.showMessage(it)
                } ?: showContent()
            }

            LoadState.Validated -> {
                updateButtonVisibility()
                showContent()
            }

            LoadState.Refreshing -> {
                showLoadingOnly()
            }

            // The progress dialog from Removing is closed and the original buttons come back.
            LoadState.RemoveFailed -> {
                dismissProgressDialog()
                updateButtonVisibility()
            }

            // Fetching ends this screen: the dialog closes and the fragment leaves the back stack.
            LoadState.Fetching -> {
                dismissProgressDialog()
                popBackStack()
            }

            LoadState.Removing -> {
                showProgressDialog(string.in_progress)
            }

            LoadState.Idle -> Unit
        }
    }

    private fun setupBasketButton() {
        binding.goToBasketBtn.setOnClickListener {
            trackingClient.trackEvent(string.event_goto_basket)
            BasketBottomSheetFragment.show(activityFragmentManager)
        }
    }

    private fun setupSelectButton() {
        // therapistName may be null if the argument was absent, in which case the button text
        // shows the word null.
        binding.selectButton.text = getString(R.string.button_add_therapist, therapistName)
        binding.selectButton.setOnClickListener {
            viewModel.navigateAfterBasket()
        }
    }

    private fun setupUnselectButton() {
        binding.unselectButton.text = getString(R.string.button_cancel_therapist_offer, therapistName)
        binding.unselectButton.setOnClickListener {
            viewModel.removeTherapist()
        }
    }

    /**
     * The setters run before validateViewedTherapist so validation uses this address, therapist
     * and favourites flag; observers are attached afterwards.
     */
    private fun bindViewModel() {
        viewModel.setActiveAddress(addressId)
        viewModel.setTherapistId(therapistId)
        viewModel.setFromFavourites(isFromFavourites)
        viewModel.validateViewedTherapist()
        observeLiveData(viewModel.viewStateLiveData, ::observeViewState)
        observeLiveData(viewModel.actionStateLiveData, ::observeActionState)
    }

    private fun showGoToBasketOnly() {
        binding.goToBasketBtn.setVisible()
        binding.selectButton.setGone()
        binding.unselectButton.setGone()
        binding.loading.setGone()
    }

    /**
     * Same selection as updateButtonVisibility, and also hides goToBasketBtn and loading.
     */
    private fun showContent() {
        binding.selectButton.isVisible = !isTherapistInBasket()
        binding.unselectButton.isVisible = isTherapistInBasket()

        binding.goToBasketBtn.setGone()
        binding.loading.setGone()
    }

    /**
     * Shown while Refreshing; all buttons are hidden so none can be tapped mid-refresh.
     */
    private fun showLoadingOnly() {
        binding.selectButton.setGone()
        binding.unselectButton.setGone()
        binding.goToBasketBtn.setGone()
        binding.loading.setVisible()
    }

    override fun createBinding(view: View): FrameButtonsBinding = FrameButtonsBinding.bind(view)

    /**
     * Fills preferencesManager and featureToggle. Neither may be touched before this runs.
     */
    override fun initViews() {
        // Must run before any lazy property that reads preferencesManager, such as addressId.
        getRepositoryComponent().injectTherapistBooking(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        // bindViewModel runs before the click listeners are set, so validation has started by the
        // time the buttons can be used.
        bindViewModel()
        setupSelectButton()
        setupUnselectButton()
        setupBasketButton()
    }

    override fun trackSummary(count: Int, isFirst: Boolean, isLast: Boolean) {
        super.trackSummary(count, isFirst, isLast)
        // After the base tracking, the view model learns whether the basket has any items.
        viewModel.setBasketFilled(hasBasketItems())
    }

    companion object {
        private const val PARAM_THERAPIST_ID = "ARGUMENT_THERAPIST_ID"
        private const val PARAM_THERAPIST_NAME = "ARGUMENT_THERAPIST_NAME"
        private const val PARAM_IS_THERAPIST_IN_BASKET = "ARGUMENT_IS_THERAPIST_IN_BASKET"
        private const val PARAM_IS_FROM_FAVOURITES = "ARGUMENT_IS_FROM_FAVOURITES"

        /**
         * The keys used here are the same ones the read functions use, so every argument written
         * here can be read back.
         */
        fun newInstance(
            isFromFavourites: Boolean,
            isTherapistInBasket: Boolean,
            therapistId: Long,
            therapistName: String,
        ): TherapistBookingFragment = TherapistBookingFragment().apply {
            arguments = Bundle().apply {
                putLong(PARAM_THERAPIST_ID, therapistId)
                putString(PARAM_THERAPIST_NAME, therapistName)
                putBoolean(PARAM_IS_FROM_FAVOURITES, isFromFavourites)
                putBoolean(PARAM_IS_THERAPIST_IN_BASKET, isTherapistInBasket)
            }
        }
    }
}
