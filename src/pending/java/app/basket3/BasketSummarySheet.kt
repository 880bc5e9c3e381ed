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
import extensions.setGone
import extensions.setVisible
import extensions.viewBinding
import fragments.getLocalizedError
import fragments.observeLiveData
import app.log.ViewUtils
import app.resources3.ResourceIds
import app.resources3.StringIds2
import app.resources3.StringResources
import databinding.LayoutBottomSheetBasketSummaryBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.renrinex.base.data.network.responses.basket.ServiceItem
import di.injectTarget
import javax.inject.Inject
import progress.AlertDialogs

class BasketSummarySheet : BottomSheetDialogFragment(),
    ServiceItemAdapter.ServiceItemListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val binding by viewBinding(LayoutBottomSheetBasketSummaryBinding::bind)
    private val adapter by lazy { ServiceItemAdapter(this) }
    /**
     * Scoped to this sheet, so the basket state lives and ends with this fragment rather than its
     * parent.
     */
    private val viewModel by viewModels<BasketSummarySheetViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StringIds2.bottom_sheet_style)
        // Back press and outside taps do not close the sheet; only its buttons dismiss it.
        isCancelable = false
        // This must run before the view model is first read, because its factoryProducer reads the
        // lateinit viewModelFactory on first access in onViewCreated.
        injectTarget()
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
        expandSheet()
        // The observer is registered before the load starts, so the states the load emits reach
        // renderState.
        observeViewModel()
        setupServiceList()
        loadServiceItems()
        setupContinueButton()
        setupChooseButton()
        setupSecondButton()
    }

    private fun setupChooseButton() {
        binding.chooseAService.setOnClickListener {
            // The sheet closes before the host is told; if the parent fragment is not a
            // BasketSummaryHost, the tap only dismisses.
            dismiss()
            host?.onChooseService()
        }
    }

    private fun setupSecondButton() {
        // firstButton leads to the same action as chooseAService.
        binding.firstButton.setOnClickListener {
            dismiss()
            host?.onChooseService()
        }
    }

    private fun setupContinueButton() {
        binding.continueToDateAndTimeBtn.setOnClickListener {
            dismiss()
            host?.onContinueToDateAndTime()
        }
    }

    private fun setupServiceList() {
        binding.serviceItemsList.apply {
            adapter = this@BasketSummarySheet.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    private fun loadServiceItems() {
        viewModel.loadActiveBasket()
    }

    private fun showLoader() {
        binding.loader.setVisible()
        binding.serviceItemsList.setGone()
        binding.treatmentButtons.setGone()
    }

    private fun showContent() {
        binding.loader.setGone()
        binding.serviceItemsList.setVisible()
        binding.treatmentButtons.setVisible()
    }

    /**
     * The service is removed only after the user confirms; cancelling leaves the basket unchanged.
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
        // Only one error snackbar is shown at a time: errors arriving while it is visible are
        // dropped, and its retry reloads the basket.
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
        binding.emptyStateIcon.setGone()
        binding.chooseAService.setGone()
        binding.continueToDateAndTimeBtn.setVisible()
        binding.treatmentButtons.setVisible()
        binding.divider.setVisible()
        adapter.submitList(items)
    }

    private fun showEmptyState() {
        binding.emptyStateIcon.setVisible()
        binding.chooseAService.setVisible()
        binding.treatmentButtons.setGone()
        binding.divider.setGone()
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
     * This does nothing when the dialog is absent or not a BottomSheetDialog.
     */
    private fun expandSheet() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private val host: BasketSummaryHost?
        get() = parentFragment as? BasketSummaryHost

    interface BasketSummaryHost {
        fun onContinueToDateAndTime()
        fun onChooseService()
    }

    companion object Launcher {

        /**
         * All instances share one tag, the class name, so the manager can find the sheet by it.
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

    private fun renderState(state: BasketSummarySheetViewModel.ViewState) {
        when (state.loadState) {
            BasketSummarySheetViewModel.LoadState.Idle -> showContent()
            // Both first load and refresh hide the list and buttons behind the loader.
            BasketSummarySheetViewModel.LoadState.Loading,
            BasketSummarySheetViewModel.LoadState.Refreshing -> showLoader()

            BasketSummarySheetViewModel.LoadState.Loaded,
            BasketSummarySheetViewModel.LoadState.Refreshed -> {
                // showContent must come first, because the empty state then hides the
                // treatmentButtons that showContent made visible.
                showContent()
                showItemsOrEmpty(state.services)
            }

            BasketSummarySheetViewModel.LoadState.Error,
            BasketSummarySheetViewModel.LoadState.NetworkError -> {
                // On failure the last submitted list stays on screen beneath the error snackbar.
                showContent()
                showError(getLocalizedError(state.errorCode)) {
                    viewModel.loadActiveBasket()
                }
            }
        }
    }
}
