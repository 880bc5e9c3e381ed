/*
 * Binds day items into the picker's horizontal strip, drawing each day number, a short weekday
 * name in the order's time zone and an indicator under the selected day. Colors come from the
 * theme when it defines one for the row's state, otherwise from app color resources. Clicks are
 * forwarded as the row's item view so the picker can look the day up, and setSelectedDay redraws
 * every row.
 */
package com.mivobex.ui.views.datetime;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.Theme;
import com.renrinex.base.models.timeslots.DayOld;

import app.fragment.ext.ThemeColorUtils;
import app.list.ItemListAdapter;
import app.resources3.ColorIds;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

class DayAdapter extends ItemListAdapter {

    private final Theme theme;
    private final TimeZone timeZone;

    /**
     * Pattern "E" gives the short weekday name in the device locale; the constructor sets its time
     * zone so names match the order's zone.
     */
    private final SimpleDateFormat dayNameFormat = new SimpleDateFormat("E", Locale.getDefault());

    private DayOld selectedDay;
    private DayClickListener listener;

    DayAdapter(Theme theme, TimeZone timeZone) {
        super(ResourceIds.dayItemLayout);
        this.theme = theme;
        this.timeZone = timeZone;

        dayNameFormat.setTimeZone(timeZone);
    }

    /**
     * The click is reported with the row's item view rather than the tapped container, because the
     * picker resolves the day from that view.
     */
    private void onDayClicked(DayViewHolder holder, View view) {
        if(listener != null) {
            listener.onDayClick(holder.itemView);
        }
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        bindDay((DayOld) item, (DayViewHolder) holder);
    }

    protected void bindDay(DayOld day, DayViewHolder holder) {
        // Selection is by reference, so another instance with the same date is not treated as
        // selected.
        boolean selected = day == selectedDay;
        int color;
        // Resource colors are used when there is no theme or the theme lacks a color for this
        // row's state; a selected day under a theme with only an unselected color falls back to
        // the selected resource color.
        if(theme == null || ((theme.getTimepickerSelectedColor() == null || !selected) && (theme.getTimepickerUnselectedColor() == null || selected))) {
            color = ContextCompat.getColor(holder.itemView.getContext(), selected ? ColorIds.selectedDayColor : ColorIds.unselectedDayColor);
        }
        else {
            String colorString = selected ? theme.getTimepickerSelectedColor() : theme.getTimepickerUnselectedColor();
            color = ThemeColorUtils.parseThemeColor(colorString);
        }

        holder.dayNumber.setText(String.valueOf(day.getDayNumber(timeZone)));
        holder.dayNumber.setTextColor(color);

        holder.dayName.setText(day.getDayName(dayNameFormat));
        holder.dayName.setTextColor(color);
        holder.dayName.setAlpha(selected ? 1.0f : 0.6f);

        // Unavailable days are dimmed to 30% unless selected, in which case they stay fully
        // opaque.
        holder.container.setAlpha(!day.isAvailable() && !selected ? 0.3f : 1.0f);

        holder.indicator.setBackgroundColor(color);
        holder.indicator.setVisibility(day != selectedDay ? View.GONE : View.VISIBLE);

        holder.container.setOnClickListener(v -> onDayClicked(holder, v));
    }

    @Override
    protected DayViewHolder createViewHolder(View view) {
        return new DayViewHolder(view);
    }

    public void setListener(DayClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedDay(DayOld day) {
        selectedDay = day;
        // notifyDataSetChanged rebinds every row, which clears the old highlight and draws the new
        // one.
        notifyDataSetChanged();
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {

        private final View container;
        private final TextView dayNumber;
        private final TextView dayName;
        private final View indicator;

        DayViewHolder(View view) {
            super(view);

            container = view.findViewById(ViewIds2.dayContainer);
            dayNumber = view.findViewById(ViewIds2.dayNumber);
            dayName = view.findViewById(ViewIds2.dayName);
            indicator = view.findViewById(ViewIds2.dayIndicator);
        }
    }

    interface DayClickListener {
        void onDayClick(View v);
    }
}
