/*
 * Bottom sheet that offers the ratings sort orders as a single-choice list. newInstance stores the
 * options and the current selection in the arguments. createAdapter supplies SortingOrderAdapter
 * to draw them, and getTitleRes supplies the sheet's title.
 */
package therapist.ratings.sorting;

import android.os.Bundle;

import com.mivobex.ui.features.booking.therapists.details.ratings.filters.sorting.TherapistRatingsSortingOrder;

import app.resources3.StringResources;

import app.ui.binding.ListRecyclerBinding;

import optionsdialog.BaseBottomSheetDialogFragment;
import optionsdialog.OptionsBottomSheetFragment;
import optionsdialog.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class TherapistRatingsSortingFragment
        extends OptionsBottomSheetFragment<ListRecyclerBinding, TherapistRatingsSortingOrder, SingleChoiceAdapter.OptionViewHolder, BaseBottomSheetDialogFragment.ResultCallback> {

    /**
     * orders must be an ArrayList; any other List fails the cast with ClassCastException. A null
     * selectedOption is stored as is.
     */
    public static TherapistRatingsSortingFragment newInstance(List orders, TherapistRatingsSortingOrder selectedOption) {
        TherapistRatingsSortingFragment fragment = new TherapistRatingsSortingFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARGUMENT_OPTIONS_LIST", (ArrayList) orders);
        args.putParcelable("ARGUMENT_SELECTED_OPTION", selectedOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SingleChoiceAdapter createAdapter() {
        return new SortingOrderAdapter();
    }

    @Override
    protected int getTitleRes() {
        return StringResources.sort_ratings_title;
    }
}
