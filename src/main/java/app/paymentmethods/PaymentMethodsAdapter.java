package app.paymentmethods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.PaymentMethod;

import app.list.ItemListAdapter;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;
import app.booking.support.ResourceMapper;

/**
 * Adapter class for the payment methods recycler list
 *
 */
class PaymentMethodsAdapter extends ItemListAdapter {
	/**
	 * May be null; row clicks are ignored until a listener is set.
	 */
	private OnItemClickListener listener;

	/**
	 * Custom listener for item click.
     */
	public interface OnItemClickListener {
		void onClick(View v);
	}

    /**
     * Click listener for each payment method view
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener is shared by every row; the clicked row view is passed on so the caller
            // can look up its item.
            if (listener != null) {
                listener.onClick(v);
            }
        }
    };

    /**
     * View holder class used to store references to the fragment's view elements over an entire
     * session of view existence. This class will help with improving use of findViewById calls
     * and thus performance of the RecyclerView.
     */
    protected static class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView titleView;
        private final TextView subtitleView;

        PaymentMethodViewHolder(View itemView) {
            super(itemView);

            // The item layout must contain all three ids, or binding fails on the missing view.
            iconView = itemView.findViewById(ViewIds2.paymentMethodIcon);
            titleView = itemView.findViewById(ViewIds2.paymentMethodTitle);
            subtitleView = itemView.findViewById(ViewIds2.paymentMethodSubtitle);
        }
    }

	PaymentMethodsAdapter() {
		super(ResourceIds.paymentMethodItemLayout);
	}

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder viewHolder) {
        // Items must be PaymentMethod and holders PaymentMethodViewHolder; other types throw
        // ClassCastException.
        bindPaymentMethod((PaymentMethod) item, (PaymentMethodViewHolder) viewHolder);
    }

    protected void bindPaymentMethod(PaymentMethod paymentMethod, PaymentMethodViewHolder viewHolder) {
        viewHolder.iconView.setImageResource(ResourceMapper.getCardIconRes(paymentMethod));

		// set the title and subtitle based on the payment method type
		switch (paymentMethod.getType()) {
			// Card rows put the card type and last four digits in the title and hide the subtitle.
			case CARD:
				viewHolder.titleView.setText(viewHolder.itemView.getContext().getString(StringResources.cardTitleFormat, paymentMethod.getCardType(), paymentMethod.getLast4()));
				viewHolder.subtitleView.setVisibility(View.GONE);
				break;
			// PayPal rows make the subtitle visible again, because a recycled holder may come from
			// a card row that hid it.
			case PAYPAL:
				viewHolder.titleView.setText(StringResources.paypalTitle);
				viewHolder.subtitleView.setText(paymentMethod.getDescriptor());
				viewHolder.subtitleView.setVisibility(View.VISIBLE);
				break;
		}

        // Set on every bind; the same listener instance is reused for all rows.
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    protected PaymentMethodViewHolder createViewHolder(View itemView) {
        return new PaymentMethodViewHolder(itemView);
    }

	/**
	 * Set the click listener.
	 * @param listener the callback to be invoked
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}
}
