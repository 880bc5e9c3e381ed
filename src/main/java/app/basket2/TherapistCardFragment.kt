/*
 * Shows a card for the worker chosen in the current basket appointment. It takes its data from the
 * view model's `state` and `effects` LiveData, which are observed once the view is ready. The load
 * state drives the loading dialog. On `Removed`, the worker is drawn either as a validation error
 * with a select button, or as a normal card with a change or remove button. Effects go to the
 * hosting parent fragment: `Idle` resets the basket and `Navigate` opens the booking time screen
 * and closes the host. Each `show…Button` sets a click listener and each `hide…Button` clears it,
 * so a hidden button never keeps a live handler.
 */
package app.basket2

import android.view.View
import app.addon.AddonsSummaryFragment
import app.addon.BaseActionDialog
import androidx.fragment.app.viewModels
import app.basket2.BasketViewModel.Effect as ActionState
import app.basket2.BasketViewModel.LoadState
import app.basket2.BasketViewModel.ViewState
import app.booking.timedetails.BasketStateCallbacks
import app.extensions.loadImageTransformed
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.observeLiveData
import app.therapist.availability.BookingTimeFragment
import app.ui.BaseFragment
import app.ui.binding.TooltipLoadingBinding
import com.renrinex.base.data.network.responses.ValidationFailure
import com.renrinex.base.data.network.responses.basket.Appointment
import com.renrinex.base.data.network.responses.basket.WorkerItem
import com.mivobex.R
import di.injectTherapistCardFragment
import javax.inject.Inject
import split.FeatureToggle

/**
 * An action dialog's confirm is routed through `onConfirm` into the same `Navigate` refresh that
 * the change button uses when no add-ons are selected.
 */
class TherapistCardFragment : BaseFragment<TooltipLoadingBinding>(R.layout.fragment_therapist_card),
  BaseActionDialog.ActionListener {
  @Inject
  lateinit var featureToggle: FeatureToggle
  private val viewModel: BasketViewModel by viewModels { viewModelFactory }

  companion object {
    fun create() = TherapistCardFragment()
  }

  override fun initViews() {
    // Injection must run before `viewModel` is first read, because the lazy `viewModels` delegate
    // asks `viewModelFactory` for the instance on first access.
    injectTherapistCardFragment()
  }

  override fun onViewReady() {
    super.onViewReady()
    observeViewModel()
  }

  override fun onConfirm() {
    viewModel.refresh(ActionState.Navigate)
  }

  override fun createBinding(rootView: View): TooltipLoadingBinding {
    return TooltipLoadingBinding.bind(rootView)
  }

  /**
   * This is null when the parent is not a BasketStateCallbacks. Every host callback below is then
   * skipped.
   */
  private fun getHostSheet(): BasketStateCallbacks? =
    parentFragment as? BasketStateCallbacks

  private fun closeSheet() {
    // The booking time screen is opened first; the host sheet is then closed only if the parent
    // implements the callbacks.
    goTo(BookingTimeFragment.create())
    getHostSheet()?.close()
  }

  private fun observeViewModel() {
    observeLiveData(viewModel.state, ::observeViewState)
    observeLiveData(viewModel.effects, ::observeActionState)
  }

  fun setAppointment(appointment: Appointment) {
    viewModel.selectAppointment(appointment)
  }

  fun hideLoadingIndicator() {
    binding.loading.setGone()
  }

  fun showLoadingIndicator() {
    binding.loading.setVisible()
    hideSelectWorkerButton()
    hideChangeWorkerButton()
    hideRemoveWorkerButton()
  }

  private fun observeViewState(viewState: ViewState) {
    when (viewState.loadState) {
      LoadState.Loading -> showLoading(R.string.loading_message)
      LoadState.Empty -> {
        hideDialog()
      }
      LoadState.Removed -> {
        hideDialog()
        // Only the `Removed` state redraws the card contents; the other states just hide the
        // dialog or show an error.
        handleWorkerItem(viewModel.getWorkerOrThrow())
      }
      LoadState.Loaded -> {
        hideDialog()
      }
      LoadState.Failed -> {
        hideDialog()
        showErrorSnackbar(getErrorMessageFromErrorCode(viewState.errorCode))
      }
    }
  }

  private fun observeActionState(effect: ActionState) {
    when (effect) {
      ActionState.Idle -> getHostSheet()?.resetBasket()
      ActionState.Navigate -> closeSheet()
      ActionState.Initial -> {}
    }
  }

  private fun handleWorkerItem(workerItem: WorkerItem) {
    val validationFailure = viewModel.findValidationFailure(
      workerItem.validationProp
    )

    // The error view needs both an empty or null title and a failure found for `validationProp`.
    // For example, title "" with a failure shows the error, while title "A" with a failure still
    // shows the worker.
    if (workerItem.title.isNullOrEmpty() && validationFailure != null) {
      showValidationError(validationFailure)
    } else {
      showWorker(workerItem)
    }
  }

  private fun showWorker(workerItem: WorkerItem) {
    binding.titleText.setText(R.string.therapist_card_title)
    loadImage(workerItem.imageUrl)
    binding.error.setGone()
    binding.bodyText.text = workerItem.title.orEmpty()
    hideSelectWorkerButton()

    // Show/hide change (or remove) worker button based on services selected
    val numberOfSelectedServices = viewModel.state.value?.appointment?.services?.size
    // `numberOfSelectedServices` is null when state, appointment or services are missing. Null is
    // not 0, so only exactly zero services shows the remove button; null or one or more shows the
    // change button.
    if (numberOfSelectedServices == 0) {
      hideChangeWorkerButton()
      showRemoveWorkerButton()
    } else {
      hideRemoveWorkerButton()
      showChangeWorkerButton()
    }

    // The host recomputes its add button after the card switches between the error and the worker.
    getHostSheet()?.updateAddButtonVisibility()
  }

  private fun loadImage(imageUrl: String?) {
    binding.image.loadImageTransformed(
      imageUrl,
      *arrayOf(com.bumptech.glide.load.resource.bitmap.CircleCrop())
    ) { drawable -> binding.image.setImageDrawable(drawable) }
  }

  private fun showChangeWorkerButton() {
    binding.changeWorkerButton.setVisible()
    binding.changeWorkerButton.setOnClickListener {
      onChangeWorkerClicked(it)
    }
  }

  private fun hideChangeWorkerButton() {
    binding.changeWorkerButton.setGone()
    binding.changeWorkerButton.setOnClickListener(null)
  }

  private fun onChangeWorkerClicked(view: View) {
    trackingClient.trackEvent(R.string.event_change_therapist)
    // Selected add-ons are gathered from every service, and a service with null `addons` adds
    // none. A non-empty list opens the summary dialog in the child fragment manager. An empty list
    // or missing state falls through the elvis and navigates directly.
    viewModel.state.value
      ?.appointment?.services
      ?.flatMap { service ->
        service.addons?.filter { it.isSelected } ?: emptyList()
      }
      ?.takeUnless {
        it.isEmpty()
      }
      ?.let { selectedAddons ->
        AddonsSummaryFragment
          .newInstance(selectedAddons)
          .showSafely(getChildFragmentManager())
      } ?: viewModel.refresh(ActionState.Navigate)
  }

  private fun showRemoveWorkerButton() {
    binding.removeWorkerButton.setVisible()
    binding.removeWorkerButton.setOnClickListener {
      onRemoveWorkerClicked(it)
    }
  }

  private fun hideRemoveWorkerButton() {
    binding.removeWorkerButton.setGone()
    binding.removeWorkerButton.setOnClickListener(null)
  }

  private fun onRemoveWorkerClicked(view: View) {
    trackingClient.trackEvent(R.string.event_remove_therapist)

    // `refresh` is called with its default argument here, unlike the `Navigate` calls elsewhere.
    viewModel.refresh()
  }

  private fun hideSelectWorkerButton() {
    binding.selectWorkerButton.setGone()
    binding.selectWorkerButton.setOnClickListener(null)
  }

  private fun showValidationError(validationFailure: ValidationFailure?) {
    // Both worker buttons are hidden so that only the select button is offered with the error.
    hideChangeWorkerButton()
    hideRemoveWorkerButton()

    binding.error.setText(
      getErrorMessageFromErrorCode(validationFailure?.code!!)
    )
    binding.error.setVisible()
    binding.titleText.setText(R.string.therapist_card_title)
    binding.bodyText.setText(R.string.therapist_card_select_prompt)
    binding.selectWorkerButton.setVisible()
    binding.selectWorkerButton.setOnClickListener {
      onSelectWorkerClicked(it)
    }

    // The host hides its add button while the select prompt is shown; `showWorker` asks it to
    // recompute visibility later.
    getHostSheet()?.hideAddButton()
  }

  private fun onSelectWorkerClicked(view: View) {
    trackingClient.trackEvent(R.string.event_select_therapist)

    // Choosing a worker follows the same path as the `Navigate` effect: open the booking time
    // screen, then close the host.
    closeSheet()
  }
}
