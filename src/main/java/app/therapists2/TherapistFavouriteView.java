/*
 * Callbacks the favourite presenter uses to report add and remove outcomes; error messages are
 * null after transport failures.
 */
package app.therapists2;

import com.renrinex.base.models.Therapist;

interface TherapistFavouriteView {

  void showAddFavouriteError(String message);

  void showRemoveFavouriteError(String message);

  void onFavouriteRemoved(Therapist therapist);

  void onFavouriteAdded(Therapist therapist);
}
