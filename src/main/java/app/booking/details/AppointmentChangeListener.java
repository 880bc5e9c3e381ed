package app.booking.details;

import com.renrinex.base.models.Order;

/**
 * Told when the booking shown by AppointmentDetailFragment was loaded again or saved. The lists
 * that open it name the callback differently (upcoming: onAppointmentChanged, past:
 * onOrderChanged); both are called, each list overrides its own.
 */
public interface AppointmentChangeListener {

    default void onAppointmentChanged(Order appointment) {
    }

    default void onOrderChanged(Order order) {
    }
}
