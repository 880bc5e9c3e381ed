/*
 * Shows a basket's price lines in a list, driven by the view state of BasketPricingViewModel. Data
 * arrives only after reload asks the view model to fetch pricing. Each state change then switches
 * between a loading header and the list. On success the total, expected price and expected charge
 * go to the parent if it implements PricingListener.
 */
package app.di4

import android.view.View
import androidx.fragment.app.viewModels
import app.address.PricingListener
import app.address.LineItemAdapter
import app.resources3.ResourceIds
import app.basket.BasketBottomSheetFragment
import app.basket.BasketFragment
import app.di4.BasketPricingViewModel.LoadState
import app.di4.BasketPricingViewModel.ViewState
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.observeLiveData
import split.FeatureToggle
import app.ui.BaseFragment
import app.ui.binding.RecyclerListBinding3
import com.renrinex.base.data.network.responses.basket.ActivePricing
import di.injectBasketPricingFragment
import javax.inject.Inject

class BasketPricingFragment : BaseFragment<RecyclerListBinding3>(ResourceIds.layoutPricing) {

    @Inject
    lateinit var featureToggle: FeatureToggle

    private val viewModel by viewModels<BasketPricingViewModel> { viewModelFactory }

    /**
     * Created lazily on first use in setupPriceList, so featureToggle must already be injected by
     * initViews before onViewReady runs.
     */
    private val pricingAdapter by lazy { LineItemAdapter(featureToggle) }

    private fun setupPriceList() {
        binding.list.apply {
            adapter = pricingAdapter
        }
    }

    private fun showPricing(pricing: ActivePricing?) {
        binding.list.setVisible()

        // Inside the basket screens the total line is left out of the list
        val items = when (parentFragment) {
            is BasketFragment, is BasketBottomSheetFragment -> {
                // A null pricing or null lineItems gives null here, which the submit below turns
                // into an empty list.
                pricing?.lineItems?.filterNot { it.contentType == "TOTAL" }
            }
            else -> pricing?.lineItems
        }

        // Submitting an empty list clears any rows left from an earlier success, for example when
        // an Error arrives.
        items?.let { pricingAdapter.submitList(it) } ?: pricingAdapter.submitList(emptyList())
    }

    /**
     * This is null when the parent does not implement PricingListener, and then the price is
     * not passed on.
     */
    private val parent
        get() = parentFragment as? PricingListener

    private fun observeViewState(viewState: ViewState) {
        when (viewState.loadState) {
            LoadState.Error -> {
                // On error the header is hidden and the list is emptied but left visible.
                binding.header.root.setGone()
                showPricing(null)
                showErrorSnackbar(getErrorMessageFromErrorCode(viewState.errorCode))
            }
            LoadState.Success -> {
                hideDialog()
                binding.header.root.setGone()
                // The total comes from the view model's held state, not from viewState.pricing. It
                // is found from the TOTAL line even when that line is filtered out of the list
                // below.
                parent?.onPricingUpdated(
                    viewModel.getTotalPrice(),
                    viewState.pricing?.expectedPrice,
                    viewState.pricing?.expectedCharge
                )
                showPricing(viewState.pricing)
            }
            LoadState.Loading -> {
                // While loading, the header replaces the list until Success or Error shows it
                // again.
                binding.list.setGone()
                binding.header.root.setVisible()
            }
            // Idle leaves the list and header as they were.
            LoadState.Idle -> hideDialog()
        }
    }

    fun reload() {
        viewModel.loadPricing()
    }

    private fun observeViewModel() {
        observeLiveData(viewModel.viewState, ::observeViewState)
    }

    override fun initViews() {
        injectBasketPricingFragment()
    }

    override fun onViewReady() {
        super.onViewReady()

        // The adapter is attached before observing, so the first delivered state already has a
        // list to fill.
        setupPriceList()
        observeViewModel()
    }

    override fun createBinding(view: View): RecyclerListBinding3 = RecyclerListBinding3.bind(view)

    companion object {
        fun create() = BasketPricingFragment()
    }
}
