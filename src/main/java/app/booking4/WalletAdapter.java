/*
 * Binds wallet items to list rows and tracks which item is selected. Each row shows only the
 * image, title, description and expiry date that the item actually has, and items carrying a
 * discount-disabled reason are greyed out. The view holder keeps the layout's original colours and
 * background, so a recycled row can be restored after it has shown a disabled item. Clicks go to
 * an optional listener along with the row's vertical position, and setting the selection rebinds
 * every row so the highlight moves.
 */
package app.booking4;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemListAdapter;

import app.log.ViewUtils;

import app.resources3.ColorIds;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;

import com.renrinex.base.models.WalletItem;

import java.text.SimpleDateFormat;
import java.util.Locale;

class WalletAdapter extends ItemListAdapter {

    /**
     * Formats expiry dates in the device's default locale as the day without a leading zero, the
     * abbreviated month name and a four-digit year.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());

    /**
     * Item currently highlighted; null leaves every row unselected.
     */
    private WalletItem selectedItem;
    private OnItemClickListener listener;

    WalletAdapter() {
        super(ResourceIds.item_wallet);
    }

    @Override
    protected void bindItem(Object object, RecyclerView.ViewHolder viewHolder) {
        WalletItem item = (WalletItem) object;
        ViewHolder holder = (ViewHolder) viewHolder;
        bindWalletItem(item, holder);
    }

    protected void bindWalletItem(final WalletItem item, final ViewHolder holder) {
        // The activated state drives the selected look. Because the comparison uses ==, a
        // different WalletItem object with the same content stays unselected.
        holder.rowView.setActivated(selectedItem == item);

        // image
        if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
            // Clears any image left over from the item this recycled holder showed before, so that
            // image does not appear while the new one loads.
            holder.imageView.setImageResource(0);
            ViewUtils.loadImageForView(holder.itemView, item.getImageUrl(), holder.imageView);
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        // title
        if (item.getTitle() != null && !item.getTitle().isEmpty()) {
            holder.titleView.setText(item.getTitle());
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // description
        if (item.getDescription() != null && !item.getDescription().isEmpty()) {
            holder.descriptionView.setText(item.getDescription());
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        // expiry date
        if (item.getExpiryDate() != null) {
            holder.expiryView.setText(holder.itemView.getContext().getString(StringResources.wallet_item_expiry_date, dateFormat.format(item.getExpiryDate())));
            // The colour depends on whether the item reports its expiry as close; for a disabled
            // item, the step just below overrides this colour.
            holder.expiryView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), item.isExpiryDateClose() ? ColorIds.expiry_date_close : ColorIds.expiry_date_normal));
            holder.expiryView.setVisibility(View.VISIBLE);
        } else {
            holder.expiryView.setVisibility(View.GONE);
        }

        // discount disabled
        if (item.getDiscountDisabledReason() != null) {
            int disabledColor = ContextCompat.getColor(holder.itemView.getContext(), ColorIds.wallet_item_disabled);
            holder.titleView.setTextColor(disabledColor);
            holder.descriptionView.setTextColor(disabledColor);
            holder.expiryView.setTextColor(disabledColor);
            holder.rowView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), DrawableIds.wallet_item_disabled_background));
        } else {
            holder.titleView.setTextColor(holder.defaultTitleColors);
            holder.descriptionView.setTextColor(holder.defaultDescriptionColors);
            holder.rowView.setBackground(holder.defaultRowBackground);
        }

        holder.itemView.setOnClickListener(view -> dispatchItemClick(holder, item, view));
    }

    private void dispatchItemClick(final ViewHolder holder, final WalletItem item, View view) {
        if (listener != null) {
            // Adds the row's offset inside its parent to the item's offset inside the list. For
            // example, an item at y 300 whose row sits 12 below the item's top reports 312.
            float y = holder.itemView.getY() + holder.rowView.getY();
            listener.onItemClick(item, y);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    WalletItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previous highlight is cleared and the new one
     * is applied; passing null clears the selection.
     */
    void setSelectedItem(WalletItem selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final View rowView;
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final TextView expiryView;
        private final ColorStateList defaultTitleColors;
        private final ColorStateList defaultDescriptionColors;
        private final Drawable defaultRowBackground;

        ViewHolder(View itemView) {
            super(itemView);

            rowView = itemView.findViewById(ViewIds2.wallet_item_row);
            imageView = itemView.findViewById(ViewIds2.wallet_item_image);
            titleView = itemView.findViewById(ViewIds2.wallet_item_title);
            descriptionView = itemView.findViewById(ViewIds2.wallet_item_description);
            expiryView = itemView.findViewById(ViewIds2.wallet_item_expiry_date);
            // These defaults are captured once, at creation, before any binding changes them.
            defaultTitleColors = titleView.getTextColors();
            defaultDescriptionColors = descriptionView.getTextColors();
            defaultRowBackground = rowView.getBackground();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WalletItem item, float y);
    }
}
