/*
 * Lets the user pick a day from a horizontal, snapping day strip and then a time slot from a
 * four-column grid, for one order and booking type. initialize wires the adapters and buttons and
 * asks the presenter for dates. showDays selects a preselected or first available day, and
 * selectDay then updates the month label and requests that day's slots, which showSlots or
 * showSlotsError renders. selectedDate and selectedMonth are shared by clicks, scrolling and
 * presenter callbacks, and all date math uses the order's time zone. Chosen slot starts,
 * confirmation and load errors go to the DateTimePickerListener.
 */
package com.mivobex.ui.views.datetime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import app.fragment.ext.ThemeColorUtils;
import app.log.ViewUtils;
import app.resources3.DimenIds;
import app.resources3.StringResources;
import app.ui.binding.ChatScreenBinding;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.Theme;
import com.renrinex.base.models.timeslots.DayOld;
import com.renrinex.base.models.timeslots.SlotOld;
import com.renrinex.base.ui.views.BaseCustomView;
import di.ViewInjectorsKt;
import booking.BookingType;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import ui.decoration.SpacingItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimePickerView extends BaseCustomView<ChatScreenBinding, DateTimePresenter> implements DateTimeView {

    /**
     * Filled by DateTimePickerMembersInjector during the constructor's injection call; the click
     * handlers and showSlots use it without a null check.
     */
    AnalyticsTracker tracker;

    /**
     * Holds the current time until a day is selected; it is the date sent with each slot request
     * and the reference point for the select button's search for a later available day.
     */
    private Date selectedDate = new Date();
    /**
     * Month of the last label shown, as Calendar.MONTH gives it in the order's time zone (0 for
     * January), so the scroll listener can tell when the visible month changes.
     */
    private int selectedMonth;

    private Order order;
    private BookingType bookingType;
    private DateTimePickerListener listener;

    private DayAdapter dayAdapter;
    private SlotAdapter slotAdapter;
    // Updates the month label when the first visible day belongs to another month
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The view under point (0, 0) is the day at the strip's left edge; while the strip has
            // no children there is nothing to read.
            View child = recyclerView.findChildViewUnder(0, 0);
            if(child == null) {
                return;
            }

            DayOld day = (DayOld) dayAdapter.getItemForView(child, recyclerView);
            if(day == null) {
                return;
            }

            // The month is computed in the order's time zone so it agrees with the label, which
            // updateMonthLabel formats in that same zone; a match with selectedMonth leaves the
            // label alone and runs no fade.
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone(order.getTimezone()));
            cal.setTime(day.getValue());
            if(selectedMonth == cal.get(Calendar.MONTH)) {
                return;
            }

            updateMonthLabel(day.getValue());
        }
    };

    /**
     * Must run before any interaction: the adapters, month label and time zone lookups all read
     * order, so it is stored first, and in edit bookings the basket is rebuilt before
     * updateBasketVisibility reads it. getAvailableDates starts the asynchronous day load that
     * answers through showDays or showDaysError, and the button listeners are attached only here.
     */
    public void initialize(BookingType bookingType, Order target, DateTimePickerListener listener) {
        this.bookingType = bookingType;
        this.order = target;
        this.listener = listener;

        initBasket();
        updateMonthLabel(selectedDate);
        setupDayList();
        setupSlotList();
        getAvailableDates();

        applyTheme();

        updateBasketVisibility();
        setupBackButton();
        setupForwardButton();
        setupSelectButton();
        setupConfirmButton();
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection runs in the constructor so tracker is set before initialize or any click
        // handler uses it.
        ViewInjectorsKt.injectDateTimePicker(this);
    }

    /**
     * Picks the first day in list order that is available and strictly later than selectedDate,
     * then scrolls to it; if none qualifies nothing changes. With day 3 selected, day 4
     * unavailable and day 5 available, day 5 is picked.
     */
    private void selectFirstAvailableDay(View v) {
        for(int i = 0; i < dayAdapter.getItemCount(); i++) {
            DayOld entry = (DayOld) dayAdapter.getItems().get(i);
            if(!entry.isAvailable() || !entry.getValue().after(selectedDate)) {
                continue;
            }

            selectDay(entry);
            binding.messagesList.scrollToPosition(i);
            return;
        }
    }

    private void onForwardClicked(View v) {
        scrollDays(5);
        tracker.trackEvent(StringResources.eventForward);
    }

    private void onBackClicked(View v) {
        scrollDays(-5);
        tracker.trackEvent(StringResources.eventBack);
    }

    private void onConfirmClicked(View v) {
        if(listener == null) {
            return;
        }

        listener.onConfirm();
    }

    private void onDayClicked(View v) {
        DayOld entry = (DayOld) dayAdapter.getItemForView(v, binding.messagesList);
        if(entry == null) {
            return;
        }

        // Equal millisecond values stop here, so tapping the current day again does not send
        // another slot request.
        if(entry.getValue().getTime() == selectedDate.getTime()) {
            // same date selected
            return;
        }

        selectDay(entry);
    }

    private void onSlotClicked(View v) {
        SlotOld slot = (SlotOld) slotAdapter.getItemForView(v, binding.secondaryList);
        if(slot == null) {
            return;
        }

        if(listener != null) {
            // The listener receives the start the slot reports for the selected date; with no
            // listener nothing is passed on, but the event is still tracked.
            listener.onDateSelected(slot.getStart(selectedDate));
        }
        tracker.trackEvent(StringResources.eventSlotSelected);
    }

    private void scrollDays(int days) {
        final View first = binding.messagesList.getChildAt(0);
        if(first == null) {
            return;
        }

        // All day cells are taken to share the first visible child's width: with 120 px cells,
        // forward scrolls 600 px and back scrolls -600 px.
        int scroll = first.getWidth() * days;
        binding.messagesList.smoothScrollBy(scroll, 0);
    }

    private void setupSelectButton() {
        binding.statusText.setOnClickListener(this::selectFirstAvailableDay);
    }

    private void setupForwardButton() {
        binding.avatarImage.setOnClickListener(this::onForwardClicked);
    }

    private void setupBackButton() {
        binding.attachImage.setOnClickListener(this::onBackClicked);
    }

    private void setupConfirmButton() {
        binding.sendButton.setOnClickListener(this::onConfirmClicked);
    }

    private void createDayAdapter() {
        dayAdapter = new DayAdapter(order.getTheme(), TimeZone.getTimeZone(order.getTimezone()));
        dayAdapter.setListener(this::onDayClicked);
    }

    private void setupDayList() {
        if(dayAdapter == null) {
            createDayAdapter();
        }

        binding.messagesList.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.messagesList.setLayoutManager(manager);
        binding.messagesList.setAdapter(dayAdapter);
        // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so it is
        // cleared first, which lets setupDayList run again on the same list.
        binding.messagesList.setOnFlingListener(null);
        binding.messagesList.addOnScrollListener(scrollListener);

        // Snapping to the start edge leaves a day aligned at the left after each scroll or fling,
        // the spot the scroll listener reads.
        new GravitySnapHelper(Gravity.START).attachToRecyclerView(binding.messagesList);
    }

    private void createSlotAdapter() {
        slotAdapter = new SlotAdapter(bookingType, order.getCurrencyId(), TimeZone.getTimeZone(order.getTimezone()));
        slotAdapter.setListener(this::onSlotClicked);
    }

    private void setupSlotList() {
        if(slotAdapter == null) {
            createSlotAdapter();
        }

        // The slot grid does not take part in nested scrolling with its parent.
        binding.secondaryList.setNestedScrollingEnabled(false);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        binding.secondaryList.setLayoutManager(manager);

        binding.secondaryList.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(DimenIds.slotSpacing)));
        binding.secondaryList.setAdapter(slotAdapter);
    }

    private void updateBasketVisibility() {
        // The therapist title shows only for a single-therapist basket that has therapists and
        // outside edit bookings; every other case hides both the title and the divider.
        if(!order.getBasket().hasTherapists() || !order.getBasket().isSingleTherapistBooking() || bookingType == BookingType.EDIT_BOOKING) {
            binding.titleText.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            return;
        }

        binding.titleText.setVisibility(View.VISIBLE);
    }

    private void showNoSlots() {
        binding.secondaryList.setVisibility(View.GONE);

        binding.counterText.setText(StringResources.noSlotsMessage);
        binding.counterText.setVisibility(View.VISIBLE);
    }

    private void updateMonthLabel(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone(order.getTimezone()));

        String label = format.format(date);
        // The fade runs only when the text changes, so repeated calls for the same month do not
        // flash the label.
        if(!label.equals(binding.subtitleText.getText().toString())) {
            fadeIn(binding.subtitleText);
        }

        binding.subtitleText.setText(label);

        // selectedMonth is derived in the label's time zone so the scroll listener's comparison
        // matches what is displayed.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(order.getTimezone()));
        cal.setTime(date);

        selectedMonth = cal.get(Calendar.MONTH);
    }

    /**
     * Keeps the adapter highlight, month label and slot request in step; the adapter compares days
     * by reference, so day has to be an item from its list.
     */
    private void selectDay(DayOld day) {
        selectedDate = day.getValue();

        dayAdapter.setSelectedDay(day);

        updateMonthLabel(selectedDate);
        requestSlots();
    }

    /**
     * Fades from invisible up to 60% opacity over 250 ms, not to full opacity.
     */
    private void fadeIn(View view) {
        view.setAlpha(0.0f);
        view.animate()
                .alpha(0.6f)
                .setDuration(250)
                .start();
    }

    /**
     * Without a theme the layout's default colors stay; the time picker background changes only
     * when the theme supplies its own color string.
     */
    private void applyTheme() {
        Theme theme = order.getTheme();
        if(theme == null) {
            return;
        }

        ThemeColorUtils.applyThemeToProgressBar(binding.loadingBar, theme);
        ThemeColorUtils.applyThemeToProgressBar(binding.secondaryLoadingBar, theme);
        ThemeColorUtils.applyThemeToButton(binding.sendButton, theme);
        if(theme.getTimepickerBackgroundColor() == null) {
            return;
        }

        binding.inputLayout.setBackgroundColor(ThemeColorUtils.parseThemeColor(theme.getTimepickerBackgroundColor()));
    }

    /**
     * Only edit bookings rebuild the basket from the order's items.
     */
    private void initBasket() {
        if(bookingType != BookingType.EDIT_BOOKING) {
            return;
        }

        order.initBasketFromItems();
    }

    /**
     * Hides the slot grid, messages, bottom bar and footer and shows the slot spinner until
     * showSlots or showSlotsError replaces them; edit bookings are flagged to the presenter.
     */
    public void requestSlots() {
        presenter.loadSlots(order, selectedDate, bookingType == BookingType.EDIT_BOOKING);

        binding.counterText.setVisibility(View.GONE);
        binding.secondaryList.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);

        binding.secondaryLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSlotsError(String message) {
        // Clears the slot area and spinner; showing the message, which is null when the request
        // itself failed, is left to the listener.
        binding.counterText.setVisibility(View.GONE);
        binding.secondaryList.setVisibility(View.GONE);
        binding.secondaryLoadingBar.setVisibility(View.GONE);

        if(listener == null) {
            return;
        }

        listener.onSlotsError(message);
    }

    @Override
    public void showSlots(List slots, boolean canRequestToBook) {
        // The listener learns whether booking requests are allowed and whether any slot exists
        // before the grid is updated, even when slots is empty.
        if(listener != null) {
            listener.onSlotsLoaded(canRequestToBook, !slots.isEmpty());
        }

        slotAdapter.setItems(slots);

        binding.secondaryLoadingBar.setVisibility(View.GONE);
        if(canRequestToBook) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            tracker.trackEvent(StringResources.eventSlotsLoaded);
        }

        // An empty result shows a therapist-specific message when the basket holds therapists and
        // a general one otherwise, together with the bottom bar.
        if(slots.isEmpty()) {
            binding.secondaryList.setVisibility(View.GONE);

            if(order.getBasket().hasTherapists()) {
                binding.counterText.setText(StringResources.noTherapistSlots);
            }
            else {
                binding.counterText.setText(StringResources.noSlotsFound);
            }

            binding.counterText.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            return;
        }

        // If the adapter holds no rows even though the response list was not empty, the generic
        // no-slots message replaces the grid.
        if(slotAdapter.getItemCount() == 0) {
            showNoSlots();
            return;
        }

        ViewUtils.fadeIn(binding.secondaryList);

        binding.counterText.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void showDays(List days) {
        dayAdapter.setItems(days);
        ViewUtils.fadeIn(binding.messagesList);

        binding.loadingBar.setVisibility(View.GONE);

        boolean hasPreselectedDay = false;
        // A preselected day becomes selectedDate even when no available day matches it; then the
        // fallback's selectDay replaces it, and with no available day at all it stays.
        if(order.getPreSelectDay() != null) {
            selectedDate = order.getPreSelectDay();
        }
        if(order.getPreSelectDay() != null) {
            for(int i = 0; i < days.size(); i++) {
                DayOld entry = (DayOld) days.get(i);
                if(!entry.isAvailable() || order.getPreSelectDay().getTime() != entry.getValue().getTime()) {
                    continue;
                }

                hasPreselectedDay = true;

                // Scrolling two positions before the match keeps earlier days visible at the left:
                // index 5 scrolls to 3, index 3 to 1, and indices 0 to 2 scroll to themselves.
                int position = i;
                if(position > 2) {
                    position -= 2;
                }

                binding.messagesList.scrollToPosition(position);

                selectDay(entry);
                break;
            }
        }

        // Without a matching preselected day, the first available day is selected
        if(!hasPreselectedDay) {
            for(int i = 0; i < days.size(); i++) {
                DayOld entry = (DayOld) days.get(i);
                if(!entry.isAvailable()) {
                    continue;
                }

                int position = i;
                if(position > 2) {
                    position -= 2;
                }

                binding.messagesList.scrollToPosition(position);

                selectDay(entry);
                return;
            }
        }

        // Reached only when no day was selected: the strip, slots and month label are hidden and a
        // no-days message takes their place.
        if(!hasPreselectedDay) {
            binding.timeText.setText(StringResources.noDaysAvailable);
            binding.timeText.setVisibility(View.VISIBLE);
            binding.messagesList.setVisibility(View.GONE);
            binding.secondaryList.setVisibility(View.GONE);
            binding.counterText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);

            // Non-edit bookings with therapists also hide the select button and divider and show
            // the bottom bar.
            if(order.getBasket().hasTherapists() && bookingType != BookingType.EDIT_BOOKING) {
                binding.statusText.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
                binding.bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDaysError(String message) {
        // Hides the day area and spinner; showing the message, null when the request itself
        // failed, is left to the listener.
        binding.timeText.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
        binding.messagesList.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.GONE);

        if(listener == null) {
            return;
        }

        listener.onDaysError(message);
    }

    public void getAvailableDates() {
        // The day spinner shows and the strip and messages stay hidden until the presenter
        // answers.
        presenter.loadDates(order);

        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.messagesList.setVisibility(View.GONE);

        binding.timeText.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the scroll listener on detach drops the strip's reference to it; only
        // setupDayList adds it back.
        binding.messagesList.removeOnScrollListener(scrollListener);

        super.onDetachedFromWindow();
    }

    @Override
    protected DateTimePresenter createPresenter() {
        return new DateTimePresenter(this);
    }

    @Override
    protected ChatScreenBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return ChatScreenBinding.inflate(inflater, parent, true);
    }

    public interface DateTimePickerListener {
        void onSlotsError(String error);
        void onDateSelected(Date date);
        void onDaysError(String error);
        void onSlotsLoaded(boolean canBook, boolean hasSlots);
        void onConfirm();
    }
}
