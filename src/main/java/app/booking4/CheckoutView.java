/*
 * Host operations the checkout calls: reset the booking, set the therapist and refresh time slots.
 */
package app.booking4;

import com.renrinex.base.models.Therapist;

import booking5.BookingScreen;

public interface CheckoutView extends BookingScreen {

    void resetBooking();

    void setTherapist(Therapist therapist);

    void refreshTimeSlots();
}
