/*
 * Receives the option picked in the stairs bottom sheet, stores it in the fragment's
 * selectedStairs, updates hintText and logs the choice with its value.
 */
package notes;

import android.util.Pair;

import com.mivobex.ui.features.appointment.notes.stairs.StairsOption;

import analytics.AnalyticsTracker;
import optionsdialog.BaseBottomSheetDialogFragment;
import app.resources3.StringResources;

class StairsSelectionListener extends BaseBottomSheetDialogFragment.ResultCallback {

    final AppointmentNotesFragment notesFragment;

    StairsSelectionListener(AppointmentNotesFragment fragment) {
        this.notesFragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        // Expects a non-null StairsOption; both this cast and getLabelResId below depend on it.
        onStairsSelected((StairsOption) result);
    }

    public void onStairsSelected(StairsOption option) {
        notesFragment.selectedStairs = option;
        notesFragment.binding.hintText.setText(notesFragment.selectedStairs.getLabelResId());
        AnalyticsTracker.getInstance().trackEvent(
            StringResources.eventStairsSelected,
            Pair.create("category",
                "Appointment Details Notes"),
            Pair.create("stairsOption",
                option.getValue()));
    }
}
