/*
 * Binds EcomProduct items into grid cells: the first image, the HTML-rendered name and volume, a
 * price in the adapter's fixed currency, and a stock badge shown when the quantity is above zero.
 * ItemListAdapter drives the layout and holder creation through bindItem and createViewHolder. A
 * click on a cell is forwarded as the cell's view to a single OnItemClickListener, which the list
 * view uses to look up the product.
 */
package com.mivobex.ui.views.ecom.list;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.EcomProduct;

import app.list.ItemListAdapter;
import app.log.NumberFormatUtils;
import app.log.ViewUtils;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

class ProductsAdapter extends ItemListAdapter {
    private final String currencyId;
    private OnItemClickListener listener;

    ProductsAdapter(String currencyId) {
        // The item layout id goes to ItemListAdapter, which inflates it for each cell.
        super(ResourceIds.itemEcomProduct);
        this.currencyId = currencyId;
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        this.bindProduct((EcomProduct) item, (ProductViewHolder) holder);
    }

    protected void bindProduct(EcomProduct product, ProductViewHolder holder) {
        // The image is cleared when there are none, so a recycled cell does not keep the previous
        // product's picture.
        if (product.getImages() != null && !product.getImages().isEmpty()) {
            ViewUtils.loadTintedImage(holder.itemView.getContext(), holder.image, ((EcomProduct.EcomProductImage) product.getImages().get(0)).getSrc(), false);
        } else {
            holder.image.setImageDrawable(null);
        }

        // Null text empties the field instead of leaving a recycled cell's old name or volume.
        holder.name.setText(product.getName() != null ? Html.fromHtml(product.getName()) : null);
        holder.volume.setText(product.getVolume() != null ? Html.fromHtml(product.getVolume()) : null);
        holder.price.setText(NumberFormatUtils.formatCurrency(currencyId, product.getPrice(), true));
        // For example, a quantity of 2 shows the badge and 0 hides it; quantities come from the
        // basket pass in the list view.
        holder.stockBadge.setVisibility(product.getQuantity() > 0 ? View.VISIBLE : View.GONE);
        // Set on every bind, which replaces the listener a recycled cell had for its previous
        // product.
        holder.itemView.setOnClickListener(view -> ProductsAdapter.this.dispatchClick(holder, view));
    }

    private void dispatchClick(ProductViewHolder holder, View itemView) {
        // Clicks before setOnItemClickListener is called are ignored.
        if (this.listener != null) {
            this.listener.onItemClick(holder.itemView);
        }

    }

    @Override
    protected ProductViewHolder createViewHolder(View itemView) {
        return new ProductViewHolder(itemView);
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Caches the cell's child views once, so binding does not search the layout each time.
     */
    protected static class ProductViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;
        private final TextView volume;
        private final TextView price;
        private final View stockBadge;

        ProductViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(ViewIds2.productImage);
            this.name = itemView.findViewById(ViewIds2.productName);
            this.volume = itemView.findViewById(ViewIds2.productVolume);
            this.price = itemView.findViewById(ViewIds2.productPrice);
            this.stockBadge = itemView.findViewById(ViewIds2.productQuantityBadge);
        }
    }
}
