/*
 * Builds a bottom sheet of TreatmentFilter options with at most one marked as chosen. newInstance
 * copies the options list and the current choice into the fragment arguments under two fixed keys.
 * The nested adapter then binds each option's name, marks the row whose treatment id equals the
 * selection's, and gives every row the same click listener. The adapter is a static class, so the
 * selectedOption and clickListener it reads come from SingleChoiceAdapter, not from the dialog.
 */
package treatments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivobex.ui.features.booking.therapists.details.ratings.filters.treatment.TreatmentFilter;

import app.resources3.ResourceIds;
import app.resources3.StringResources;

import app.ui.binding.ListRecyclerBinding;

import optionsdialog.BaseBottomSheetDialogFragment;
import optionsdialog.OptionsBottomSheetFragment;
import optionsdialog.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice sheet of the treatments a therapist's ratings can be filtered by (the ratings filter
 * dialog's treatment row). It works as the sorting-order sheet beside it does.
 */
public class TreatmentFilterPickerDialog
        extends OptionsBottomSheetFragment<ListRecyclerBinding, TreatmentFilter, SingleChoiceAdapter.OptionViewHolder, BaseBottomSheetDialogFragment.ResultCallback> {

    public static TreatmentFilterPickerDialog newInstance(List filters, TreatmentFilter selectedOption) {
        TreatmentFilterPickerDialog fragment = new TreatmentFilterPickerDialog();
        Bundle args = new Bundle();
        // The list is copied into a new ArrayList because putParcelableArrayList takes that type;
        // a null filters list throws NullPointerException in the copy.
        args.putParcelableArrayList("ARGUMENT_OPTIONS_LIST", new ArrayList(filters));
        // selectedOption may be null; bindItem checks for a null selection and leaves every row
        // unmarked in that case.
        args.putParcelable("ARGUMENT_SELECTED_OPTION", selectedOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SingleChoiceAdapter createAdapter() {
        return new TreatmentFilterAdapter();
    }

    @Override
    protected int getTitleRes() {
        return StringResources.treatment_filter_title;
    }

    private static class TreatmentFilterAdapter extends SingleChoiceAdapter {

        TreatmentFilterAdapter() {
            // Rows reuse the sorting-option item layout.
            super(ResourceIds.item_sorting_option);
        }

        @Override
        protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
            // Both casts assume each item is a TreatmentFilter and each holder an
            // OptionViewHolder; anything else throws ClassCastException.
            TreatmentFilter filter = (TreatmentFilter) item;
            SingleChoiceAdapter.OptionViewHolder optionHolder = (SingleChoiceAdapter.OptionViewHolder) holder;
            optionHolder.titleView.setText(filter.getName());
            // The selection is matched by treatment id, as the filter dialog compares them.
            optionHolder.checkView.setActivated(selectedOption != null
                    && ((TreatmentFilter) selectedOption).getTreatmentId() == filter.getTreatmentId());
            // Selected and unselected rows get the same listener, so tapping the chosen row also
            // reports it.
            optionHolder.itemView.setOnClickListener(clickListener);
        }

        @Override
        protected SingleChoiceAdapter.OptionViewHolder createViewHolder(View itemView) {
            return new SingleChoiceAdapter.OptionViewHolder(itemView);
        }
    }
}
