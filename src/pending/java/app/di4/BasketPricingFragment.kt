package app.di4

import android.view.View
import androidx.fragment.app.viewModels
import app.address.AddressPickListener
import app.address.LineItemAdapter
import app.R
import app.basket.BasketBottomSheetFragment
import app.basket.BasketFragment
import app.di4.BasketPricingViewModel.LoadState
import app.di4.BasketPricingViewModel.ViewState
import extensions.setGone
import extensions.setVisible
import ext.observeLiveData
import split.FeatureToggle
import app.ui.BaseFragment
import databinding.RecyclerListBinding
import com.renrinex.base.data.network.responses.basket.ActivePricing
import di.inject
import javax.inject.Inject

class BasketPricingFragment : BaseFragment<RecyclerListBinding>(R.layout.recycler_list) {

    @Inject
    lateinit var featureToggle: FeatureToggle

    private val viewModel by viewModels<BasketPricingViewModel>()

    /**
     * Lazy, so featureToggle is read only when the adapter is first used, and it must be injected
     * by then.
     */
    private val pricingAdapter by lazy { LineItemAdapter(featureToggle) }

    private fun setupPriceList() {
        binding.servicePriceList.apply {
            adapter = pricingAdapter
        }
    }

    private fun showPricing(pricing: ActivePricing?) {
        binding.servicePriceList.setVisible()

        // Inside the basket screens the total line is left out of the list
        val items = when (parentFragment) {
            is BasketFragment, is BasketBottomSheetFragment -> {
                // The total line is dropped only from what is shown. getTotalPrice still reads it
                // from the full list in the view model.
                pricing?.lineItems?.filterNot { it.contentType == "TOTAL" }
            }
            else -> pricing?.lineItems
        }

        // With no pricing (null or no line items), an empty list is submitted so rows from an
        // earlier load do not stay visible.
        items?.let { pricingAdapter.submitList(it) } ?: pricingAdapter.submitList(emptyList())
    }

    /**
     * This is null when the parent does not implement AddressPickListener, and then the price is
     * not passed on.
     */
    private val parent
        get() = parentFragment as? AddressPickListener

    private fun observeViewState(viewState: ViewState) {
        when (viewState.loadState) {
            LoadState.Error -> {
                binding.header.root.setGone()
                showPricing(null)
                showErrorSnackbar(getErrorMessageFromErrorCode(viewState.errorCode))
            }
            LoadState.Success -> {
                hideDialog()
                binding.header.root.setGone()
                // This runs before showPricing. getTotalPrice reads the current state value, which
                // already holds this pricing.
                parent?.onAddressPicked(
                    viewModel.getTotalPrice(),
                    viewState.pricing?.expectedPrice,
                    viewState.pricing?.expectedCharge
                )
                showPricing(viewState.pricing)
            }
            LoadState.Loading -> {
                // The list stays hidden until Success or Error calls showPricing, which makes it
                // visible again.
                binding.servicePriceList.setGone()
                binding.header.root.setVisible()
            }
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
        inject()
    }

    override fun onViewReady() {
        super.onViewReady()

        setupPriceList()
        observeViewModel()
    }

    override fun createBinding(view: View): RecyclerListBinding = RecyclerListBinding.bind(view)

    companion object {
        fun create() = BasketPricingFragment()
    }
}
