/*
 * Binds past orders into order-item rows for the past appointments list. bindOrder fills each
 * OrderViewHolder from an Order: the date in the order's own time zone, up to two treatment lines,
 * the therapist image and names, the couple-booking layout, ratings, and a rebook button labelled
 * by address. Row taps reach the listener's onDetailsClicked through one shared click listener,
 * and rebook taps reach onRebookClicked with the row's item view. Every optional view gets its
 * visibility set on each bind, so a recycled row does not keep a view shown from its previous
 * order.
 */
package app.pastbookings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.AddressType;
import com.renrinex.base.models.BookingType;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.Treatment;
import com.renrinex.base.models.TreatmentOption;

import app.bookings.BookingListAdapter;
import app.booking.support.LocationUrls;
import app.booking.support.OrderHelper;
import app.booking.support.ResourceMapper;
import app.log.ViewUtils;
import app.resources3.DimenIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;


import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

class PastBookingsAdapter extends BookingListAdapter {

    public interface OrderActionListener {
        void onDetailsClicked(View view);
        void onRebookClicked(View view);
    }

    /**
     * Null until setListener is called; detail taps are dropped while it is null.
     */
    private OrderActionListener listener;

    /**
     * One instance is shared by all rows, and it forwards the tapped row view, not an order.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onDetailsClicked(view);
            }
        }
    };

    /**
     * Shared formatters: "d" gives the day number without padding and "MMM" gives the short month
     * name, for example 5 and Mar for 5 March. Their time zone is reset on every bind.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

    PastBookingsAdapter() {
        super(ResourceIds.orderItem);
    }

    @Override
    protected void bindItem(Object item,
                            RecyclerView.ViewHolder viewHolder) {
        OrderViewHolder orderViewHolder = (OrderViewHolder)viewHolder;
        Order order = (Order)item;
        bindOrder(order, orderViewHolder);
    }

    protected void bindOrder(Order order, OrderViewHolder holder) {
        // Set per order so the day and month reflect the appointment's own zone. An order starting
        // at 23:30 UTC on 4 March, in a zone at UTC+1, shows 5 and Mar. An unrecognised id falls
        // back to GMT, as TimeZone.getTimeZone does.
        TimeZone timezone = TimeZone.getTimeZone(order.getTimezone());
        dayFormat.setTimeZone(timezone);
        monthFormat.setTimeZone(timezone);

        holder.dayText.setText(dayFormat.format(order.getStartsAt()));
        holder.monthText.setText(monthFormat.format(order.getStartsAt()));

        TreatmentOption duration = order.getDuration(0);
        Treatment treatment = order.getTreatment(0);

        // The first line's text is set only when both parts exist; its visibility is decided
        // later, together with the cancelled state.
        if (duration != null && treatment != null) {
            holder.durationText.setText(holder.itemView.getContext().getString(StringResources.durationTreatmentFormat,
                    duration.getDurationInMinutes(),
                    treatment.getName()));
        }

        TreatmentOption secondDuration = order.getDuration(1);
        Treatment secondTreatment = order.getTreatment(1);

        // The second treatment line shows only for non-single bookings that have both a second
        // duration and a second treatment.
        if (order.getBookingType() == BookingType.SINGLE ||
                secondDuration == null ||
                secondTreatment == null) {
            holder.secondDurationText.setVisibility(View.GONE);
        } else {
            holder.secondDurationText.setText(holder.itemView.getContext().getString(StringResources.durationTreatmentFormat,
                    secondDuration.getDurationInMinutes(),
                    secondTreatment.getName()));
            holder.secondDurationText.setVisibility(View.VISIBLE);
        }

        Therapist therapist = order.getTherapist(0);
        if(therapist != null) {
            holder.therapistImage.setVisibility(View.VISIBLE);
            ViewUtils.loadTintedImage(
                    holder.itemView.getContext(),
                    holder.therapistImage,
                    LocationUrls.getDefaultWorkerImageUrl(therapist.getId()),
                    true);
            holder.therapistName.setText(OrderHelper.getTherapistNames(holder.itemView.getContext(), order));
        } else {
            holder.therapistImage.setVisibility(View.INVISIBLE);
            holder.therapistName.setText("");
        }

        // A fresh layout params object is built on each bind. Single bookings get no top margin
        // and no divider. Other types get the couple top margin and a divider, and the couple
        // label shows only for COUPLE.
        final RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (order.getBookingType() == BookingType.SINGLE) {
            containerLayoutParams.setMargins(0, 0, 0, 0);
            holder.detailsDivider.setVisibility(View.GONE);
            holder.coupleLabel.setVisibility(View.GONE);
        } else {
            if (order.getBookingType() == BookingType.COUPLE) {
                holder.coupleLabel.setText(StringResources.coupleBooking);
                holder.coupleLabel.setVisibility(View.VISIBLE);
            } else {
                holder.coupleLabel.setVisibility(View.GONE);
            }
            containerLayoutParams.setMargins(0, holder.itemView.getContext().getResources().getDimensionPixelSize(DimenIds.coupleTopMargin), 0, 0);
            holder.detailsDivider.setVisibility(View.VISIBLE);
        }
        holder.container.setLayoutParams(containerLayoutParams);

        // A positive first rating shows the rating block, and the second rating also shows when
        // the booking is not single and that rating is positive. For example, ratings 4 and 0 on a
        // couple booking show only 4.
        if (order.getRating(0) > 0) {
            holder.ratingContainer.setVisibility(View.VISIBLE);
            holder.ratingText.setText(String.valueOf(order.getRating(0)));
            holder.ratingText.setVisibility(View.VISIBLE);
            if (order.getBookingType() == BookingType.SINGLE || order.getRating(1) <= 0) {
                holder.secondRatingText.setVisibility(View.GONE);
            } else {
                holder.secondRatingText.setText(String.valueOf(order.getRating(1)));
                holder.secondRatingText.setVisibility(View.VISIBLE);
            }
        } else {
            // Not rated yet: show the therapist's overall rating instead
            if (therapist != null) {
                holder.secondRatingText.setText(therapist.getFormattedRating());
                holder.secondRatingText.setVisibility(View.VISIBLE);
            } else {
                holder.secondRatingText.setVisibility(View.GONE);
            }
            holder.ratingContainer.setVisibility(View.GONE);
            holder.ratingText.setVisibility(View.GONE);
        }

        AddressType addressType = order.getAddressType();
        // Custom addresses put the postcode in the label, or use the plain rebook text when the
        // postcode is null or empty. Other address types put their mapped address-type name into
        // the same format.
        if (addressType == AddressType.CUSTOM) {
            if (order.getPostcode() == null || order.getPostcode().isEmpty()) {
                holder.rebookButton.setText(holder.itemView.getContext().getString(StringResources.rebook));
            } else {
                holder.rebookButton.setText(holder.itemView.getContext().getString(StringResources.rebookAtFormat, order.getPostcode()));
            }
        } else {
            holder.rebookButton.setText(holder.itemView.getContext().getString(StringResources.rebookAtFormat, holder.itemView.getContext().getString(ResourceMapper.getAddressTypeStringRes(addressType))));
        }
        holder.unknownLabel.setVisibility(View.GONE);

        holder.cancelledLabel.setVisibility(order.isCancelled() ? View.VISIBLE : View.GONE);
        // Cancelled orders hide the treatment line and the rebook button and show the cancelled
        // label; a non-rebookable order also hides the rebook button.
        holder.durationText.setVisibility(order.isCancelled() || duration == null || treatment == null ? View.GONE : View.VISIBLE);
        holder.rebookButton.setVisibility(order.isCancelled() || !order.isRebookable() ? View.GONE : View.VISIBLE);

        // The listener gets the row's item view rather than the button, so both kinds of tap hand
        // the fragment the same kind of view.
        holder.rebookButton.setOnClickListener(view -> onRebookClicked(holder, view));

        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * Requires setListener to have been called before any rebook tap.
     */
    private void onRebookClicked(OrderViewHolder holder, View v) {
        listener.onRebookClicked(holder.itemView);
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected PastBookingsAdapter.OrderViewHolder createViewHolder(View itemView) {
        return new OrderViewHolder(itemView);
    }

    /**
     * Caches the row's subviews once, by id lookup in the constructor, so bindOrder does no
     * lookups.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        private final View container;
        private final TextView dayText;
        private final TextView monthText;
        private final ImageView therapistImage;
        private final TextView therapistName;
        private final TextView durationText;
        private final TextView secondDurationText;
        private final View ratingContainer;
        private final TextView ratingText;
        private final TextView secondRatingText;
        private final View detailsDivider;
        private final TextView unknownLabel;
        private final TextView coupleLabel;
        private final View cancelledLabel;
        private final Button rebookButton;

        OrderViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(ViewIds2.container);
            dayText = itemView.findViewById(ViewIds2.dayText);
            monthText = itemView.findViewById(ViewIds2.monthText);
            therapistImage = itemView.findViewById(ViewIds2.therapistImage);
            therapistName = itemView.findViewById(ViewIds2.therapistName);
            durationText = itemView.findViewById(ViewIds2.durationText);
            secondDurationText = itemView.findViewById(ViewIds2.secondDurationText);
            ratingContainer = itemView.findViewById(ViewIds2.ratingContainer);
            ratingText = itemView.findViewById(ViewIds2.ratingText);
            secondRatingText = itemView.findViewById(ViewIds2.secondRatingText);
            detailsDivider = itemView.findViewById(ViewIds2.detailsDivider);
            unknownLabel = itemView.findViewById(ViewIds2.unknownLabel);
            coupleLabel = itemView.findViewById(ViewIds2.coupleLabel);
            cancelledLabel = itemView.findViewById(ViewIds2.cancelledLabel);
            rebookButton = itemView.findViewById(ViewIds2.rebookButton);
        }
    }
}
