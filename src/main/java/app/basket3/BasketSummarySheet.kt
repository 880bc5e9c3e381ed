/*
 * Shows the active basket in an expanded, non-cancelable bottom sheet whose content follows the
 * state LiveData of ActiveBasketViewModel. When the view is created, the sheet expands itself,
 * registers its observer, attaches ServiceItemAdapter, asks the view model to load the basket and
 * wires three buttons. Each rendered ViewState switches between a loader, the item list or an
 * empty state, and error states show a retry snackbar. Removing a row goes through a confirmation
 * dialog that calls removeService. Navigation goes to the parent fragment through
 * BasketSummaryHost after the sheet dismisses itself; if there is no such parent, the buttons only
 * dismiss.
 */
package app.basket3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.fragment.ext.getLocalizedString
import app.fragment.ext.observeLiveData
import app.log.ViewUtils
import app.resources3.ResourceIds
import app.resources3.StringIds2
import app.resources3.StringResources
import app.ui.binding.ListLoadingBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.renrinex.base.data.network.responses.basket.ServiceItem
import di.injectBasketSummarySheet
import javax.inject.Inject
import progress.AlertDialogs

class BasketSummarySheet : BottomSheetDialogFragment(),
    ServiceItemAdapter.ServiceItemListener {

    /**
     * Set by injectBasketSummarySheet in onCreate. viewModel reads this factory lazily, so the
     * view model must not be accessed before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val binding by viewBinding(ListLoadingBinding::bind)
    private val adapter by lazy { ServiceItemAdapter(this) }
    /**
     * Scoped to this sheet, not to its parent, so the basket state is created and cleared along
     * with this fragment.
     */
    private val viewModel by viewModels<ActiveBasketViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Keeps the last error snackbar so showError can check whether one is still on screen.
     */
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StringIds2.bottom_sheet_theme)
        // Because cancel is disabled, back presses and taps outside do not close the sheet; only
        // the three button listeners call dismiss.
        isCancelable = false
        injectBasketSummarySheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ResourceIds.layout_bottom_sheet_basket_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expands at once, so the list and footer appear without the user dragging the sheet up.
        expandSheet()
        // The observer is registered before loadActiveBasket, so the Loading state and the result
        // of this request reach renderState.
        observeViewModel()
        setupServiceList()
        loadServiceItems()
        setupContinueButton()
        setupChooseButton()
        setupFirstButton()
    }

    /**
     * secondButton is made visible by showEmptyState and hidden by showItems, so this path is
     * offered when the basket has no services.
     */
    private fun setupChooseButton() {
        binding.secondButton.setOnClickListener {
            dismiss()
            host?.onChooseService()
        }
    }

    private fun setupFirstButton() {
        binding.firstButton.setOnClickListener {
            dismiss()
            host?.onChooseService()
        }
    }

    private fun setupContinueButton() {
        binding.thirdButton.setOnClickListener {
            dismiss()
            host?.onContinueToDateAndTime()
        }
    }

    private fun setupServiceList() {
        binding.recyclerView.apply {
            adapter = this@BasketSummarySheet.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    private fun loadServiceItems() {
        viewModel.loadActiveBasket()
    }

    private fun showLoader() {
        binding.loadingLayout.setVisible()
        binding.recyclerView.setGone()
        binding.footerLayout.setGone()
    }

    private fun showContent() {
        binding.loadingLayout.setGone()
        binding.recyclerView.setVisible()
        binding.footerLayout.setVisible()
    }

    /**
     * The adapter calls this when a row's right icon is tapped. The service is removed only
     * through the positive button; the negative action does nothing and leaves the list unchanged.
     */
    override fun onItemSelected(serviceItem: ServiceItem) {
        AlertDialogs.DialogBuilder(
            requireContext(),
            getString(StringResources.remove_service_confirmation, serviceItem.speciality.title)
        )
            .setCancelable(false)
            .setPositiveButtonText(getString(StringResources.confirm))
            .setPositiveAction { viewModel.removeService(serviceItem) }
            .setNegativeButtonText(getString(StringResources.cancel))
            .setNegativeAction { }
            .build()
            .show()
    }

    private fun showError(message: String, onRetry: (View) -> Unit) {
        // A snackbar still on screen blocks new ones. For example, a RemoveError that arrives
        // while a LoadError snackbar is showing is not displayed.
        if (snackbar?.isShown == true) return
        snackbar = ViewUtils.showSnackbarWithAction(
            requireView(),
            message,
            ViewUtils.MessageType.ERROR,
            getString(StringResources.retry)
        ) {
            onRetry(it)
        }
    }

    private fun showItems(items: List<ServiceItem>) {
        binding.iconImage.setGone()
        binding.secondButton.setGone()
        binding.thirdButton.setVisible()
        binding.footerLayout.setVisible()
        binding.dividerView.setVisible()
        adapter.submitList(items)
    }

    /**
     * footerLayout is hidden here even though renderState calls showContent just before, so the
     * empty state ends with no footer.
     */
    private fun showEmptyState() {
        binding.iconImage.setVisible()
        binding.secondButton.setVisible()
        binding.footerLayout.setGone()
        binding.dividerView.setGone()
        binding.titleText.setText(StringResources.basket_empty)
        adapter.submitList(emptyList())
    }

    private fun showItemsOrEmpty(items: List<ServiceItem>) {
        if (items.isEmpty()) {
            showEmptyState()
        } else {
            showItems(items)
        }
    }

    /**
     * The safe cast makes this a no-op if the dialog is not a BottomSheetDialog.
     */
    private fun expandSheet() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Resolved from parentFragment on every access. It is null when the sheet was added to an
     * activity's manager or to a parent that does not implement BasketSummaryHost.
     */
    private val host: BasketSummaryHost?
        get() = parentFragment as? BasketSummaryHost

    interface BasketSummaryHost {
        fun onContinueToDateAndTime()
        fun onChooseService()
    }

    companion object Launcher {

        /**
         * A fixed tag taken from the class name, so every sheet opened through show uses the same
         * tag in the manager.
         */
        private val tag = BasketSummarySheet::class.java.name

        fun show(manager: FragmentManager) {
            BasketSummarySheet().show(manager, tag)
        }
    }

    private fun observeViewModel() {
        observeLiveData(viewModel.state) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: ActiveBasketViewModel.ViewState) {
        when (state.loadState) {
            // Idle only restores visibility and leaves the adapter's current list as it was.
            ActiveBasketViewModel.LoadState.Idle -> showContent()
            ActiveBasketViewModel.LoadState.Loading,
            ActiveBasketViewModel.LoadState.Removing -> showLoader()

            // showContent runs first and showItemsOrEmpty then adjusts the footer, divider and
            // buttons, so this order decides what ends up visible.
            ActiveBasketViewModel.LoadState.Loaded,
            ActiveBasketViewModel.LoadState.ServiceRemoved -> {
                showContent()
                showItemsOrEmpty(state.services)
            }

            ActiveBasketViewModel.LoadState.LoadError,
            ActiveBasketViewModel.LoadState.RemoveError -> {
                showContent()
                // Retry reloads the whole basket for both error kinds, including a failed removal.
                showError(getLocalizedString(state.errorCode)) {
                    viewModel.loadActiveBasket()
                }
            }
        }
    }
}
