package app.booking.timedetails

/**
 * The basket screen that hosts the booking time details (BookingTimeDetailsFragment): closing,
 * going back, and the appointment's duration errors (shown, cleared, handled).
 */
interface BasketCallbacks {
    fun close()
    fun onBackRequested()
    fun onRefresh()
    fun onErrorDismissed()
    fun showDurationError()
    fun showMaxDurationError()
}
