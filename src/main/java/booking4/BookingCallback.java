/*
 * Receives the end of a flow either as a result Bundle or as a cancellation.
 */
package booking4;

import android.os.Bundle;

public interface BookingCallback {
  void onResult(Bundle result);

  void onCancel();
}
