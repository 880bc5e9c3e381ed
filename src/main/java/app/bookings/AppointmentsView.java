/*
 * Callbacks through which the presenter delivers a page of bookings, or an error message that may
 * be null.
 */
package app.bookings;

import java.util.List;

interface AppointmentsView {

    void showItems(List items);

    void showError(String message);
}
