/*
 * Shows the basket's discounts in a list and turns the view model's state into loading dialogs,
 * snackbars and a list selection. onViewReady starts the load, attaches the adapter and then
 * observes state. Taps come back from the adapter through DiscountListener and go either to the
 * promo-code screen or to the view model's toggle. Each state change reaches observeViewState,
 * which maps the load state to one UI action. The parent fragment, when it implements
 * BasketWalletListener, is told about confirmation, dismissal and panel closing; otherwise those
 * calls are skipped.
 */
package app.di.provider

import android.view.View
import androidx.fragment.app.viewModels
import app.fragment.ext.observeLiveData
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.BaseFragment
import app.ui.binding.RecyclerTextBinding
import com.renrinex.base.models.basket.BasketDiscountItem
import di.injectBasketWalletFragment
import factory.RedeemPromoCodeFragment
import ui.decoration.DividerItemDecoration

@Suppress("unused")
class BasketWalletFragment : BaseFragment<RecyclerTextBinding>(ResourceIds.fragment_basket_wallet), DiscountItemAdapter.DiscountListener {

    private val viewModel: BasketWalletViewModel by viewModels { viewModelFactory }

    private val adapter: DiscountItemAdapter by lazy {
        DiscountItemAdapter(this)
    }

    /**
     * This is resolved on every access, so it is null when there is no parent or the parent does
     * not implement the interface, and each call through it is then skipped.
     */
    private val listener: BasketWalletListener? get() = parentFragment as? BasketWalletListener

    override fun initViews() {
        injectBasketWalletFragment()
    }

    override fun onViewReady() {
        viewModel.loadDiscounts()
        setupRecycler()
        observeLiveData(viewModel.state, ::observeViewState)
    }

    private fun setupRecycler() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DrawableIds.list_divider))
    }

    override fun onAddDiscount() {
        listener?.onDialogDismissed()
        goTo(RedeemPromoCodeFragment.create())
    }

    /**
     * The view model compares the tapped item by identity with its current selection, so tapping
     * the selected item removes it and tapping any other item applies it.
     */
    override fun onDiscountSelected(discount: BasketDiscountItem) {
        listener?.closeDiscountPanel()
        viewModel.toggleDiscount(discount)
    }

    private fun observeViewState(state: BasketWalletViewModel.ViewState) {
        when (state.loadState) {
            BasketWalletViewModel.LoadState.LoadedState -> setDiscounts(state.discounts)
            BasketWalletViewModel.LoadState.InitialState -> {}
            BasketWalletViewModel.LoadState.LoadErrorState -> showError(state.errorCode)
            // Both states are set only after the server call succeeds. After a removal
            // selectedDiscount is null, so the adapter shows no selection.
            BasketWalletViewModel.LoadState.ApplyingState, BasketWalletViewModel.LoadState.RemovingState -> {
                applyDiscount(state.selectedDiscount)
            }
            // IdleState is set when an apply starts and LoadingDiscountsState when a removal
            // starts, so both mean a request is in flight.
            BasketWalletViewModel.LoadState.IdleState,
            BasketWalletViewModel.LoadState.LoadingDiscountsState -> {
                showLoading(StringResources.loading)
            }
            BasketWalletViewModel.LoadState.ApplyErrorState, BasketWalletViewModel.LoadState.RemoveErrorState -> {
                showMessage(state.errorCode)
            }

            // This state is set while discounts load, and the list shown before stays as it was.
            BasketWalletViewModel.LoadState.LoadingState -> {
                // do nothing
            }
        }
    }


    private fun applyDiscount(item: BasketDiscountItem?) {
        hideDialog()
        listener?.showConfirmation()
        adapter.setSelectedItem(item)
    }

    /**
     * Picks the first item flagged isSelected, the same rule the view model uses for
     * selectedDiscount, so a list with no flagged item clears the selection.
     */
    private fun setDiscounts(discounts: List<BasketDiscountItem>) {
        adapter.enqueue(discounts)
        val selected = discounts.firstOrNull { item -> item.isSelected }
        adapter.setSelectedItem(selected)
    }

    /**
     * The snackbar action retries the whole load.
     */
    private fun showError(message: String?) {
        showSnackbarWithAction(getErrorMessageFromErrorCode(message)) {
            viewModel.loadDiscounts()
        }
    }

    private fun showMessage(message: String?) {
        hideDialog()
        showErrorSnackbar(getErrorMessageFromErrorCode(message))
    }


    interface BasketWalletListener {
        fun showConfirmation()

        fun onDialogDismissed()

        fun closeDiscountPanel()
    }

    override fun createBinding(view: View) = RecyclerTextBinding.bind(view)


    companion object {
        fun newInstance() = BasketWalletFragment()

    }
}
