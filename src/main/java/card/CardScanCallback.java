/*
 * Install callback for the "card_io" module that starts the card scanner activity once the module
 * is ready. The scanner is started for a result with request code 500.
 * CardEntryFragment.onActivityResult matches that code and fills in the card fields.
 */
package card;

import android.content.Intent;

import app.booking.support.DynamicModuleInstaller;
import app.log.AndroidUtils;
import app.resources3.StringResources;

class CardScanCallback implements DynamicModuleInstaller.InstallCallback {
  final CardEntryFragment fragment;

  final String packageName;

  CardScanCallback(CardEntryFragment fragment, String packageName) {
    this.fragment = fragment;
    this.packageName = packageName;
  }

  @Override
  public void onError(Exception e) {
    // An install failure shows the module error with the exception's message, or with null when
    // there is no exception.
    fragment.showError(fragment.getString(StringResources.module_install_error, e != null ? e.getMessage() : null));
  }

  @Override
  public void onSuccess() {
    // Skips starting the scanner if the fragment stopped being active during the install.
    if (fragment.isActive()) {
      Intent intent = new Intent();
      intent.setClassName(packageName, "com.mivobex.card_io.CardScannerActivity");

      if (AndroidUtils.canResolveIntent(fragment.getContext(), intent)) {
        fragment.startActivityForResult(intent, 500);
      }
    }
  }
}
