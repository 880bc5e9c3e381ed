/*
 * Binds time slots into the picker's grid, showing each slot's time in the order's time zone and,
 * except in edit bookings, its total price in the order's currency. One shared click listener
 * forwards the tapped row view to the picker, which maps it back to a slot.
 */
package com.mivobex.ui.views.datetime;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.timeslots.SlotOld;

import app.list.ItemListAdapter;
import app.log.NumberFormatUtils;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import booking.BookingType;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

class SlotAdapter extends ItemListAdapter {
    /**
     * 24-hour hours and minutes, such as 09:30, in the time zone given to the constructor.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final boolean hidePrice;
    private final String currencyId;

    private SlotClickListener listener;

    SlotAdapter(BookingType bookingType, String currencyId, TimeZone timeZone) {
        super(ResourceIds.slotItemLayout);

        this.currencyId = currencyId;
        // Edit bookings never show a price, whatever the slot carries.
        hidePrice = bookingType == BookingType.EDIT_BOOKING;
        timeFormat.setTimeZone(timeZone);
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        bindSlot((SlotOld) item, (SlotViewHolder) holder);
    }

    protected void bindSlot(SlotOld slot, SlotViewHolder holder) {
        holder.timeText.setText(slot.getName(timeFormat));
        // The price text is cleared when either the price or the currency is missing, so a reused
        // row never keeps an earlier slot's price.
        if (slot.getPrice() != null && currencyId != null) {
            holder.priceText.setText(NumberFormatUtils.formatCurrency(currencyId, slot.getPrice().getTotal(), false));
        } else {
            holder.priceText.setText(null);
        }

        if(hidePrice) {
            holder.priceText.setVisibility(View.GONE);
        }
        else {
            holder.priceText.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    protected SlotViewHolder createViewHolder(View view) {
        return new SlotViewHolder(view);
    }

    /**
     * Created once and shared by all rows; it reads listener at click time, so setListener may run
     * after rows are bound, and with no listener clicks are ignored.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onSlotClick(v);
            }
        }
    };

    public void setListener(SlotClickListener listener) {
        this.listener = listener;
    }

    static class SlotViewHolder extends RecyclerView.ViewHolder {

        private final TextView timeText;
        private final TextView priceText;

        SlotViewHolder(View view) {
            super(view);

            timeText = view.findViewById(ViewIds2.slotTime);
            priceText = view.findViewById(ViewIds2.slotPrice);
        }
    }

    interface SlotClickListener {
        void onSlotClick(View v);
    }
}
