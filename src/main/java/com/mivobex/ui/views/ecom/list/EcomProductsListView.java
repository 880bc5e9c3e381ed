/*
 * Shows an order's products in a two-column grid, marks each product with the quantity already in
 * the stored basket, and reports clicks, basket and empty results to a ProductSelectionListener.
 * loadOrder has to come first: it sets the booking and currency, restores or creates the basket
 * stored in preferences, and builds the adapter. It then either rebinds products it already holds
 * or asks ProductsPresenter to fetch them, and the presenter answers through onProductsLoaded or
 * onProductsError. Booking, currency and products survive a state save and restore inside a Bundle
 * that wraps the parent's state.
 */
package com.mivobex.ui.views.ecom.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renrinex.base.models.EcomProduct;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.StoredEcomBasket;
import com.renrinex.base.ui.views.BaseCustomView;
import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;

import app.log.AppLogger;
import app.log.ViewUtils;
import app.resources3.DimenIds;
import app.resources3.StringResources;
import app.ui.binding.RecyclerLayoutBinding;

import ui.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EcomProductsListView extends BaseCustomView<RecyclerLayoutBinding, ProductsPresenter> implements ProductsView {
    private static final String TAG = EcomProductsListView.class.getName();
    private ProductsAdapter adapter;
    /**
     * Raw list of EcomProduct whose quantities applyBasketQuantities overwrites in place.
     */
    private List products;
    private List basket;
    private ProductSelectionListener listener;
    private long bookingId;
    private String currencyId;

    public EcomProductsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ProductsPresenter createPresenter() {
        return new ProductsPresenter(this);
    }

    @Override
    protected RecyclerLayoutBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return RecyclerLayoutBinding.inflate(inflater, parent, true);
    }

    private void onProductClick(View view) {
        // The adapter maps the clicked cell back to its item; when no item is found, the click is
        // dropped without tracking.
        EcomProduct product = (EcomProduct) adapter.getItemForView(view, binding.recyclerView);
        if (product != null) {
            AnalyticsTracker.getInstance().trackEvent(StringResources.ecomProductClickEvent,
                    Pair.create("category", "Ecommerce"),
                    Pair.create("booking_id", bookingId),
                    Pair.create("currency_id", currencyId),
                    Pair.create("product_id", product.getId()),
                    Pair.create("price", product.getPrice()),
                    Pair.create("brand_id", product.getBrandId()));
            listener.onProductSelected(product);
        }
    }

    private void setupAdapter() {
        // Only the first call builds anything, so the recycler never gets duplicate spacing
        // decorations; the adapter keeps the currency it was first built with.
        if (adapter == null) {
            adapter = new ProductsAdapter(currencyId);
            adapter.setOnItemClickListener(this::onProductClick);
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            binding.recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(DimenIds.gridSpacing)));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    // Sets each listed product's quantity to the sum of its entries in the basket.
    private void applyBasketQuantities() {
        if (products != null && basket != null) {
            for (EcomProduct product : (List<EcomProduct>) products) {
                // Resets to zero first so repeated calls do not pile up; two basket entries with
                // the same id and quantities 2 and 1 give 3, and a product absent from the basket
                // ends at 0.
                product.setQuantity(0);
                for (EcomProduct basketProduct : (List<EcomProduct>) basket) {
                    if (basketProduct.getId().equals(product.getId())) {
                        product.setQuantity(product.getQuantity() + basketProduct.getQuantity());
                    }
                }
            }
        }
    }

    @Override
    public void onProductsLoaded(String title, List products) {
        if (title != null) {
            // loadOrder passes a null title when it rebinds held products, so the text shown
            // earlier stays.
            binding.emptyText.setText(title);
        }

        // A null or empty result only notifies the listener and leaves any earlier products and
        // quantities as they were.
        if (products != null && !products.isEmpty()) {
            this.products = products;
            this.applyBasketQuantities();
            adapter.setItems(this.products);
            // Fades the list in only the first time it becomes visible.
            if (!binding.listRoot.isShown()) {
                ViewUtils.fadeIn(binding.listRoot);
            }
        } else {
            listener.onNoProducts();
        }

    }

    @Override
    public void onProductsError(String message) {
        // The message can be null when the request itself failed; the UI is left unchanged.
        AppLogger.logError(TAG, "failed to retrieve ecom products = " + message);
    }

    public void loadOrder(Order order, ProductSelectionListener listener) {
        bookingId = order.getId();
        currencyId = order.getCurrencyId();
        this.listener = listener;
        StoredEcomBasket storedEcomBasket = PreferencesManager.getInstance().getCurrentEcomBasket();
        // A stored basket is reused only while it is still valid for this order id; otherwise a
        // new empty list is saved to preferences and also kept here.
        if (storedEcomBasket != null && storedEcomBasket.isStillValid(order.getId())) {
            basket = storedEcomBasket.getBasket();
        } else {
            basket = new ArrayList();
            PreferencesManager.getInstance().setCurrentEcomBasket(new StoredEcomBasket(order.getId(), basket));
        }

        setupAdapter();
        // The listener learns about the basket before any products are bound.
        listener.onBasketChanged(basket);
        // Applies the basket to products already held, such as restored ones, and refreshes the
        // grid before the branch below.
        applyBasketQuantities();
        adapter.notifyDataSetChanged();
        // Held products are rebound without a network call; otherwise they are fetched by order
        // id.
        if (products != null && !products.isEmpty()) {
            onProductsLoaded(null, products);
        } else {
            presenter.loadProducts(order.getId());
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Only the Bundle built by onSaveInstanceState is unpacked; any other state goes to super
        // unchanged.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            bookingId = bundle.getLong("booking_id_state");
            currencyId = bundle.getString("currency_id_state");
            // A null currency means loadOrder had not run before the save, so no adapter or
            // products are restored.
            if (currencyId != null) {
                setupAdapter();
                products = (List) bundle.getSerializable("products_state");
                adapter.setItems(products);
            }

            // Unwraps the parent's own saved state so super receives exactly what it produced.
            parcelable = bundle.getParcelable("super_state");
        }

        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_state", super.onSaveInstanceState());
        bundle.putLong("booking_id_state", bookingId);
        bundle.putString("currency_id_state", currencyId);
        if (adapter != null) {
            // Copies the items into an ArrayList so they can be stored as a Serializable; an empty
            // list is stored when there are none.
            bundle.putSerializable("products_state", adapter.getDataCount() > 0 ? new ArrayList(adapter.getItems()) : new ArrayList());
        }

        return bundle;
    }

    /**
     * Needs the adapter from loadOrder or a restore first; it recomputes quantities against the
     * new basket and rebinds the grid.
     */
    public void setBasket(List basket) {
        this.basket = basket;
        this.applyBasketQuantities();
        adapter.setItems(this.products);
    }


    /**
     * Implemented by the host, which receives the basket, the chosen product, or notice that the
     * order has no products.
     */
    public interface ProductSelectionListener {
        void onBasketChanged(List basket);

        void onProductSelected(EcomProduct product);

        void onNoProducts();
    }
}
