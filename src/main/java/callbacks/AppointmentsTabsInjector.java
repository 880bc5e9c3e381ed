/*
 * Declares an injector with one method per fragment type, plus a nested factory whose create()
 * hands out that injector.
 */
package callbacks;

import app.bookings.AppointmentsTabsFragment;

import app.therapists3.TherapistSelectionFragment;

/**
 * Injector for AppointmentsTabsFragment, obtained through
 * AppComponent.getAppointmentsTabsInjectorFactory. injectTherapistSelection injects nothing.
 */
public interface AppointmentsTabsInjector {
    void injectAppointmentsTabs(AppointmentsTabsFragment fragment);
    void injectTherapistSelection(TherapistSelectionFragment fragment);

    interface AppointmentsTabsInjectorFactory {
        AppointmentsTabsInjector create();
    }
}
