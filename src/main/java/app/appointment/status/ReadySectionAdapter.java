/*
 * Binds each ready section item into a list row, showing its message and loading its icon from the
 * item's URL into the row's image view.
 */
package app.appointment.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.GetReadySection;

import app.list.ItemListAdapter;

import app.log.ViewUtils;

import app.resources3.ResourceIds;
import app.resources.ViewIds;

public class ReadySectionAdapter extends ItemListAdapter {

    ReadySectionAdapter() {
        super(ResourceIds.readySectionItem);
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        // Items must be GetReadySection and holders must come from createViewHolder, otherwise the
        // casts throw ClassCastException.
        bindSection((GetReadySection) item, (ReadySectionHolder) holder);
    }

    protected void bindSection(GetReadySection item, ReadySectionHolder holder) {
        holder.messageView.setText(item.getMessage());
        // Clears the image left from whatever item this holder showed before, then requests the
        // new icon.
        holder.iconView.setImageResource(0);
        ViewUtils.loadImageForView(holder.itemView, item.getIconUrl(),
                holder.iconView);
    }

    @Override
    protected ReadySectionHolder createViewHolder(View view) {
        return new ReadySectionHolder(view);
    }

    static class ReadySectionHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView messageView;

        /**
         * The icon and message views are looked up once per holder and reused on every bind.
         */
        ReadySectionHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(ViewIds.readySectionIcon);
            messageView = (TextView) itemView.findViewById(ViewIds.readySectionMessage);
        }
    }
}
