/*
 * Binds each EcomShippingLine of a priced order to a row from the shipping-line layout, and
 * formats its total in a currency the screen sets after pricing.
 */
package app.checkout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.EcomShippingLine;

import app.list.ItemListAdapter;
import app.log.NumberFormatUtils;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/**
 * The shipping lines of a priced shop order (title, subtitle, total in the order's currency), as
 * the checkout's summary list shows them.
 */
class ShippingLineAdapter extends ItemListAdapter {
    private String currencyId;

    ShippingLineAdapter() {
        super(ResourceIds.itemEcomShippingLine);
    }

    /**
     * Only rows bound after this call use the new currency, so rows already on screen need a
     * rebind. Until it is set, currencyId is null and is passed to formatCurrency as it stands.
     */
    void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        // The list must hold only EcomShippingLine items or the cast throws.
        EcomShippingLine line = (EcomShippingLine) item;
        ViewHolder row = (ViewHolder) holder;
        row.title.setText(line.getTitle());
        row.subtitle.setText(line.getSubtitle());
        row.total.setText(NumberFormatUtils.formatCurrency(currencyId, line.getTotal(), true));
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        // bindItem casts to this ViewHolder, so the two must match.
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;
        final TextView total;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(ViewIds2.shippingLineTitle);
            subtitle = itemView.findViewById(ViewIds2.shippingLineSubtitle);
            total = itemView.findViewById(ViewIds2.shippingLineTotal);
        }
    }
}
