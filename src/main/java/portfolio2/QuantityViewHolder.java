package portfolio2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.list.ItemViewHolder;

import app.portfolio.PortfolioAdapter;

import app.resources3.StyleIds;
import app.resources3.ViewIds2;

/**
 * Binds a quantity of portfolio items to a view, using a plurals resource for the label.
 * Clicking the view notifies the listener.
 */
public class QuantityViewHolder extends ItemViewHolder {

    // region Instance variables

    /**
     * Label that displays the quantity.
     */
    private final TextView quantityView;

    // endregion

    // region Init

    public QuantityViewHolder(@NonNull View itemView) {
        super(itemView);

        quantityView = itemView.findViewById(ViewIds2.quantityLabel);
    }

    // endregion

    // region Event handlers

    private static void dispatchClick(PortfolioAdapter.OnItemClickListener listener, View view){
        // A null listener turns clicks into no-ops. The click is forwarded as onItemLongClick, and
        // the view is not passed on.
        if (listener != null){
            listener.onItemLongClick();
        }
    }

    // endregion

    // region Public methods

    public void bindQuantity(int quantity, final PortfolioAdapter.OnItemClickListener listener) {
        // The quantity is passed twice: once to pick the plural form and once as the format
        // argument.
        quantityView.setText(itemView.getContext().getResources().getQuantityString(StyleIds.imageCount, quantity, quantity));
        // Each bind replaces the previous listener, so a recycled row reports only to the latest
        // listener.
        itemView.setOnClickListener((view) -> dispatchClick(listener, view));
    }

    // endregion

}
