/*
 * Applies a stairs choice from the bottom-sheet picker to an AddressEditFragment. It writes
 * straight into the fragment's stairsOption, address and binding fields, then shows the chosen
 * label and logs the choice.
 */
package app.address.edit;

import android.util.Pair;
import android.view.View;

import analytics.AnalyticsTracker;

import app.resources3.StringResources;

import com.mivobex.ui.features.appointment.notes.stairs.StairsOption;

import optionsdialog.BaseBottomSheetDialogFragment;

class StairsOptionListener extends BaseBottomSheetDialogFragment.ResultCallback {
  final AddressEditFragment addressEditFragment;

  StairsOptionListener(AddressEditFragment addressEditFragment) {
    this.addressEditFragment = addressEditFragment;
  }

  @Override public void onResult(Object data) {
    // Expects a non-null StairsOption. Another type fails the cast, and null fails at getValue().
    onStairsSelected((StairsOption) data);
  }

  public void onStairsSelected(StairsOption option) {
    addressEditFragment.stairsOption = option;
    // Only the stored value changes here; the server sees it when the user saves.
    addressEditFragment.address.setStairs(option.getValue());
    addressEditFragment.binding.footerText.setText(option.getLabelResId());
    addressEditFragment.binding.footerText.setVisibility(View.VISIBLE);
    AnalyticsTracker.getInstance().trackEvent(StringResources.event_stairs_selected,
        Pair.create("stairsOption", option.getValue()));
  }
}
