/*
 * Fluent builder for an intent that starts BookingActivity. Each with/from method puts one or two
 * extras on the inherited intent and returns this, so calls can be chained. The extra keys are
 * string literals, so the activity must read the same names.
 */
package booking5;

import android.content.Context;

import com.renrinex.base.models.Address;
import com.renrinex.base.models.Order;
import com.mivobex.ui.features.booking.BookingActivity;

import navigation.IntentBuilder;

public class BookingIntentBuilder extends IntentBuilder {

    public BookingIntentBuilder(Context context) {
        super(context);
    }

    @Override
    protected Class getActivityClass() {
        return BookingActivity.class;
    }

    public BookingIntentBuilder withAppointmentScreen(Order booking) {
        // Both booking methods store the order under the same key, so calling both keeps the last
        // order and sets both flags.
        intent.putExtra("argument_booking", booking);
        intent.putExtra("argument_should_display_appointment_screen", true);
        return this;
    }

    public BookingIntentBuilder withRebooking(Order booking) {
        intent.putExtra("argument_booking", booking);
        intent.putExtra("argument_is_rebooking", true);
        return this;
    }

    public BookingIntentBuilder withLocation(Address location) {
        intent.putExtra("argument_location", location);
        return this;
    }

    public BookingIntentBuilder fromSplashScreen() {
        intent.putExtra("argument_is_coming_from_splash_screen", true);
        return this;
    }

    public BookingIntentBuilder withFirstTimeUser(boolean isFirstTimeUser) {
        intent.putExtra("argument_is_first_time_user", isFirstTimeUser);
        return this;
    }

    public BookingIntentBuilder withTabIndex(int index) {
        intent.putExtra("argument_tab_index", index);
        return this;
    }
}
