/*
 * Hosts a pricing list for one order and speciality option, taking both from its arguments and
 * handing them to PricingViewModel before asking it to reload. Dependencies are injected in
 * onAttach, which has to happen before onViewCreated reaches viewModelFactory and featureToggle
 * through the lazy view model and adapter. View state from the view model arrives through
 * observeViewState, and the PricingView callbacks switch between the line-item list, the header
 * shown when empty, and a retry snackbar.
 */
package app.di5

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.address.PricingListener
import app.address.LineItemAdapter
import app.address.PricingView
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.lazyParcelableArg
import app.fragment.ext.lazySerializableArg
import app.fragment.ext.observeLiveData
import app.log.ViewUtils
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.binding.RecyclerListBinding3
import com.google.android.material.snackbar.Snackbar
import com.renrinex.base.data.network.responses.basket.ActivePricing
import com.renrinex.base.models.Order
import com.renrinex.base.models.category.SpecialityOption
import javax.inject.Inject
import split.FeatureToggle

class PricingFragment : Fragment(ResourceIds.layoutPricing), PricingView {

    companion object {
        private const val ARGUMENT_APPOINTMENT = "ARGUMENT_APPOINTMENT"
        private const val ARGUMENT_EXTENSION = "ARGUMENT_EXTENSION"

        /**
         * The order is stored as Serializable and the speciality option as Parcelable, and both
         * are read back lazily under the same keys by the appointment and extension properties.
         */
        fun newInstance(
            appointment: Order,
            extension: SpecialityOption
        ): PricingFragment {
            val bundle = Bundle().apply {
                putSerializable(ARGUMENT_APPOINTMENT, appointment)
                putParcelable(ARGUMENT_EXTENSION, extension)
            }
            return PricingFragment().apply { arguments = bundle }
        }
    }

    private val binding: RecyclerListBinding3 by viewBinding(RecyclerListBinding3::bind)
    private var snackbar: Snackbar? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var featureToggle: FeatureToggle

    private val viewModel: PricingViewModel by viewModels { viewModelFactory }
    private val appointment: Order by lazySerializableArg(ARGUMENT_APPOINTMENT)
    private val extension: SpecialityOption by lazyParcelableArg(ARGUMENT_EXTENSION)

    private val adapter: LineItemAdapter by lazy(::createAdapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments go to the view model before reload so its pricing request can be built from
        // them.
        bindArguments()
        setupRecyclerView()
        observeViewModel()
        viewModel.reload()
    }

    private fun createAdapter() = LineItemAdapter(featureToggle)

    private fun setupRecyclerView() {
        binding.list.adapter = adapter
    }

    private fun observeViewModel() {
        observeLiveData(viewModel.viewState, ::observeViewState)
    }

    private fun bindArguments() {
        viewModel.setOrder(appointment)
        viewModel.setSpeciality(extension)
    }

    /**
     * Dismisses any snackbar still showing so only one retry message is visible at a time.
     */
    override fun showAction(message: String?, onClickListener: View.OnClickListener) {
        snackbar?.dismiss()
        snackbar = ViewUtils.showSnackbarWithAction(
            requireView(), getLocalizedString(message),
            ViewUtils.MessageType.ERROR,
            getString(StringResources.retryAction), onClickListener
        )
    }

    override val presenter: PricingViewModel
        get() = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getRepositoryComponent().injectPricing(this)
    }

    /**
     * A null pricing submits an empty list instead of leaving the previous line items in place;
     * the list is made visible in both cases, undoing showEmpty.
     */
    override fun setPricing(pricing: ActivePricing?) {
        binding.list.setVisible()
        if (pricing != null) {
            adapter.submitList(pricing.lineItems)
        } else {
            adapter.submitList(listOf())
        }
    }

    /**
     * Only hides the empty header; the list keeps its current visibility and contents.
     */
    override fun showLoading() {
        binding.header.root.setGone()
    }

    /**
     * Null when there is no parent fragment or it does not implement PricingListener.
     */
    override val parent: PricingListener?
        get() = parentFragment as? PricingListener

    /**
     * Counterpart of setPricing: hides the list and shows the header.
     */
    override fun showEmpty() {
        binding.list.setGone()
        binding.header.root.setVisible()
    }
}
