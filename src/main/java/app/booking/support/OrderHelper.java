/*
 * Derives order state and display text from an Order and its per-order settings in ConfigProvider.
 * It works out whether the order can still be reviewed or cancelled and whether a rating reminder
 * is due. It also formats the order's local time range and therapist names and applies the
 * smart-booking promo code.
 */
package app.booking.support;

import android.content.Context;

import com.renrinex.base.models.BookingType;
import com.renrinex.base.models.GenderFilter;
import com.renrinex.base.models.Order;
import com.mivobex.data.ConfigProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.resources3.StringResources;

public abstract class OrderHelper {
    public static boolean isReviewable(Order order) {
        Calendar then = Calendar.getInstance();
        then.setTime(order.getEndsAt());
        // The review window closes the threshold number of days after the end. For example, an
        // order ending on the 1st with a threshold of 3 stays open until the same time on the 4th,
        // and only while it is unrated.
        then.add(Calendar.DAY_OF_YEAR, ConfigProvider.getInstance().getRateThresholdInDays(order));

        return then.after(Calendar.getInstance()) && order.getRating() == 0;
    }

    /**
     * @return true if tips are enabled and either therapist rating reaches the good-rating threshold
     */
    public static boolean isRatingReminderDue(Order order) {
        return ConfigProvider.getInstance().isTherapistTipsEnabled(order) &&
                (order.getRating(0) >= ConfigProvider.getInstance().getOrderRatingGoodThreshold(order) ||
                        order.getRating(1) >= ConfigProvider.getInstance().getOrderRatingGoodThreshold(order)
                );
    }

    public static String formatTimeRange(Context context, Order order) {
        // Returns null unless both times are set; times are shown in 24-hour form in the order's
        // own time zone.
        if (order.getStartsAt() != null && order.getEndsAt() != null) {
            final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone(order.getTimezone()));

            return context.getString(StringResources.timeRangeFormat, timeFormat.format(order.getStartsAt()), timeFormat.format(order.getEndsAt()));
        } else {
            return null;
        }
    }

    public static String getTherapistNames(Context context, Order order) {
        // A couple booking with no second therapist falls back to the first therapist's name
        // alone.
        if (order.getBookingType() == BookingType.COUPLE && order.getTherapist(1) != null) {
            return context.getString(StringResources.coupleTherapistNames, order.getTherapist(0).getName(), order.getTherapist(1).getName());
        } else {
            return order.getTherapist(0).getName();
        }
    }

    public static boolean isCancellable(Order order) {
        Calendar then = Calendar.getInstance();
        then.setTimeZone(TimeZone.getTimeZone(order.getTimezone()));
        then.setTime(order.getCreatedAt());
        // The grace period counts from creation; for example, an order created at 10:00:00 with
        // 300 seconds can be cancelled until 10:05:00.
        then.add(Calendar.SECOND, ConfigProvider.getInstance().getCancellationGracePeriodSeconds(order));

        return new Date().before(then.getTime());
    }

    public static void setSmartBookingFilter(Order order, GenderFilter gender) {
        order.setSmartBooking(gender);
        if (gender != null) {
            order.setPromoCode(ConfigProvider.getInstance().getSmartBookPromoCode());
        } else {
            // Clearing the filter also removes any promo code already on the order.
            order.setPromoCode(null);
        }
    }
}
