/*
 * A custom view that shows a loading bar, a list of payment methods and buttons for adding a
 * payment method or PayPal. It drives a PaymentMethodAdapter and a presenter: showLoading starts
 * the fetch, and the presenter calls back onPaymentMethodsLoaded or onPaymentMethodsError. A load
 * picks an initial selection, which is the saved id if it is present and otherwise the first
 * method, and reports it to the PaymentMethodPickerListener. The selected id survives instance
 * state and becomes the preferred choice at the next load. PayPal filtering depends on paypalFound
 * and paypalEnabled, and setPaypalEnabled reruns the load logic on the kept list.
 */
package com.mivobex.ui.views.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.extensions.ViewExtensionsKt;

import app.resources3.DrawableIds;
import app.resources3.StringResources;

import app.ui.binding.SectionListBinding;

import analytics.AnalyticsTracker;

import com.renrinex.base.models.PaymentMethod;
import com.renrinex.base.models.PaymentType;
import com.renrinex.base.ui.views.BaseCustomView;

import java.util.ArrayList;
import java.util.List;

import ui.decoration.DividerItemDecoration;

public class PaymentMethodPickerView extends BaseCustomView<SectionListBinding, PaymentMethodPickerPresenter>
    implements PaymentMethodsView
{
    private final AnalyticsTracker analytics = AnalyticsTracker.getInstance();

    private PaymentMethodAdapter adapter;
    private String selectedPaymentMethodId;
    private PaymentMethodPickerListener listener;
    /**
     * Set by each load when any method is PayPal. It decides whether the add-PayPal button may be
     * shown.
     */
    private boolean paypalFound;
    private boolean paypalEnabled = true;
    /**
     * Holds the list exactly as delivered, before PayPal filtering, so that enabling PayPal later
     * can bring the PayPal method back.
     */
    private List loadedMethods;
    /**
     * True only during setPaypalEnabled while the Google Pay row is chosen, so the rerun load does
     * not pick a method.
     */
    private boolean skipDefaultSelection;

    public PaymentMethodPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void onAddPaymentMethodClicked(View v) {
        analytics.trackEvent(StringResources.eventAddPaymentMethod);
        if(listener != null) listener.onAddPaymentMethod();
    }

    private void onAddPayPalClicked(View v) {
        analytics.trackEvent(StringResources.eventAddPayPal);
        if(listener != null) listener.onPayPalRequested();
    }

    private void setupAddPaymentMethodButton() {
        binding.titleText.setOnClickListener(this::onAddPaymentMethodClicked);
    }

    private void setupAddPayPalButton() {
        binding.subtitleText.setOnClickListener(this::onAddPayPalClicked);
    }

    private void setupAdapter() {
        if(adapter == null) {
            adapter = new PaymentMethodAdapter();
        }

        adapter.setListener(new PaymentMethodAdapter.OnPaymentMethodClickListener() {
            @Override
            public void onItemClick(View view) {
                // get the corresponding method from the view
                PaymentMethod method = adapter.getMethodForView(view, binding.itemList);
                if(method != null) {
                    // select it and pass it to the listener
                    adapter.setSelectedMethod(method);
                    analytics.trackEvent(StringResources.eventSelectPaymentMethod);
                    if(listener != null) listener.onPaymentMethodSelected(method);
                }
            }

            @Override
            public void onNoneClick() {
                // The Google Pay row is marked only when a listener is set; without one the tap
                // does nothing.
                if(listener != null) {
                    adapter.clearSelection();
                    listener.onNoneSelected();
                }
            }
        });
        binding.itemList.setNestedScrollingEnabled(false);
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.listDivider));
        binding.itemList.setAdapter(adapter);
    }

    private void setupViews() {
        setupAdapter();
        setupAddPayPalButton();
        setupAddPaymentMethodButton();
    }

    public PaymentMethod getSelectedPaymentMethod() {
        return adapter.getSelectedMethod();
    }

    @Override
    public void onPaymentMethodsLoaded(List methods) {
        loadedMethods = methods;
        paypalFound = false;
        // Stops at the first PayPal method, so when PayPal is disabled only that one method is
        // dropped.
        for(Object o : methods) {
            PaymentMethod item = (PaymentMethod) o;
            if(item.getType() == PaymentType.PAYPAL) {
                paypalFound = true;
                // remove the add paypal section
                binding.subtitleText.setVisibility(View.GONE);
                binding.dividerView.setVisibility(View.GONE);
                // if PayPal is disabled, drop the PayPal method from the list
                if(!paypalEnabled) {
                    // The method is dropped from a copy, so the adapter and the listener
                    // receive it without the PayPal method while the loaded list stays whole.
                    methods = new ArrayList(methods);
                    methods.remove(item);
                }
                break;
            }
        }

        adapter.setItems(methods);

        binding.loadingBar.setVisibility(View.GONE);
        ViewExtensionsKt.fadeIn(binding.headerLayout);

        // An empty list makes no selection and gives no onPaymentMethodSelected call; only
        // onPaymentMethodsLoaded runs.
        if(!methods.isEmpty() && !skipDefaultSelection) {
            PaymentMethod selectedMethod = null;
            // Example: a saved id "b" with methods [a, b] selects b, and an id that is not found
            // falls back to a.
            if(selectedPaymentMethodId != null) {
                for(Object obj : methods) {
                    PaymentMethod method = (PaymentMethod) obj;
                    if(method.getId() != null && method.getId().equals(selectedPaymentMethodId)) {
                        selectedMethod = method;
                        break;
                    }
                }
            }

            if(selectedMethod == null) {
                selectedMethod = (PaymentMethod) methods.get(0);
            }

            adapter.setSelectedMethod(selectedMethod);

            binding.itemList.scrollToPosition(0);

            // Called on every load that makes a selection, even when the chosen method has not
            // changed.
            if(listener != null) listener.onPaymentMethodSelected(selectedMethod);
        }

        if(listener != null) listener.onPaymentMethodsLoaded(methods);
    }

    @Override
    public void onPaymentMethodsError(String errorMessage) {
        // Shows the header again after showLoading made it invisible.
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.loadingBar.setVisibility(View.GONE);
        if(listener != null) listener.onPaymentMethodsError(errorMessage);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Reads the Bundle built by onSaveInstanceState. The id only takes effect at the next
        // load, because the adapter may still be empty here.
        if(parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            selectedPaymentMethodId = bundle.getString("SAVE_SELECTED_PAYMENT_METHOD_ID");
            parcelable = bundle.getParcelable("SUPER_STATE");
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER_STATE", super.onSaveInstanceState());
        // With nothing selected no id is saved, so after a restore the next load picks the first
        // method.
        if(adapter != null && adapter.getSelectedMethod() != null)
            bundle.putString("SAVE_SELECTED_PAYMENT_METHOD_ID", adapter.getSelectedMethod().getId());
        return bundle;
    }

    @Override
    protected PaymentMethodPickerPresenter createPresenter() {
        return new PaymentMethodPickerPresenter(this);
    }

    @Override
    protected SectionListBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return SectionListBinding.inflate(inflater, parent, true);
    }

    public void setGooglePayEnabled(boolean isSupported) {
        adapter.setGooglePayEnabled(isSupported);
    }

    /**
     * Reruns the load on the loaded methods so the PayPal filter takes effect; the current
     * selection is kept and a selected method is announced again.
     */
    public void setPaypalEnabled(boolean enabled) {
        // The add-PayPal button shows only when PayPal is enabled and no PayPal method was loaded.
        binding.subtitleText.setVisibility(!paypalFound && enabled ? View.VISIBLE : View.GONE);
        binding.dividerView.setVisibility(!paypalFound && enabled ? View.VISIBLE : View.GONE);
        this.paypalEnabled = enabled;
        PaymentMethod current = adapter.getSelectedMethod();
        boolean googlePaySelected = adapter.isNoneSelected();
        // The preferred id is briefly replaced with the current selection so the rerun picks it
        // again, and it is restored afterwards.
        String restoredId = selectedPaymentMethodId;
        if(current != null) selectedPaymentMethodId = current.getId();
        skipDefaultSelection = googlePaySelected;
        // Falls back to the adapter's items if nothing was loaded yet. Example: with [card,
        // paypal] and paypal selected, disabling gives [card]; the paypal id is not found, so card
        // is selected and announced.
        onPaymentMethodsLoaded(loadedMethods != null ? loadedMethods : adapter.getItems());
        skipDefaultSelection = false;
        selectedPaymentMethodId = restoredId;
        // The rerun does not select a method in this case, and clearSelection marks the Google Pay
        // row again.
        if(googlePaySelected) adapter.clearSelection();
    }

    public void showLoading() {
        binding.headerLayout.setVisibility(View.INVISIBLE);
        binding.loadingBar.setVisibility(View.VISIBLE);
        presenter.loadPaymentMethods();
    }

    public void resetSelection() {
        // Only undoes a Google Pay choice; a selected stored method is left as it is.
        if(adapter.isNoneSelected()) {
            adapter.setSelectedMethod(null);
        }
    }

    /**
     * Selects the first loaded method when none is selected; before the methods load, loads them
     * (the loaded list selects its first method).
     */
    public void selectDefaultPaymentMethod() {
        // With no data yet, loading is started, and the selection is made later in
        // onPaymentMethodsLoaded.
        if (adapter.getDataCount() == 0) {
            showLoading();
        } else if (adapter.getSelectedMethod() == null) {
            // Also runs after a Google Pay choice, since clearSelection leaves no selected method;
            // setSelectedMethod then unmarks the Google Pay row.
            PaymentMethod first = (PaymentMethod) adapter.getItems().get(0);
            adapter.setSelectedMethod(first);
            if (listener != null) listener.onPaymentMethodSelected(first);
        }
    }

    public void setListener(PaymentMethodPickerListener listener) {
        this.listener = listener;
    }

    public interface PaymentMethodPickerListener {
        /*
            Called when the add payment method button is clicked
         */
        void onAddPaymentMethod();

        /*
            When a selection is made of a method
         */
        void onPaymentMethodSelected(PaymentMethod method);

        /*
            When the payment methods are loaded and
            ready for display
         */
        void onPaymentMethodsLoaded(List methods);

        /*
            When there is an error while loading
         */
        void onPaymentMethodsError(String errorMessage);

        /*
            When the Google Pay row is selected; the selected
            payment method has been cleared
         */
        void onNoneSelected();

        /*
            When a request to pay by PayPal is made
         */
        void onPayPalRequested();
    }
}
