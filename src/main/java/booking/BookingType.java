package booking;

/**
 * What the date and time picker is shown for: a new booking, or a new time for a booked order
 * (slots then show no price).
 */
public enum BookingType {
    BOOKING_FLOW,
    EDIT_BOOKING
}
