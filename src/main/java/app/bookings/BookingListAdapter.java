/*
 * Raw-typed base for booking list adapters that passes the row layout resource to ItemListAdapter.
 */
package app.bookings;

import app.list.ItemListAdapter;

public abstract class BookingListAdapter extends ItemListAdapter {

    protected BookingListAdapter(int layoutRes) {
        super(layoutRes);
    }
}
