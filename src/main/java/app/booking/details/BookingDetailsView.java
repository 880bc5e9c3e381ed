/*
 * Callbacks for showing a loaded or updated order, or a failure reason that may be null.
 */
package app.booking.details;

import com.renrinex.base.models.Order;

interface BookingDetailsView
{
    void showBooking(Order order);

    void showLoadError(String reason);

    void showUpdatedBooking(Order order);

    void showUpdateError(String reason);
}
