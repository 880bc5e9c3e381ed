/*
 * Row for one order. bind fills in a date and time range line, the address, one or two therapist
 * images, and the item names with their therapists. It hides the whole container when the order is
 * null.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinex.base.models.BookingType;
import com.renrinex.base.models.Item;
import com.renrinex.base.models.Order;

import app.booking.support.LocationUrls;
import app.booking.support.OrderHelper;
import app.list.ItemViewHolder;
import app.log.ViewUtils;
import app.resources3.StringResources;
import app.resources3.ViewIds2;

public class OrderViewHolder extends ItemViewHolder {

	private final View container;

	private final ImageView therapistImage1;

	private final ImageView therapistImage2;

	private final TextView dateText;

	private final TextView itemsText;

	private final TextView addressText;

	public OrderViewHolder(final View container) {
		super(container);

		// The container field holds the child view found by id, not the row view passed in.
		this.container = container.findViewById(ViewIds2.orderContainer);
		this.therapistImage1 = container.findViewById(ViewIds2.orderTherapistImage1);
		this.therapistImage2 = container.findViewById(ViewIds2.orderTherapistImage2);
		this.dateText = container.findViewById(ViewIds2.orderDate);
		this.itemsText = container.findViewById(ViewIds2.orderItems);
		this.addressText = container.findViewById(ViewIds2.orderAddress);
	}

	public void bind(Order order) {
		if (order != null) {

			dateText.setText(
				itemView.getContext().getString(StringResources.orderDateFormat,
												order.getFullFormattedDate(),
												OrderHelper.formatTimeRange(
													itemView.getContext(), order
												)));
			addressText.setText(order.getFullAddress());

			// The first therapist's image is always loaded, so the order must have at least one
			// therapist.
			ViewUtils.loadTintedImage(itemView.getContext(),
									  therapistImage1,
									  LocationUrls.getDefaultWorkerImageUrl(order.getTherapist(0).getId()),
									  true);
			// The second image shows only for couple bookings that have a second therapist.
			// Otherwise it is hidden, so a recycled row does not keep an old image visible.
			if (order.getBookingType() == BookingType.COUPLE && order.getTherapist(1) != null) {
				ViewUtils.loadTintedImage(itemView.getContext(),
										  therapistImage2,
										  LocationUrls.getDefaultWorkerImageUrl(
											  order.getTherapist(1).getId()),
										  true);
				therapistImage2.setVisibility(View.VISIBLE);
			} else {
				therapistImage2.setVisibility(View.GONE);
			}

			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < order.getItems().size(); i++) {
				Item item = order.getItems().get(i);
				// A cancelled order lists every item, while an active order skips cancelled items.
				// For example, an active order with items A and B, where B is cancelled, lists
				// only A.
				if (order.isCancelled() || !item.isCancelled()) {
					// A newline separates each listed item from the one listed before it.
					if (builder.length() > 0) {
						builder.append("\n");
					}
					builder.append(
						itemView.getContext().getString(StringResources.orderItemFormat,
														item.getSimplifiedName(),
														item.getTherapist().getName()));
				}
			}
			itemsText.setText(builder.toString());

			// Set visible explicitly because an earlier null bind may have hidden the container.
			container.setVisibility(View.VISIBLE);
		} else {
			container.setVisibility(View.GONE);
		}
	}
}
