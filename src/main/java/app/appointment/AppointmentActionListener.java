/*
 * Callback a child screen uses to ask its host to start cancelling an appointment.
 */
package app.appointment;

public interface AppointmentActionListener {
  void onCancelRequested();
}
