/*
 * Shows the extension options for the appointment passed in the arguments, lets the user pick one
 * and opens a purchase sheet for it. Dependencies are injected in onAttach. onViewCreated then
 * hands the order to the view model, starts the load, wires the action button and observes the
 * state. Each state update either shows a retry snackbar on error or renders the options, and then
 * enables the action button only when an extension is selected. A parent fragment that implements
 * LoadingListener is told about availability when options arrive.
 */
package app.payment.sheet

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.extensions.viewBinding
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.lazySerializableArg
import app.fragment.ext.observeLiveData
import app.fragment.ext.showDialogFragment
import app.log.ViewUtils
import app.resources3.ResourceIds
import app.resources3.StringResources
import analytics.AnalyticsTracker
import com.google.android.material.snackbar.Snackbar
import com.renrinex.base.models.Order
import com.renrinex.base.models.category.SpecialityOption
import com.mivobex.databinding.FragmentUpcomingAppointmentExtensionsBinding
import javax.inject.Inject
import split.FeatureToggle

class AppointmentExtensionsFragment : Fragment(ResourceIds.fragment_upcoming_appointment_extensions) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    @Inject
    lateinit var analyticsHelper: FeatureToggle

    private var snackbar: Snackbar? = null
    /**
     * Read lazily from the same key that newInstance writes, so the two keys must match.
     */
    private val appointment by lazySerializableArg<Order>("ARGUMENT_APPOINTMENT")
    private val binding by viewBinding(FragmentUpcomingAppointmentExtensionsBinding::bind)
    /**
     * The delegate is lazy and uses the injected factory, so it must not be touched before
     * injection in onAttach.
     */
    private val viewModel by viewModels<ExtensionSelectionViewModel> { viewModelFactory }

    private fun observeViewState(viewState: ExtensionSelectionViewModel.ViewState) {
        // IdleState draws nothing, but the button state below is still refreshed.
        when (viewState.loadState) {
            ExtensionSelectionViewModel.LoadState.ErrorState -> showErrorSnackbarWithAction(
                message = viewState.errorCode
            )
            ExtensionSelectionViewModel.LoadState.LoadedState -> renderOptions(viewState.extensions)
            ExtensionSelectionViewModel.LoadState.IdleState -> Unit
        }

        // Runs for every load state, so a selection made earlier keeps the button enabled after an
        // error.
        binding.actionButton.isEnabled = viewState.selectedExtension != null
    }

    private fun showErrorSnackbar(message: String, listener: View.OnClickListener) {
        // The previous snackbar is dismissed and the reference replaced, so at most one error
        // snackbar from here stays visible.
        snackbar?.dismiss()
        snackbar = ViewUtils.showSnackbarWithAction(
            requireView(),
            message,
            ViewUtils.MessageType.ERROR,
            getString(StringResources.retry),
            listener
        )
    }

    private fun showErrorSnackbarWithAction(message: String?) {
        // Retry calls loadExtensions again, and its outcome returns through observeViewState.
        showErrorSnackbar(getLocalizedString(message)) { viewModel.loadExtensions() }
    }

    private fun renderOptions(options: List<SpecialityOption>) {
        // This runs before the empty check, so an empty list reports false. Three options with
        // none available also give false, and one available gives true. It is skipped when there
        // is no listening parent.
        this.parentListener?.setLoading(options.any { it.isAvailable == true })
        if (options.isEmpty()) {
            return
        }

        // Options whose isAvailable is null fall into neither count.
        trackingClient.trackEvent(StringResources.event_extensions_loaded,
            Pair("availableOptionsIds", options.map { it.id }),
            Pair("numberAvailableOptions", options.count { it.isAvailable == true }),
            Pair("numberUnavailableOptions", options.count { it.isAvailable == false }))

        val blockOptions = viewModel.createBlockOptions(
            getString(StringResources.extension_block_title),
            getString(StringResources.extension_block_subtitle)
        )

        // A tapped item is passed straight to viewModel.selectExtension.
        binding.blockOptions.setItems(
            items = options,
            mapper = blockOptions,
            onItemClicked = viewModel::selectExtension
        )
    }

    private fun initViews() {
        // The appointment is handed over before the load starts.
        viewModel.updateOrder(appointment)
        viewModel.loadExtensions()
        setupListeners()
        observeLiveData(viewModel.state, ::observeViewState)
    }

    private fun setupListeners() {
        binding.actionButton.setOnClickListener { showConfirmation() }
    }

    private fun showConfirmation() {
        // The click is tracked even when nothing is selected, and in that case no sheet opens.
        trackingClient.trackEvent(StringResources.event_extension_continue_clicked)
        val extension = viewModel.getSelectedExtension()  ?: return
        // Shown on the parent's fragment manager rather than this fragment's child manager.
        BuyAppointmentExtensionSheet.newInstance(appointment, extension).showDialogFragment(
            parentFragmentManager
        )
    }

    /**
     * Null when there is no parent fragment or it does not implement LoadingListener.
     */
    private val parentListener: LoadingListener?
        get() = parentFragment as? LoadingListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onViewCreated, so viewModelFactory and trackingClient are
        // ready when initViews runs.
        getRepositoryComponent().injectAppointmentExtensions(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        @JvmStatic
        fun newInstance(appointment: Order) = AppointmentExtensionsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGUMENT_APPOINTMENT", appointment)
            }
        }
    }
}
