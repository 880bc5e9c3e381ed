/*
 * Supplies the rows of a payment method list, optionally preceded by one extra Google Pay row at
 * adapter position 0 that shifts every stored method down by one. Binding runs from
 * onBindViewHolder into bindAdjusted, which either binds the extra row itself or hands the parent
 * a position reduced by one. getItemCount, getItemViewType and getMethodForView apply the same
 * offset, so row positions and data indexes stay matched. Selection is kept in selectedMethod for
 * a stored method and in noneSelected for the Google Pay row. setSelectedMethod and clearSelection
 * each update both fields and redraw every row. Taps are only forwarded to the listener; they
 * never change selection here.
 */
package com.mivobex.ui.views.payment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.PaymentMethod;

import app.list.ItemListAdapter;

import app.booking.support.ResourceMapper;

import app.resources3.DrawableIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;

public class PaymentMethodAdapter extends ItemListAdapter {

    /**
     * Compared by reference in bindMethod, so a row shows as selected only when it holds this
     * exact object.
     */
    private PaymentMethod selectedMethod;
    private OnPaymentMethodClickListener listener;
    /**
     * True while the Google Pay row is chosen. clearSelection sets it and setSelectedMethod resets
     * it.
     */
    private boolean noneSelected;
    /**
     * When true, one extra row sits at position 0 and every data row moves down by one.
     */
    private boolean googlePayEnabled;

    public PaymentMethodAdapter() {
        super(ResourceIds.paymentMethodItem);
    }

    private void onNoneClicked(View v) {
        if(listener != null) listener.onNoneClick();
    }

    private void onMethodClicked(PaymentMethodViewHolder holder, View v) {
        // Passes the row view, not the method, so the listener resolves the method through
        // getMethodForView.
        if(listener != null) listener.onItemClick(holder.itemView);
    }

    private boolean isGooglePayEnabled() {
        return googlePayEnabled;
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        bindMethod((PaymentMethod) item, (PaymentMethodViewHolder) holder);
    }

    protected void bindMethod(PaymentMethod method, PaymentMethodViewHolder holder) {
        // Type 2 is returned only for position 0 with Google Pay on, and bindAdjusted passes a
        // null method for it. The early return keeps method.getType() from being called on null.
        if(holder.getItemViewType() == 2) { // the row reserved for google pay
            holder.icon.setImageResource(DrawableIds.googlePayIcon);
            holder.label.setText(StringResources.googlePayLabel);

            // activated while the google pay row is chosen
            holder.selectedIndicator.setActivated(noneSelected);
            holder.itemView.setOnClickListener(this::onNoneClicked);
            return;
        }

        switch(method.getType()) {
            case CARD:
                holder.icon.setImageResource(ResourceMapper.getCardIconRes(method));

                Context context = holder.itemView.getContext();
                holder.label.setText(context.getString(
                        StringResources.cardDescriptionFormat,
                        method.getCardType(),
                        method.getLast4())
                );
                break;
            case PAYPAL:
                holder.icon.setImageResource(DrawableIds.payPalIcon);

                holder.label.setText(method.getDescriptor());
                break;
        }

        // Reference check against the current selection, so a refreshed list holding different
        // objects shows nothing as selected.
        holder.selectedIndicator.setActivated(selectedMethod == method);
        holder.itemView.setOnClickListener(v -> onMethodClicked(holder, v));
    }

    @Override
    protected PaymentMethodViewHolder createViewHolder(View root) {
        return new PaymentMethodViewHolder(root);
    }

    /**
     * Turns a row view back into its method. Example with Google Pay on: a tap on position 2 gives
     * data index 1, and the Google Pay row gives -1, so null is returned. A view that is not a
     * child of list also yields null.
     */
    public PaymentMethod getMethodForView(View view, RecyclerView list) {
        if(list == null) return null;

        int pos = list.getChildAdapterPosition(view);

        // with the google pay row shown first, the adapter positions
        // are shifted by one, so correct for this
        if(isGooglePayEnabled()) pos--;

        if(pos >= 0 && pos < getDataCount()) {
            return (PaymentMethod) items.get(pos);
        } else return null;
    }

    public PaymentMethod getSelectedMethod() {
        return selectedMethod;
    }

    boolean isNoneSelected() {
        return noneSelected;
    }

    /**
     * Example with Google Pay on: position 3 reaches the parent as position 2, the third stored
     * method.
     */
    public void bindAdjusted(PaymentMethodViewHolder holder, int position) {
        if(position == 0 && isGooglePayEnabled()) {
            // bind the google pay row
            bindMethod(null, holder);
        } else {
            // correct the position before calling the parent adapter
            super.onBindViewHolder(holder, position - (isGooglePayEnabled() ? 1 : 0));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 stored methods with Google Pay on give 5 rows.
        return super.getItemCount() + (isGooglePayEnabled() ? 1 : 0);
    }

    void clearSelection() {
        selectedMethod = null;
        noneSelected = true;
        // Refreshes every row because the previously marked row's position is not tracked.
        notifyDataSetChanged();
    }

    public void setSelectedMethod(PaymentMethod selectedMethod) {
        this.noneSelected = false;
        this.selectedMethod = selectedMethod;
        notifyDataSetChanged();
    }

    void setGooglePayEnabled(boolean googlePayEnabled) {
        this.googlePayEnabled = googlePayEnabled;
        // Switching the flag changes the row count and moves every position, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    public void setListener(OnPaymentMethodClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0 && isGooglePayEnabled()) {
            // the google pay row
            return 2;
        } else return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdjusted((PaymentMethodViewHolder) holder, position);
    }

    public interface OnPaymentMethodClickListener {
        void onItemClick(View view);
        void onNoneClick();
    }

    /**
     * Looks up the icon, label and selection marker once when the holder is created, so binding
     * does not search the row again.
     */
    static class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView label;
        private final View selectedIndicator;

        PaymentMethodViewHolder(View root) {
            super(root);
            this.icon = root.findViewById(ViewIds2.viewIdIcon);
            this.label = root.findViewById(ViewIds2.viewIdLabel);
            this.selectedIndicator = root.findViewById(ViewIds2.viewIdSelectedIndicator);
        }
    }
}
