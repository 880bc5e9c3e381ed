/*
 * Shows the basket details screen and keeps it in sync with BasketDetailsViewModel. initViews
 * injects dependencies first. onViewReady then adds two child fragments (time details and worker
 * card), starts the basket load, sets up the service list, observes the view model's view state
 * and checkout state, and wires the buttons. Adapter rows and dialogs call back into this
 * fragment, which forwards each action to the view model. The resulting LoadState changes come
 * back through observeViewState, which maps each one to progress dialogs, snackbars, visibility
 * changes or a reload. Many callbacks forward to the parent fragment only when it implements
 * BasketView.
 */
package basket

import android.graphics.Rect
import android.util.Pair
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.addon.AddonDialogFragment
import app.addon.SpecialityServiceFragment
import app.addon.BaseActionDialog
import app.R
import app.therapist.availability.BookingTimeFragment
import basket.BasketDetailsViewModel.ActionState
import basket.BasketDetailsViewModel.LoadState
import app.booking.categories.BookCategoriesFragment
import app.ui.binding.ScreenWithButtonsBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.showProgressDialog
import app.basket2.TherapistCardFragment
import app.booking.timedetails.BasketCallbacks
import app.booking.timedetails.BasketStateCallbacks
import app.booking.timedetails.BookingTimeDetailsFragment
import app.ui.BaseFragment
import com.renrinex.base.data.network.responses.basket.Appointment
import com.renrinex.base.data.network.responses.basket.ServiceItem
import com.renrinex.base.models.addons.Addons
import com.renrinex.base.models.category.SpecialityOption
import com.mivobex.data.preferences.PreferencesManager

import javax.inject.Inject

import split.FeatureToggle

/**
 * Implements the action-dialog, adapter-row and basket callback interfaces, so child fragments,
 * list rows and dialogs can report user actions to this one fragment.
 */
class BasketDetailsFragment :
	BaseFragment<ScreenWithButtonsBinding>(layoutId = R.layout.screen_with_buttons),
	BaseActionDialog.ActionListener,
	ServiceAdapter.ServiceItemListener,
	BasketCallbacks,
	BasketStateCallbacks {

	/**
	 * Filled by injectBasketDetails in initViews, so it must not be read before that call.
	 */
	@Inject
	lateinit var preferencesManager: PreferencesManager

	@Inject
	lateinit var featureToggle: FeatureToggle

	/**
	 * Scoped to this fragment, so the child fragments and dialogs that call back here all reach
	 * the same view model instance.
	 */
	private val viewModel: BasketDetailsViewModel by viewModels { viewModelFactory }

	/**
	 * Both lazies first look for a fragment already registered under the class-name tag, which
	 * exists after recreation, and only create a new one otherwise. This keeps one instance per
	 * container.
	 */
	private val servicesFragment: BookingTimeDetailsFragment by lazy { createServicesFragment() }
	private val workerDetailsFragment: TherapistCardFragment by lazy { createWorkerDetailsFragment() }

	/**
	 * The adapter receives this fragment as its ServiceItemListener, so row clicks land in the
	 * onService... and onItemSelected overrides below.
	 */
	private val serviceItemsAdapter: ServiceAdapter by lazy { createServiceItemsAdapter() }

	override fun createBinding(view: View): ScreenWithButtonsBinding = ScreenWithButtonsBinding.bind(view)

	companion object {
		fun create() = BasketDetailsFragment()
	}

	override fun initViews() {
		// Must run before onViewReady, because loadBasketForCustomer reads preferencesManager.
		getRepositoryComponent().injectBasketDetails(this)
	}

	override fun close() {
		getBasketFragment()?.close()
	}

	override fun onViewReady() {
		super.onViewReady()
		// Children are resolved and added before the observers start, so rendering calls such as
		// resetFields and setAppointment reach the same instances that sit in the containers.
		attachChildFragments()
		onViewLoaded()
	}

	override fun onRefresh() {
		getBasketFragment()?.showConfirmation()
	}

	override fun onErrorDismissed() {
		getBasketFragment()?.hideDurationWarning()
	}

	override fun onBackRequested() {
		getBasketFragment()?.close()
	}

	override fun showDurationError() {
		getBasketFragment()?.showMinDurationWarning()
	}

	override fun showMaxDurationError() {
		getBasketFragment()?.showMaxDurationWarning()
	}

	override fun hideAddButton() {
		binding.addTreatmentBtn.setGone()
	}

	override fun updateAddButtonVisibility() {
		// Example: a null or empty worker title hides the button. A title such as "Anna" combined
		// with at least one service shows it.
		val workerName = viewModel.getWorkerTitle()
		val hasWorkerAndServices = workerName?.isNotEmpty() == true && viewModel.hasServices()
		if (hasWorkerAndServices) {
			binding.addTreatmentBtn.setVisible()
		} else {
			binding.addTreatmentBtn.setGone()
		}
	}

	fun setEditMode(isEditMode: Boolean) {
		// Assigning the adapter again makes the RecyclerView drop and rebind its rows, so existing
		// rows pick up the new selectable flag.
		serviceItemsAdapter.setSelectable(isEditMode)
		binding.serviceItemsList.adapter = serviceItemsAdapter
	}

	override fun resetBasket() {
		viewModel.loadBasket()
	}

	override fun onAddonChosen(serviceId: String, serviceSpecialityId: Int, addons: Addons, from: String) {
		// The event reflects the state before the toggle: an addon that is already selected
		// reports a deselection.
		val stringRes = if (addons.isSelected) {
			R.string.event_addon_deselected
		} else {
			R.string.event_addon_selected
		}
		trackingClient.track(stringRes,
				Pair("addonID", addons.id), Pair("addonName", addons.name), Pair("parentServiceID", serviceId),
				Pair("parentSpecialityID", serviceSpecialityId), Pair("screen", from))
		viewModel.toggleAddon(serviceId, addons)
	}

	fun onDurationOptionSelected(serviceId: String, option: SpecialityOption) {
		// All events share the same two pairs. A recommended option that also has a delta price
		// sends three events; a plain option sends only the last one. The selection itself is
		// applied after tracking.
		val pairs = arrayOf<Pair<String, Any>>(
				Pair("service_id", serviceId),
				Pair("duration_id", option.id))
		if (option.isRecommendedOption) {
			trackingClient.track(R.string.event_recommended_duration_selected, *pairs)
		}
		if (option.localisedDeltaPrice != null) {
			trackingClient.track(R.string.event_delta_price_duration_selected, *pairs)
		}
		trackingClient.track(R.string.event_duration_selected, *pairs)
		viewModel.selectOption(serviceId, option.id)
	}

	/**
	 * The parameter is a kotlin.Pair, unlike the android.util.Pair imported for tracking, and it
	 * is passed unchanged to the dialog.
	 */
	override fun onItemSelected(serviceItem: kotlin.Pair<ServiceItem, List<SpecialityOption>>) {
		SpecialityDialogFragment.newInstance(serviceItem).showSafely(childFragmentManager)
	}

	override fun onServiceAdded(service: ServiceItem, addons: Addons) {
		AddonDialogFragment.newInstance(service.id, service.speciality.id, addons).showSafely(childFragmentManager)
	}

	override fun onServiceRemoved(serviceItem: ServiceItem) {
		// Removing a service through the adapter does not edit the basket here; it leaves for the
		// booking time screen.
		openCheckoutScreen()
	}

	override fun onServiceClicked(serviceItem: ServiceItem) {
		trackingClient.track(R.string.event_service_clicked)
		// Null addons count as none, so such a service is removed straight away. If at least one
		// addon is selected, a dialog opens instead, with a null speciality title passed as "".
		val selectedAddons = serviceItem.addons?.filter { it.isSelected } ?: emptyList()
		val hasAddons = selectedAddons.isNotEmpty()
		if (hasAddons) {
			val serviceName = serviceItem.speciality.title
			SpecialityServiceFragment.newInstance(serviceItem.id, serviceName ?: "", selectedAddons).showSafely(childFragmentManager)
		} else {
			// Remove it from the basket
			viewModel.removeService(serviceItem)
		}
	}

	override fun onServiceSelected(serviceId: String) {
		// Searches the current view state by service id. Without a state or a match, nothing is
		// removed.
		val serviceItem = viewModel.viewState.value?.servicesWithOptions
			?.find { pair -> pair.getServiceItem().id == serviceId }
			?.let { pair -> pair.getServiceItem() }
		if (serviceItem != null) {
			viewModel.removeService(serviceItem)
		}
	}

	private fun renderAppointment(viewState: BasketDetailsViewModel.ViewState) {
		// With no appointment in the state, nothing on this screen is re-rendered.
		val appointment = viewState.appointment ?: return
		updateBasketDeleteVisibility(appointment)
		renderServiceItems(viewState.servicesWithOptions)
		bindAppointment(appointment)
		val nextAvailableTime = appointment.context.nextTimeSlot
		showNextTimeSlot(nextAvailableTime)
	}

	private fun renderServiceItems(items: List<kotlin.Pair<ServiceItem, List<SpecialityOption>>>) {
		val hasNoItems = items.isEmpty()
		// With no items, the worker card stays visible only while the view model still has a
		// worker, and both the list and the add button are hidden.
		if (hasNoItems) {
			getBasketFragment()?.showAddButton()
			val isBasketEmpty = !viewModel.hasWorker()
			binding.fragmentWorkerDetails.isVisible = !isBasketEmpty
			binding.serviceItemsList.setGone()
			binding.addTreatmentBtn.setGone()
		} else {
			getBasketFragment()?.showBasketItems()
			// The basket-services-shown event is sent every time a non-empty list is rendered, not
			// just the first time.
			serviceItemsAdapter.submitList(items)
			binding.fragmentWorkerDetails.setVisible()
			binding.serviceItemsList.setVisible()
			binding.addTreatmentBtn.setVisible()
			trackingClient.track(R.string.event_basket_services_shown)
		}
	}

	/** OBSERVE VIEW MODEL **/
	private fun observeViewState(viewState: BasketDetailsViewModel.ViewState) {
		// Every LoadState has its own branch. Error branches build their snackbar text from
		// viewState.errorCode.
		val loadState = viewState.loadState
		when (loadState) {
            LoadState.Idle -> {
                hideDialog()
                resetBasketViewState()
            }
            LoadState.BasketError -> {
                resetBasketViewState()
                // The snackbar action retries by loading the basket again.
                showSnackbarWithAction(getErrorMessageFromErrorCode(viewState.errorCode)) {
                    viewModel.loadBasket()
                }
            }
            // These three states share one rendering path. renderAppointment skips its work when
            // the state carries no appointment, but the parent is still told to finish loading.
            LoadState.LoadFailed,
            LoadState.Loaded,
            LoadState.BasketCleared -> {
                hideDialog()
                resetBasketViewState()
                binding.basketDetails.setVisible()
                renderAppointment(viewState)
                getBasketFragment()?.showAppointmentContext(viewState.appointment?.context)
                getBasketFragment()?.finishLoading()
            }

            LoadState.OptionsError -> {
                // The opposite of resetBasketViewState: it hides the list and shows the inner
                // layout and the worker card's loading indicator.
                showEmptyState()
                getBasketFragment()?.hideDurationWarning()
            }

            // This progress dialog stays up until a later ServiceRemoved, ServiceAdded, AddonSelected or
            // LoadingAddons state cancels it.
            LoadState.OptionSelecting, LoadState.LoadingBasket -> {
                showProgressDialog(R.string.basket_updating)
            }
            LoadState.ServiceRemoved -> {
                // Dismisses the progress dialog opened by the OptionSelecting or LoadingBasket
                // branch.
                dismissProgressDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(viewState.errorCode))
            }
            LoadState.ServiceRemoveError -> {
                hideDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(viewState.errorCode))
            }

            LoadState.ServiceAdded -> {
                dismissProgressDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(viewState.errorCode))
            }

            LoadState.AddingService -> showLoading(R.string.basket_loading)

            LoadState.AddonsError -> {
                hideDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(viewState.errorCode))
            }
            // Both addon branches close the progress dialog and reload the basket; the reloaded
            // basket then arrives as a new view state.
            LoadState.AddonSelected -> {
                dismissProgressDialog()
                resetBasket()
            }
            LoadState.LoadingAddons -> {
                dismissProgressDialog()
                resetBasket()
            }

            LoadState.Refreshing -> {
                showLoading(R.string.basket_updating)
            }
        }
	}

	/**
	 * Handles checkout availability separately from loading. A blocked checkout asks for
	 * confirmation and, on confirm, pops the activity back stack.
	 */
	private fun observeActionState(action: BasketDetailsViewModel.ActionState) {
		when (action) {
			ActionState.CheckoutAvailable -> getBasketFragment()?.showConfirmation()
			ActionState.CheckoutReady -> getBasketFragment()?.showBasketEmpty()
			ActionState.CheckoutBlocked -> {
				showDialog(
						title = getString(R.string.basket_action_dialog_title),
						positiveText = getString(R.string.basket_action_dialog_button),
						positiveAction = { onActionConfirmed() }
				)
			}
			// Has no effect; the branch only makes the when cover every ActionState.
			ActionState.CheckoutIdle -> {
			}
		}
	}

	private fun resetBasketViewState() {
		// Clears the child fields and the worker loading indicator, shows the list and hides the
		// inner layout; showEmptyState reverses each of these steps.
		servicesFragment.resetFields()
		workerDetailsFragment.hideLoadingIndicator()
		binding.serviceItemsList.setVisible()
		binding.innerBinding.rootLayout.setGone()
	}

	private fun showEmptyState() {
		servicesFragment.resetViews()
		workerDetailsFragment.showLoadingIndicator()
		binding.serviceItemsList.setGone()
		binding.innerBinding.rootLayout.setVisible()
	}

	private fun getBasketFragment(): BasketView? {
		// A parent that does not implement BasketView yields null, which turns every forwarding
		// call on this screen into a no-op.
		val basketFragment = parentFragment
		return when (basketFragment) {
			is BasketView -> basketFragment
			else -> null
		}
	}

	private fun bindAppointment(appointment: Appointment) {
		bindServices(appointment)
		bindWorkerDetails(appointment)
	}

	private fun showNextTimeSlot(nextSlot: String?) {
		// A null slot hides the hint. Otherwise the slot string is formatted into the
		// any_new_service_text resource.
		if (nextSlot == null) {
			binding.anyNewServiceText.setGone()
			return
		}
		binding.anyNewServiceText.setVisible()
		binding.anyNewServiceText.text = getString(R.string.any_new_service_text, nextSlot)
	}

	private fun showBasketDeleteParent() {
		binding.basketDeleteParent.setVisible()
	}

	private fun hideBasketDeleteParent() {
		binding.basketDeleteParent.setGone()
	}

	private fun updateBasketDeleteVisibility(appointment: Appointment) {
		// The delete area is hidden only when all three are absent: no services, no worker and no
		// start time. Any one of them is enough to show it.
		val isBasketEmpty = appointment.services.isEmpty() &&
				!viewModel.hasWorker() &&
				appointment.localisedStartsAt == null
		if (isBasketEmpty) {
			hideBasketDeleteParent()
		} else {
			showBasketDeleteParent()
		}
	}

	private fun bindServices(appointment: Appointment) {
		servicesFragment.setAppointment(appointment)
	}

	private fun bindWorkerDetails(details: Appointment) {
		workerDetailsFragment.setAppointment(details)
	}

	private fun setupAddButton() {
		binding.addTreatmentBtn.setOnClickListener { onAddButtonClicked(it) }
	}

	private fun setupBasketClearButton() {
		binding.secondaryButton.setOnClickListener { onClearButtonClicked(it) }
	}

	private fun attachChildFragments() {
		val servicesContainer = R.id.first_fragment
		val servicesFragmentName = BookingTimeDetailsFragment::class.java.name
		// Looks the child up by its class-name tag and adds it only if it is not added yet. This
		// avoids adding a second copy after recreation or when onViewReady runs again. The commits
		// run asynchronously.
		val servicesFragment = childFragmentManager.findFragmentByTag(servicesFragmentName) ?: this.servicesFragment
		if (servicesFragment.isAdded.not()) {
			childFragmentManager.beginTransaction().apply {
				setReorderingAllowed(true)
				add(servicesContainer, servicesFragment, servicesFragmentName)
				commit()
			}
		}
		val workerContainer = R.id.second_fragment
		val workerFragmentName = TherapistCardFragment::class.java.name
		val workerFragment = childFragmentManager.findFragmentByTag(workerFragmentName) ?: workerDetailsFragment
		if (workerFragment.isAdded.not()) {
			childFragmentManager.beginTransaction().apply {
				setReorderingAllowed(true)
				add(workerContainer, workerFragment, workerFragmentName)
				commit()
			}
		}
	}

	private fun setupRecyclerView() {
		val recyclerView = binding.serviceItemsList
		recyclerView.adapter = serviceItemsAdapter
		recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
		// Adds a top offset to each row; see ServiceItemSpacingDecoration.
		recyclerView.addItemDecoration(ServiceItemSpacingDecoration(recyclerView))
	}

	private fun showClearBasketDialog() {
		val title = getString(R.string.clear_basket_title)
		showDialog(title = title, positiveText = getString(R.string.clear_basket_confirm) , negativeText = getString(R.string.clear_basket_cancel), positiveAction = {onClearBasketConfirmed()})
	}

	private fun observeViewModel() {
		// Bound to viewLifecycleOwner, so the observers stop when the view is destroyed while the
		// fragment itself lives on.
		observeLiveData(lifecycleOwner = viewLifecycleOwner, viewModel.viewState, action = ::observeViewState)
		observeLiveData(lifecycleOwner = viewLifecycleOwner, viewModel.checkoutState, action = ::observeActionState)
	}

	private fun onViewLoaded() {
		loadBasketForCustomer()
		setupRecyclerView()
		observeViewModel()
		setupAddButton()
		setupBasketClearButton()
	}

	private fun loadBasketForCustomer() {
		viewModel.loadBasket()
		// The active address is the id of the last saved address, or null when none is stored.
		viewModel.setActiveAddress(preferencesManager.getLastAddress()?.id)
	}

	private fun createServicesFragment(): BookingTimeDetailsFragment =
		childFragmentManager.findFragmentByTag(BookingTimeDetailsFragment::class.java.name) as? BookingTimeDetailsFragment
			?: BookingTimeDetailsFragment.newInstance()

	private fun createWorkerDetailsFragment(): TherapistCardFragment =
		childFragmentManager.findFragmentByTag(TherapistCardFragment::class.java.name) as? TherapistCardFragment
			?: TherapistCardFragment.create()

	private fun createServiceItemsAdapter(): ServiceAdapter {
		return ServiceAdapter(this, trackingClient)
	}

	private fun openCheckoutScreen() {
		val checkoutScreen = BookingTimeFragment.create()
		// The booking time screen is opened first, then the basket is closed through the parent.
		goTo(checkoutScreen)
		close()
	}

	private fun returnToPreviousScreen() {
		val previousScreen = BookCategoriesFragment::class.java.name
		// When the categories screen is not in the activity's fragment manager, the code falls
		// back to popping to the first back stack entry.
		if (activityFragmentManager.findFragmentByTag(previousScreen) == null) {
			popBackStackIfAny()
			return
		}
		goBackTo(previousScreen)
		close()
	}

	// Goes back to the first entry of the activity back stack
	private fun popBackStackIfAny() {
		// Returns without action when the back stack is empty or its first entry has no name; the
		// basket is closed only after a successful goBackTo.
		val size = activityFragmentManager.backStackEntryCount
		if (size <= 0) {
			return
		}
		val previousScreen = activityFragmentManager.getBackStackEntryAt(0).name
		if (previousScreen != null) {
			goBackTo(previousScreen, 1)
			close()
		}
	}

	private fun onActionConfirmed() {
		popBackStackIfAny()
	}

	private fun onClearButtonClicked(view: View) {
		trackingClient.track(R.string.event_clear_basket_clicked)
		showClearBasketDialog()
	}

	private fun onAddButtonClicked(view: View) {
		trackingClient.track(R.string.event_add_treatment_clicked)
		returnToPreviousScreen()
	}

	private fun onClearBasketConfirmed() {
		// Clearing is carried out by updateBasket. The screen changes only when the view model
		// emits a new state.
		viewModel.updateBasket()
	}

	/**
	 * Adds the same top offset, taken from R.dimen.dimens, above every row, including the first
	 * one.
	 */
	class ServiceItemSpacingDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
		private val verticalSpacing: Int = recyclerView.resources.getDimensionPixelSize(R.dimen.dimens)
		override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
			outRect.set(0, verticalSpacing, 0, 0)
		}
	}
}
