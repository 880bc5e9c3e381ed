/*
 * Callbacks the presenter uses to hand the screen new ETAs, status errors and ready marker
 * options; TherapistLocationFragment implements them.
 */
package app.ixralor;

import com.google.android.gms.maps.model.MarkerOptions;
import com.renrinex.base.models.Eta;

import java.util.List;

/**
 * View interacted by {@link TherapistLocationFragment}
 */
interface TherapistLocationView {
  void showEtas(List<Eta> etas);

  void showStatusError(String error);

  void addMarker(long therapistId, MarkerOptions options);
}
