package callbacks;

import app.bookings.AppointmentsTabsFragment;

import app.therapists3.TherapistSelectionFragment;

/**
 * Callback set for a row; ListenerFactory hands out RowListener instances.
 */
public interface RowListener {
    void onSelect(AppointmentsTabsFragment fragment);
    void onAction(TherapistSelectionFragment fragment);

    interface ListenerFactory {
        RowListener create();
    }
}
