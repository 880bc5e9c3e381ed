/*
 * Binds each EcomProduct in the inherited list to a row inflated from the basket-product layout,
 * formatting its price in the currency fixed at construction. Click handlers are set again on
 * every bind and pass on the row view, not a position or a product, so the listener works out the
 * item itself. The listener can be set or replaced at any time, and while it is null, clicks do
 * nothing.
 */
package app.checkout;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.EcomProduct;

import app.list.ItemListAdapter;
import app.log.NumberFormatUtils;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/**
 * The shop basket's rows on the checkout: name, price and quantity, with details, remove-one and
 * add-one buttons. Each click hands over the row view, from which the screen reads the product.
 */
class ProductsAdapter extends ItemListAdapter {
    /**
     * Fixed for the adapter's life, so a currency change needs a new adapter.
     */
    private final String currencyId;
    private ProductClickListener clickListener;

    ProductsAdapter(String currencyId) {
        super(ResourceIds.itemEcomBasketProduct);
        this.currencyId = currencyId;
    }

    void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        // The list must hold only EcomProduct items, and the holder must be this adapter's
        // ViewHolder, or the casts throw.
        bindProduct((EcomProduct) item, (ViewHolder) holder);
    }

    private void bindProduct(EcomProduct product, ViewHolder holder) {
        // The name is parsed as HTML, so tags in it are rendered as markup; a null name clears the
        // text.
        holder.name.setText(product.getName() != null ? Html.fromHtml(product.getName()) : null);
        holder.price.setText(NumberFormatUtils.formatCurrency(currencyId, product.getPrice(), true));
        holder.quantity.setText(String.valueOf(product.getQuantity()));
        // The row is captured once per bind, so a recycled row always reports the view it now
        // shows.
        View row = holder.itemView;
        // clickListener is read when the click happens, not when the row is bound, so a listener
        // set after binding still gets clicks from rows already shown.
        holder.detailsButton.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onDetailsClick(row);
        });
        holder.removeButton.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onRemoveClick(row);
        });
        holder.addButton.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onAddClick(row);
        });
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        // bindItem relies on this returning the nested ViewHolder.
        return new ViewHolder(view);
    }

    interface ProductClickListener {
        void onDetailsClick(View view);

        void onRemoveClick(View view);

        void onAddClick(View view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView quantity;
        final View detailsButton;
        final View removeButton;
        final View addButton;

        /**
         * The six views are looked up once per holder, not on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(ViewIds2.basketProductName);
            price = itemView.findViewById(ViewIds2.basketProductPrice);
            quantity = itemView.findViewById(ViewIds2.basketProductQuantity);
            detailsButton = itemView.findViewById(ViewIds2.basketProductDetails);
            removeButton = itemView.findViewById(ViewIds2.basketProductRemove);
            addButton = itemView.findViewById(ViewIds2.basketProductAdd);
        }
    }
}
