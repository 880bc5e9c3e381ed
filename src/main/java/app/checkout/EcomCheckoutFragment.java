/*
 * Runs the e-commerce checkout screen. It obtains an order and a basket, lets the user change
 * product quantities and pick a delivery address, asks the presenter to update the order, shows
 * the resulting totals and then pays. Opened through newInstance, it loads the order and then the
 * basket through the presenter before it builds the views. Opened through newInstanceFromOrder, it
 * reads the basket from PreferencesManager and builds the views at once. The paymentRequested flag
 * and the delegate's payment-in-progress flag stop a second order update or payment while one is
 * pending.
 */
package app.checkout;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.AnalyticsTracker;
import app.ui.binding.CheckoutBinding;
import booking.AddressSearchFragment;
import faq2.FaqTagsFragment;
import ui.decoration.DividerItemDecoration;
import app.log.AppLogger;
import app.log.NumberFormatUtils;
import app.log.ViewUtils;
import payment.AbstractPaymentFragment;
import product.ProductDetailFragment;
import app.resources3.DimenIds;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.booking.support.PaymentUtils;
import booking4.BookingStep;

import com.renrinex.base.models.Address;
import com.renrinex.base.models.Currency;
import com.renrinex.base.models.EcomOrder;
import com.renrinex.base.models.EcomProduct;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentMethod;
import com.renrinex.base.models.StoredEcomBasket;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.views.ecom.list.EcomProductsListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EcomCheckoutFragment extends AbstractPaymentFragment<CheckoutBinding, Void, EcomCheckoutPresenter> implements EcomCheckoutView {
    /**
     * Log tag passed to AppLogger when building the analytics JSON parameters fails.
     */
    private static final String TAG7 = "kp.l";
    private AddressAdapter addressAdapter;
    private ShippingLineAdapter summaryAdapter;
    private ProductsAdapter productsAdapter;
    /**
     * Set only on the newInstance path. On the newInstanceFromOrder path basketId stays null, and
     * onCheckoutSuccess then skips its snackbar.
     */
    private long bookingId;
    private String basketId;
    /**
     * Null until the order arrives as an argument or through onOrderLoaded. Many handlers
     * dereference it, so they must run only after that.
     */
    private Order order;
    /**
     * Working basket, handed to productsAdapter and the products list view. Editing it changes the
     * EcomProduct quantities in place.
     */
    private List basketProducts;
    private CheckoutListener checkoutListener;
    /**
     * Set by showOrderSummary. onPayClicked refuses to pay while it is null.
     */
    private EcomOrder ecomOrder;
    private Currency currency;
    /**
     * True from the moment an order update is sent until showOrderSummary or onAddressError clears
     * it, so repeated proceedWithAddress calls send only one update at a time.
     */
    private boolean paymentRequested;

    /**
     * Lowers the quantity of the first entry whose id equals productToRemove's id and drops that
     * entry at zero. For example, quantity 2 becomes 1 and stays, while quantity 1 becomes 0 and
     * the entry is removed. Ids are compared with equals, so productToRemove may be a different
     * object from the list entry. No event is tracked when nothing matches.
     */
    private void decrementProduct(List list, EcomProduct productToRemove) {
        for (EcomProduct product : (List<EcomProduct>) list) {
            if (product.getId().equals(productToRemove.getId())) {
                AnalyticsTracker.getInstance().trackEvent(StringResources.ecom_product_removed, Pair.create("label", getString(getScreenNameRes())), Pair.create("category", "Ecommerce"),
                        Pair.create("booking_id", order.getId()), Pair.create("product_id", productToRemove.getId()),
                        Pair.create("basket_id", basketId), Pair.create("brand_id", productToRemove.getBrandId()),
                        Pair.create("currency_id", order.getCurrencyId()), Pair.create("price", productToRemove.getBrandId()),
                        Pair.create("quantity", productToRemove.getQuantity()));
                product.setQuantity(product.getQuantity() - 1);
                if (product.getQuantity() == 0) {
                    list.remove(product);
                }
                // Returning at once is required: continuing the for-each loop after list.remove
                // could make the iterator throw ConcurrentModificationException.
                return;
            }
        }
    }

    /**
     * Shows the loading bar in place of the address list. onAddressesLoaded or onBasketError hides
     * it again.
     */
    private void loadAddresses() {
        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.itemsList.setVisibility(View.GONE);
        presenter.loadAddresses();
    }

    /**
     * The reply arrives in onOrderLoaded, or in onLoadError, whose retry comes back here.
     */
    private void loadBooking() {
        showMessage(StringResources.loading);
        presenter.loadOrder(bookingId);
    }

    /**
     * Does nothing while an update is pending or no address is selected, so callers may invoke it
     * freely. The action stays disabled until showOrderSummary enables it again.
     */
    private void proceedWithAddress() {
        if (!paymentRequested && addressAdapter.getSelectedAddress() != null) {
            paymentRequested = true;
            delegate.setActionEnabled(false);
            showMessage(StringResources.ecom_order_updating);
            presenter.updateEcomOrder(order.getId(), basketProducts, addressAdapter.getSelectedAddress());
        }
    }

    private void setupViews() {
        // Product rows map a clicked view back to its item through getItemForView on extraList, so
        // this adapter must stay attached to extraList.
        productsAdapter = new ProductsAdapter(order.getCurrencyId());
        productsAdapter.setClickListener(new ProductsAdapter.ProductClickListener() {
            @Override
            public void onDetailsClick(View view) {
                EcomProduct product = (EcomProduct) productsAdapter.getItemForView(view, binding.extraList);
                if (product != null) {
                    showDialogFragment(ProductDetailFragment.newInstance(product, order.getCurrencyId()), true);
                }
            }

            @Override
            public void onRemoveClick(View view) {
                EcomProduct product = (EcomProduct) productsAdapter.getItemForView(view, binding.extraList);
                if (product != null) {
                    // Removing the last unit of the last product empties the basket, and
                    // refreshBasket then closes the screen.
                    decrementProduct(basketProducts, product);
                    refreshBasket();
                }
            }

            @Override
            public void onAddClick(View view) {
                EcomProduct product = (EcomProduct) productsAdapter.getItemForView(view, binding.extraList);
                if (product != null) {
                    // A product not yet in the basket gets quantity 1 and is appended by the
                    // static helper.
                    addProductToBasket(basketProducts, product, EcomCheckoutFragment.this.getString(getScreenNameRes()));
                    refreshBasket();
                }
            }
        });
        productsAdapter.setItems(basketProducts);

        binding.extraList.setNestedScrollingEnabled(false);
        binding.extraList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A divider is added only when the list has no decoration yet, so running setupViews again
        // on the same lists does not stack dividers.
        if (binding.extraList.getItemDecorationCount() == 0) binding.extraList.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.list_divider));
        binding.extraList.setAdapter(productsAdapter);

        addressAdapter = new AddressAdapter();
        // Tapping an address row selects it and tries an order update through onAddressSelected.
        addressAdapter.setItemClickListener(view -> onAddressSelected(view));

        binding.itemsList.setNestedScrollingEnabled(false);
        binding.itemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (binding.itemsList.getItemDecorationCount() == 0) binding.itemsList.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.list_divider));
        binding.itemsList.setAdapter(addressAdapter);

        binding.relatedList.setNestedScrollingEnabled(false);
        binding.relatedList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (binding.relatedList.getItemDecorationCount() == 0) binding.relatedList.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.list_divider));
        summaryAdapter = new ShippingLineAdapter();
        binding.relatedList.setAdapter(summaryAdapter);

        // The fragment registers as the payment picker's listener, so picker callbacks such as
        // onPaymentMethodsLoaded reach it.
        delegate.getPickerView().setListener(this);

        binding.productsList.loadOrder(order, new EcomProductsListView.ProductSelectionListener() {
            @Override
            public void onBasketChanged(List productsList) {
                // Only the reference is replaced here. Nothing is persisted or refreshed, so the
                // stored basket catches up on the next refreshBasket.
                basketProducts = productsList;
            }

            @Override
            public void onProductSelected(EcomProduct product) {
                showDialogFragment(ProductDetailFragment.newInstance(product, order.getCurrencyId()), true);
            }

            @Override
            public void onNoProducts() {
                binding.productsList.setVisibility(View.GONE);
            }
        });
        binding.productsList.setVisibility(View.VISIBLE);

        // The wiring follows the handler names: closeButton adds more products, footerLayout pays,
        // titleText opens the address search and payLabel hides the tips bar.
        binding.backButton.setOnClickListener(view -> EcomCheckoutFragment.this.onBackClicked(view));
        binding.closeButton.setOnClickListener(view -> EcomCheckoutFragment.this.onAddMoreClicked(view));
        binding.footerLayout.setOnClickListener(view -> EcomCheckoutFragment.this.onPayClicked(view));
        binding.titleText.setOnClickListener(view -> EcomCheckoutFragment.this.onContinueClicked(view));
        binding.payLabel.setOnClickListener(view -> EcomCheckoutFragment.this.onHideTipsClicked(view));
    }

    /**
     * Persists the basket under the order id first, so an empty basket is stored even though the
     * screen then closes. A non-empty basket is pushed to the adapter and, when the list is
     * visible, to the products list, and then an order update is tried with the new contents.
     */
    private void refreshBasket() {
        PreferencesManager.getInstance().setCurrentEcomBasket(new StoredEcomBasket(order.getId(), basketProducts));
        if (basketProducts.isEmpty()) {
            popBackStackSafely();
        } else {
            productsAdapter.setItems(basketProducts);
            // isShown is false after onNoProducts has hidden the list, and in that case the basket
            // is not pushed to it.
            if (binding.productsList.isShown()) {
                binding.productsList.setBasket(basketProducts);
            }
            // The tips bar reappears on each refresh until onHideTipsClicked sets the flag. The
            // top margin is the offset plus the margin dimension.
            if (!PreferencesManager.getInstance().isEcomCommissionTipsClicked()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, getResources().getDimensionPixelOffset(DimenIds.tips_top_offset) + getResources().getDimensionPixelSize(DimenIds.tips_top_margin), 0, 0);
                binding.bottomBar.setLayoutParams(params);
                ViewUtils.fadeIn(binding.bottomBar);
            }
            // Changed quantities need a new order summary. The update is sent only if an address
            // is selected and no other update is pending.
            proceedWithAddress();
        }
    }

    /**
     * Static, so other screens can apply the same basket rules. A product whose id is already in
     * the list has its quantity raised by one. Otherwise the passed object itself gets quantity 1
     * and is appended, so the caller's instance becomes the basket entry. The add event is tracked
     * in both cases.
     */
    public static void addProductToBasket(List list, EcomProduct product, String label) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.ecom_product_added, Pair.create("label", label), Pair.create("category", "Ecommerce"), Pair.create("product_id", product.getId()), Pair.create("brand_id", product.getBrandId()),
                Pair.create("price", product.getBrandId()));
        for (EcomProduct existing : (List<EcomProduct>) list) {
            if (existing.getId().equals(product.getId())) {
                existing.setQuantity(existing.getQuantity() + 1);
                return;
            }
        }
        product.setQuantity(1);
        list.add(product);
    }

    /**
     * With these arguments, onViewCreated loads the order and then the basket through the
     * presenter.
     */
    public static EcomCheckoutFragment newInstance(long bookingId, String basketId) {
        EcomCheckoutFragment fragment = new EcomCheckoutFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("argument_booking_id", bookingId);
        bundle.putString("argument_ecom_basket_id", basketId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the order goes into the arguments. onViewCreated reads the basket from
     * PreferencesManager, so a basket must already be stored there.
     */
    public static EcomCheckoutFragment newInstanceFromOrder(Order order) {
        EcomCheckoutFragment fragment = new EcomCheckoutFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("argument_booking", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each retry handler checks isActive, so a snackbar tap that arrives after the fragment is no
     * longer active does nothing.
     */
    private void onAddressRetry(View view) {
        if (isActive()) {
            loadAddresses();
        }
    }

    private void onBookingRetry(View view) {
        if (isActive()) {
            loadBooking();
        }
    }

    private void onBasketRetry(View view) {
        if (isActive()) {
            showMessage(StringResources.loading);
            presenter.loadBasket(bookingId, basketId);
        }
    }

    private void onProceedRetry(View view) {
        if (isActive()) {
            proceedWithAddress();
        }
    }

    /**
     * A view that yields no Address is ignored.
     */
    private void onAddressSelected(View view) {
        Address selectedAddress = (Address) addressAdapter.getItemForView(view, binding.itemsList);
        if (selectedAddress != null) {
            addressAdapter.setSelectedAddress(selectedAddress);
            // Selecting an address tries an order update with the current basket. If an update is
            // still pending, the tap only moves the highlight.
            proceedWithAddress();
            try {
                JSONObject params = new JSONObject();
                params.put("label", getString(getScreenNameRes()));
                params.put("category", "Ecommerce");
                params.put("booking_id", order.getId());
                params.put("basket_id", basketId);
                params.put("currency_id", order.getCurrencyId());
                AnalyticsTracker.getInstance().trackScreenView(StringResources.ecom_address_selected);
            } catch (JSONException e) {
                AppLogger.logExceptionOnly(TAG7, e);
            }
        }
    }

    private void onBackClicked(View view) {
        popBackStackSafely();
    }

    private void onAddMoreClicked(View view) {
        FaqTagsFragment.newInstance(this, BookingStep.ECOM, getScreenNameRes(), false, null, null);
        AnalyticsTracker.getInstance().trackEvent(StringResources.ecom_add_more_products, Pair.create("category", "Ecom Basket"));
    }

    /**
     * Payment starts only when none is in progress, an order summary exists and a method is
     * picked. The flag and the disabled controls block a second tap while the presenter handles
     * the payment.
     */
    private void onPayClicked(View view) {
        PaymentMethod paymentMethod = delegate.getPickerView().getSelectedPaymentMethod();
        if (!delegate.isPaymentInProgress() && ecomOrder != null && paymentMethod != null) {
            delegate.setPaymentInProgress(true);
            delegate.setPaymentMethodsEnabled(false);
            delegate.setActionEnabled(false);
            showMessage(StringResources.ecom_payment_processing);
            presenter.payEcomOrder(getHostActivity(), ecomOrder, new PaymentData(getContext(), paymentMethod));
        }
    }

    /**
     * The event is tracked first. A JSON failure is only logged, so the address search dialog
     * still opens.
     */
    private void onContinueClicked(View view) {
        try {
            JSONObject params = new JSONObject();
            params.put("label", getString(getScreenNameRes()));
            params.put("category", "Ecommerce");
            params.put("booking_id", order.getId());
            params.put("basket_id", basketId);
            params.put("currency_id", order.getCurrencyId());
            AnalyticsTracker.getInstance().trackScreenView(StringResources.ecom_add_address);
        } catch (JSONException e) {
            AppLogger.logExceptionOnly(TAG7, e);
        }
        showDialogFragment(AddressSearchFragment.newInstanceWithHasAddress(true), true);
    }

    /**
     * The flag persists, so refreshBasket no longer shows the tips bar after this.
     */
    private void onHideTipsClicked(View view) {
        PreferencesManager.getInstance().setEcomCommissionTipsClicked(true);
        ViewUtils.fadeOutAndHide(binding.bottomBar);
    }

    /**
     * Runs once order and basketProducts are set. It replaces any presenter with one built for the
     * order's country, and builds the views before refreshBasket because refreshBasket uses
     * productsAdapter and the bound lists. The picker shows its loading state until a payment
     * method is selected.
     */
    private void setupContent() {
        presenter = new EcomCheckoutPresenter(this, order.getCountryId());
        setupViews();
        refreshBasket();
        if (addressAdapter.getItems().isEmpty()) {
            loadAddresses();
        }
        if (delegate.getPickerView().getSelectedPaymentMethod() == null) {
            delegate.getPickerView().showLoading();
        }
    }

    /**
     * Sends a payment for the current ecomOrder using the data the payment flow supplies.
     */
    @Override
    public void submitThreeDSecurePayment(PaymentData paymentData) {
        presenter.payEcomOrder(getHostActivity(), ecomOrder, paymentData);
    }

    @Override
    public void onOrderLoaded(Order order) {
        // Stores the order and moves on to the basket load, which onBasketSaved or onBasketError
        // answers.
        this.order = order;
        presenter.loadBasket(bookingId, basketId);
    }

    public void setCheckoutListener(CheckoutListener checkoutListener) {
        this.checkoutListener = checkoutListener;
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.ecom_checkout_screen;
    }

    @Override
    public void onCheckoutError(String message) {
        // The failure event carries ecomOrder's total. onPayClicked only starts a payment once
        // ecomOrder is set.
        AnalyticsTracker.getInstance().trackEvent(StringResources.ecom_checkout_failed, Pair.create("label", getString(getScreenNameRes())), Pair.create("category", "Ecommerce"), Pair.create("booking_id", order.getId()),
                Pair.create("basket_id", basketId), Pair.create("currency_id", order.getCurrencyId()), Pair.create("basketValue", ecomOrder.getTotal()));
        resetPaymentState();
        showError(translate(message));
    }

    @Override
    public void onLoadError(String message) {
        hideProgress();
        // A failed load is retried by reloading the order from bookingId.
        showSnackbarAction(message, view -> onBookingRetry(view));
    }

    /**
     * Answer to an order update. It clears paymentRequested so another update can be sent, and
     * enables the action again. emptyText shows the total minus shipping and errorText shows the
     * full total; for example, a total of 25.00 with 5.00 shipping shows 20.00 and 25.00.
     */
    @Override
    public void showOrderSummary(EcomOrder order, Currency currency) {
        ecomOrder = order;
        this.currency = currency;
        paymentRequested = false;
        hideProgress();
        summaryAdapter.setCurrencyId(currency.getId());
        summaryAdapter.setItems(order.getShippingLines());
        binding.emptyText.setText(NumberFormatUtils.formatCurrency(currency.getId(), order.getTotal() - order.getShippingTotal(), true));
        binding.errorText.setText(NumberFormatUtils.formatCurrency(currency.getId(), order.getTotal(), true));
        delegate.setActionEnabled(true);
    }

    /**
     * Last step of the newInstance path. loadBasket is first started from onOrderLoaded, so order
     * is already set here. The loaded basket is stored under bookingId, tracked, and then the
     * screen is built.
     */
    @Override
    public void onBasketSaved(List list) {
        hideProgress();
        basketProducts = list;
        PreferencesManager.getInstance().setCurrentEcomBasket(new StoredEcomBasket(bookingId, list));
        AnalyticsTracker.getInstance().trackEvent(StringResources.ecom_basket_loaded, Pair.create("label", getString(getScreenNameRes())),
                Pair.create("category", "Ecommerce"), Pair.create("booking_id", order.getId()),
                Pair.create("basket_id", basketId), Pair.create("currency_id", order.getCurrencyId()));
        setupContent();
    }

    /**
     * When no order summary or currency exists yet, the call is ignored.
     */
    @Override
    public void startGooglePay() {
        if (ecomOrder != null && currency != null) {
            presenter.startExpressPayment(getHostActivity(), PaymentUtils.createEcomTransactionInfo(ecomOrder, currency.getId()));
            AnalyticsTracker.getInstance().trackEvent(StringResources.ecom_express_payment_started);
        }
    }

    @Override
    public void onAddressError(String message) {
        // Clears paymentRequested so that the retry, which calls proceedWithAddress again, is not
        // blocked.
        paymentRequested = false;
        hideProgress();
        showSnackbarAction(message, view -> onProceedRetry(view));
    }

    /**
     * Clears the stored basket and shows the placed-order snackbar only when a basketId was given.
     * It closes the screen before it notifies the listener.
     */
    @Override
    public void onCheckoutSuccess() {
        AnalyticsTracker.getInstance().trackEvent(StringResources.ecom_checkout_succeeded, Pair.create("label", getString(getScreenNameRes())), Pair.create("category", "Ecommerce"),
                Pair.create("booking_id", order.getId()), Pair.create("basket_id", basketId),
                Pair.create("currency_id", order.getCurrencyId()), Pair.create("basketValue", ecomOrder.getTotal()));
        delegate.setPaymentInProgress(false);
        hideProgress();
        PreferencesManager.getInstance().setCurrentEcomBasket(null);
        if (basketId != null) {
            ViewUtils.showSnackbar(getRootView(), getString(StringResources.ecom_order_placed) + " " + getString(StringResources.ecom_order_placed_details), ViewUtils.MessageType.SUCCESS);
        }
        popBackStackSafely();
        if (checkoutListener != null) {
            checkoutListener.onCheckoutComplete();
        }
    }

    /**
     * A non-empty method list tries an order update. proceedWithAddress still needs a selected
     * address before it sends anything.
     */
    @Override
    public void onPaymentMethodsLoaded(List list) {
        super.onPaymentMethodsLoaded(list);
        if (!list.isEmpty()) {
            proceedWithAddress();
        }
    }

    @Override
    public void onBasketError(String message) {
        binding.loadingBar.setVisibility(View.GONE);
        hideProgress();
        // Before setupContent (no address adapter yet) only the basket load can have failed;
        // afterwards the failure is the address load's (EcomCheckoutPresenter.loadAddresses).
        showSnackbarAction(message, view -> {
            if (addressAdapter == null) {
                onBasketRetry(view);
            } else {
                onAddressRetry(view);
            }
        });
    }

    @Override
    protected EcomCheckoutPresenter createPresenter() {
        return null;
    }

    @Override
    protected CheckoutBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return CheckoutBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * The first address is selected automatically and an order update is tried, so checkout can
     * continue without a tap. An empty list leaves nothing selected.
     */
    @Override
    public void onAddressesLoaded(List list) {
        addressAdapter.setItems(list);
        binding.loadingBar.setVisibility(View.GONE);
        binding.itemsList.setVisibility(View.VISIBLE);
        if (!list.isEmpty()) {
            addressAdapter.setSelectedAddress((Address) list.get(0));
            proceedWithAddress();
        }
    }

    @Override
    public void onPaymentError(String message) {
        hideProgress();
        // A payment failure offers a retry that reloads the basket.
        showSnackbarAction(message, view -> onBasketRetry(view));
    }

    @Override
    public void submitPaymentData(PaymentData paymentData) {
        presenter.payEcomOrder(getHostActivity(), ecomOrder, paymentData);
    }

    @Override
    public void onResume() {
        // order is null while the newInstance path is still loading, so the payment state is
        // refreshed only once an order exists.
        super.onResume();
        if (order != null) {
            presenter.refreshPaymentState(getHostActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments come from one of the two factories, and three cases follow. An order
        // argument builds the screen at once from the stored basket. No order yet starts the load
        // chain. An order that is already set, as when the view is recreated, builds the screen
        // again.
        Bundle arguments = getArguments();
        if (arguments.getSerializable("argument_booking") != null) {
            order = (Order) arguments.getSerializable("argument_booking");
            basketProducts = PreferencesManager.getInstance().getCurrentEcomBasket().getBasket();
            setupContent();
        } else if (order == null) {
            // A presenter without a country handles the order and basket loads. setupContent
            // replaces it once the order's country is known.
            if (presenter == null) {
                presenter = new EcomCheckoutPresenter(this);
            }
            bookingId = arguments.getLong("argument_booking_id");
            basketId = arguments.getString("argument_ecom_basket_id");
            loadBooking();
        } else {
            setupContent();
        }
    }
}
