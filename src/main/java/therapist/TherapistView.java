/*
 * Receives the therapist loaded by TherapistPresenter, or an error string that may be null.
 */
package therapist;

import com.renrinex.base.models.Therapist;

public interface TherapistView {
  void showTherapist(Therapist therapist);

  void showTherapistError(String error);
}
