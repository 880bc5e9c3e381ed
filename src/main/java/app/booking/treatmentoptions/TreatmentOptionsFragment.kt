/*
 * Shows the selectable options for one treatment passed in the arguments, loading them through the
 * view model and rendering them as a block list. Each picked option goes to the parent fragment,
 * when it implements SpecialityListener, and is logged as an analytics event. Injection in
 * onAttach must come before onViewCreated first touches the view model, whose factory is the
 * injected one. Pregnancy treatments also get a term row that defaults to the first term and
 * reports every chosen term to the parent as a search change. A failed load shows a snackbar whose
 * retry action loads again.
 */
package app.booking.treatmentoptions

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.renrinex.base.models.category.CategorySpeciality
import app.ui.binding.BlockOptionsListBinding
import com.renrinex.base.models.category.SpecialityOption
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.extensions.getColor
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import javax.inject.Inject
import app.log.ViewUtils
import resources.R
import selection.SimpleSelectableItem
import app.sheets.SingleSelectionSheet

class TreatmentOptionsFragment : Fragment(R.layout.fragment_treatment_options) {

    private var snackbar: Snackbar? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    private val binding by viewBinding(BlockOptionsListBinding::bind)

    /**
     * Read lazily on first use: requireArguments throws when no bundle was set, and the !! throws
     * when the bundle has no treatment, so the fragment must be created through newInstance.
     */
    private val treatment: CategorySpeciality by lazy {
        requireArguments().getParcelable<CategorySpeciality>(ARGUMENT_TREATMENT)!!
    }

    /**
     * The factory is only read when the view model is first accessed, which must happen after the
     * injection in onAttach.
     */
    private val viewModel: TreatmentOptionsViewModel by viewModels { viewModelFactory }

    /**
     * Order matters: the first entry is the default term applied in setupPregnancyTermSelector.
     */
    private val termOptions: List<String> by lazy {
        listOf(
            getString(R.string.pregnancy_term_first),
            getString(R.string.pregnancy_term_second)
        )
    }

    companion object {

        fun newInstance(treatment: CategorySpeciality): TreatmentOptionsFragment {
            val fragment = TreatmentOptionsFragment()
            val args = Bundle().apply {
                putParcelable(ARGUMENT_TREATMENT, treatment)
            }

            fragment.arguments = args

            return fragment
        }

        private const val ARGUMENT_TREATMENT = "ARGUMENT_TREATMENT"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fills viewModelFactory and trackingClient; touching either before this call throws
        // because they are lateinit.
        getRepositoryComponent().injectTreatmentOptions(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The term selector is set up before loading starts, so the parent receives the default
        // term through onSearchChanged first.
        setupPregnancyTermSelector()
        loadOptions()

        observeLiveData(viewModel.viewState, ::observeViewState)
    }

    private fun loadOptions() {
        viewModel.loadOptions(treatment.stub)
    }

    /**
     * Returns null when the parent does not implement SpecialityListener or there is no parent
     * fragment, and then selections and term changes are not passed on.
     */
    private fun getParentListener(): SpecialityListener? {
        val parentFragment = parentFragment

        return if (parentFragment is SpecialityListener) {
            parentFragment
        } else {
            null
        }
    }

    private fun setupPregnancyTermSelector() {
        // For other treatment types the term row gets no text and no click listener from this
        // code.
        if (!treatment.isPregnancyType()) {
            return
        }

        setSelectedTerm(termOptions.first())

        binding.listItem.setVisible()
        binding.listItem.setOnClickListener {
            // The row's current text is passed so the sheet can preselect the matching term.
            showTermPicker(binding.listItem.text)
        }
    }

    private fun observeViewState(viewState: TreatmentOptionsViewModel.ViewState) {
        // Idle is only the initial state, before loadOptions has run, so nothing is drawn for it.
        when (viewState.loadState) {
            TreatmentOptionsViewModel.LoadState.Idle -> {
                // do nothing
            }
            TreatmentOptionsViewModel.LoadState.Loading -> {
                showLoading()
            }
            TreatmentOptionsViewModel.LoadState.Loaded -> {
                hideLoading()
                showOptions(viewState.options)
            }
            TreatmentOptionsViewModel.LoadState.Error -> {
                hideLoading()
                // Retry calls loadOptions again, which goes back through Loading; errorCode may be
                // null, and it is passed on unchanged.
                showErrorSnackbar(
                    getLocalizedString(viewState.errorCode),
                    { loadOptions() }
                )
            }
        }
    }

    /**
     * Each tap first notifies the parent listener, then logs the event with the option id as
     * duration_id.
     */
    private fun showOptions(options: List<SpecialityOption>) {
        binding.options.setVisible()
        binding.options.setItems(
            options,
            viewModel.createOptionConverter(
                getString(R.string.popular).uppercase(),
                getColor(R.color.popular_badge_background, requireContext()),
                getColor(R.color.popular_badge_text, requireContext())
            ),
            { option ->
                getParentListener()?.onSpecialitySelected(option)

                trackingClient.trackEvent(
                    R.string.event_duration_selected,
                    Pair("duration_id", option.id)
                )
            }
        )
    }

    private fun hideLoading() {
        binding.loadingLayout.setGone()
    }

    private fun showLoading() {
        // The list is hidden while loading, and hideLoading does not show it again; only a Loaded
        // state does, so after an error the list stays hidden.
        binding.loadingLayout.setVisible()
        binding.options.setGone()
    }

    private fun showTermPicker(selectedValue: String?) {
        val options = termOptions.map {
            SimpleSelectableItem(it)
        }

        // Null when the row text matches no term, and then the sheet opens with nothing
        // preselected.
        val selected = options.firstOrNull { it.name == selectedValue }

        SingleSelectionSheet.show(
            childFragmentManager,
            options,
            getString(R.string.pregnancy_term_picker_title),
            selected,
            getString(R.string.pregnancy_term_picker_action)
        ) {
            // The picked title becomes the row text and is reported to the parent as a search
            // change.
            setSelectedTerm(it.itemTitle!!)
        }
    }

    private fun setSelectedTerm(value: String) {
        binding.listItem.text = value

        getParentListener()?.onSearchChanged(value)
    }

    fun showErrorSnackbar(message: String?, action: (View) -> Unit) {
        // The previous snackbar is dismissed so repeated errors replace it instead of stacking.
        snackbar?.dismiss()

        snackbar = ViewUtils.showSnackbarWithAction(
            requireView(),
            message,
            ViewUtils.MessageType.ERROR,
            getString(R.string.retry),
            action
        )
    }
}
