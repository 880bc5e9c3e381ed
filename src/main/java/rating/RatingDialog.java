/*
 * Bottom sheet that shows one rating in full, with its stars, comments, relative date and
 * treatment name, and closes when the action button is tapped. newInstance stores the rating in
 * the fragment arguments and setupDialog reads it back, so the dialog must be created through
 * newInstance.
 */
package rating;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.models.Rating;

import app.ui.binding.ButtonPanelBinding;

import optionsdialog.BaseBottomSheetDialogFragment;

import java.util.Date;

public class RatingDialog extends BaseBottomSheetDialogFragment<ButtonPanelBinding, Object, BaseBottomSheetDialogFragment.ResultCallback> {

    public static BaseBottomSheetDialogFragment newInstance(Rating rating) {
        RatingDialog fragment = new RatingDialog();
        Bundle args = new Bundle();
        // The key must match the one read back in setupDialog.
        args.putParcelable("argument_rating", rating);
        fragment.setArguments(args);
        return fragment;
    }

    private void onCloseClicked(View button) {
        dismiss();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // No results needed from dialog
        this.callback = new BaseBottomSheetDialogFragment.ResultCallback() {
            @Override
            public void onResult(Object result) {
            }
        };

        // Arguments exist only when the fragment was built by newInstance; otherwise getArguments
        // returns null here.
        Rating rating = getArguments().getParcelable("argument_rating");

        binding.ratingItem.starRating.setRating(rating.getRating());
        binding.ratingItem.comments.setText(rating.getComments());
        // Same relative date format as the list card, with day resolution.
        binding.ratingItem.date.setText(DateUtils.getRelativeTimeSpanString(rating.getCreatedAt().getTime(), new Date().getTime(), DateUtils.DAY_IN_MILLIS, 0));
        binding.ratingItem.treatment.setText(rating.getTreatmentName());

        binding.actionButton.setOnClickListener((view) -> onCloseClicked(view));
    }

    @Override
    protected ButtonPanelBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so the inflated root is returned unattached and parent only
        // supplies layout params.
        return ButtonPanelBinding.inflate(inflater, parent, false);
    }
}
