/*
 * Booking screen contract that can show a chosen date and reset the booking.
 */
package app.booking5;

import booking5.BookingScreen;

import java.util.Date;

public interface DateView extends BookingScreen {
	void showDate(Date date);

	void resetBooking();
}
