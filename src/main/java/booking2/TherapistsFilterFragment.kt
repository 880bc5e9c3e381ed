/*
 * Shows the therapists list header and, when a boolean argument allows it, a filter selector whose
 * options come from TherapistsViewModel. With the flag off, the header title is shown and nothing
 * is loaded or observed. With it on, the fragment loads options and observes state. Each Loaded
 * state applies the first option, and each pick from the sheet opened by tapping the title applies
 * that option. Applying an option sets the label and passes the current filter key and the option
 * key to a parent that implements BookingCallbacks. An error shows a snackbar whose action loads
 * again.
 */
package booking2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.showSnackbarWithAction
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.sheets.SingleSelectionSheet
import com.renrinex.base.models.therapists.TherapistsFilterOption
import com.mivobex.databinding.CustomTherapistsListHeaderBinding
import booking2.TherapistsViewModel.LoadState
import booking2.TherapistsViewModel.ViewState
import javax.inject.Inject

class TherapistsFilterFragment : Fragment(ResourceIds.therapists_filter_layout) {

    companion object {
        private const val ARGUMENT_SHOW_TIME_RANGE_FILTERS = "ARGUMENT_SHOW_TIME_RANGE_FILTERS"

        /**
         * This is the only path that sets the argument; showTimeRangeFilters calls
         * requireArguments, which throws when the fragment has no arguments.
         */
        fun newInstance(showTimeRangeFilters: Boolean): TherapistsFilterFragment {
            val arguments = Bundle()
            arguments.putBoolean(ARGUMENT_SHOW_TIME_RANGE_FILTERS, showTimeRangeFilters)

            val fragment = TherapistsFilterFragment()
            fragment.arguments = arguments

            return fragment
        }
    }

    private val binding by viewBinding(CustomTherapistsListHeaderBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is scoped to this fragment's own store, not to the parent's or the
     * activity's.
     */
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModel by createViewModelLazy(
        TherapistsViewModel::class,
        storeProducer = { owner.value.viewModelStore },
        extrasProducer = {
            owner.value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = { viewModelFactory }
    )

    private val showTimeRangeFilters: Boolean by lazy {
        requireArguments().getBoolean(ARGUMENT_SHOW_TIME_RANGE_FILTERS)
    }

    /**
     * Evaluated on each use; null when there is no parent or the parent does not implement
     * BookingCallbacks, and the calls are then skipped.
     */
    private val listener: BookingCallbacks?
        get() {
            return parentFragment as? BookingCallbacks
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getRepositoryComponent().injectTherapistsFilter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The search and filter buttons are hidden in both modes.
        hideSearchAndFilterButtons()

        // The early return skips the listeners, the observer and the load, so the filter label is
        // never set in this mode.
        if (!showTimeRangeFilters) {
            hideHeader()
            return
        } else {
            viewModel.load() // initial load
        }

        setupListeners()
        observeLiveData(this, viewModel.getState(), ::observeViewState)
    }

    private fun hideSearchAndFilterButtons() {
        binding.searchBtn.setGone()
        binding.filterBtn.setGone()
    }

    private fun observeViewState(state: ViewState) {
        when (state.loadState) {
            is LoadState.Error -> {
                showMessage(state.errorCode)
            }
            is LoadState.Loaded -> {
                // Each Loaded state applies the first option again, which overwrites the label and
                // notifies the parent once more.
                viewModel.getOptions().firstOrNull()?.let { applyFilterOption(it) }
            }
            is LoadState.Loading -> {
                // The parent's onFinished is called when loading starts.
                listener?.onFinished()
            }
            is LoadState.Idle -> Unit // No-op
        }
    }

    private fun applyFilterOption(filter: TherapistsFilterOption) {
        // Without a current filter the method returns before updating the label or notifying the
        // parent.
        val currentFilter = viewModel.getCurrentFilter()?.key ?: return
        showSelectedLabel(filter.label)

        notifyFilterSelected(currentFilter, filter)
    }

    private fun showSelectedLabel(title: String) {
        binding.titleText.text = title
    }

    private fun setupListeners() {
        binding.therapistsHeaderTitle.setGone()
        binding.therapistsDateSelectorLayout.setVisible()

        binding.titleText.setOnClickListener {
            showFilterDialog()
        }
    }

    private fun showMessage(errorCode: String?) {
        // The snackbar's action retries the load, which starts the state sequence again.
        showSnackbarWithAction(getLocalizedString(errorCode)) {
            viewModel.load()
        }
    }

    /**
     * setTitle and setSubtitle are public and write to the binding, so callers must only use them
     * while the view exists.
     */
    fun setTitle(title: String) {
        binding.therapistsHeaderTitle.text = title
    }

    fun setSubtitle(subtitle: String) {
        binding.therapistsHeaderSubTitle.setVisible()
        binding.therapistsHeaderSubTitle.text = subtitle
    }

    private fun hideHeader() {
        binding.therapistsHeaderTitle.setVisible()
        // INVISIBLE keeps the selector's space in the layout, unlike GONE.
        binding.therapistsDateSelectorLayout.visibility = View.INVISIBLE
    }

    private fun showFilterDialog() {
        // Preselection matches the displayed label text; it is null when no option has been
        // applied yet or nothing matches.
        val selectedItem = viewModel.getOptions().find { it.label == binding.titleText.text }
        SingleSelectionSheet.show(
            childFragmentManager,
            viewModel.getOptions(),
            getString(StringResources.filterTitle),
            selectedItem
        ) { filter ->
            applyFilterOption(filter as TherapistsFilterOption)
        }
    }

    private fun notifyFilterSelected(property: String, filter: TherapistsFilterOption) {
        listener?.onFilterSelected(property, filter.key)
    }
}
