/*
 * Four booking section constants; their declaration order fixes each one's ordinal.
 */
package app.booking.details;

public enum BookingSection
{
    PAST_APPOINTMENTS,
    NOTES,
    STATUS,
    VIDEO_CALL
}
