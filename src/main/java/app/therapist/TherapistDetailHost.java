/*
 * Callbacks the therapist detail screen makes to its parent: start a booking or reload details.
 */
package app.therapist;

public interface TherapistDetailHost {
    void onBookClicked();
    void loadDetails();
}
