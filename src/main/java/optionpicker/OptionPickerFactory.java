/*
 * Builds a bottom sheet that offers StairsOption values for a single choice. newInstance places
 * the options and the current one in the sheet's arguments. StairsPickerFragment supplies the
 * adapter and the title to its base sheet, and StairsOptionAdapter binds each row.
 */
package optionpicker;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivobex.ui.features.appointment.notes.stairs.StairsOption;

import java.util.ArrayList;

import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.ui.binding.ListRecyclerBinding;
import optionsdialog.BaseBottomSheetDialogFragment;
import optionsdialog.OptionsBottomSheetFragment;
import optionsdialog.SingleChoiceAdapter;

/**
 * Builds the single-choice sheet for an address's stairs option (address edit and appointment
 * notes): every option listed, the current one marked; the pick goes to the sheet's callback.
 */
public final class OptionPickerFactory {

    private OptionPickerFactory() {
    }

    /**
     * Returns the base sheet type; with a null selected, no row is marked.
     */
    public static BaseBottomSheetDialogFragment newInstance(ArrayList<StairsOption> options, StairsOption selected) {
        StairsPickerFragment fragment = new StairsPickerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARGUMENT_OPTIONS_LIST", options);
        args.putParcelable("ARGUMENT_SELECTED_OPTION", selected);
        fragment.setArguments(args);
        return fragment;
    }

    public static class StairsPickerFragment extends OptionsBottomSheetFragment<ListRecyclerBinding, StairsOption, SingleChoiceAdapter.OptionViewHolder, BaseBottomSheetDialogFragment.ResultCallback> {

        @Override
        protected SingleChoiceAdapter createAdapter() {
            return new StairsOptionAdapter();
        }

        @Override
        protected int getTitleRes() {
            return StringResources.stairsPickerTitle;
        }
    }

    static class StairsOptionAdapter extends SingleChoiceAdapter {

        StairsOptionAdapter() {
            super(ResourceIds.itemGenderFilter);
        }

        @Override
        protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
            // Items are cast without a check, so the list must hold only StairsOption values.
            StairsOption option = (StairsOption) item;
            OptionViewHolder row = (OptionViewHolder) holder;
            row.titleView.setText(option.getLabelResId());
            // A reference comparison: a row is marked only when it is the same instance as
            // selectedOption, not an equal copy.
            row.checkView.setActivated(option == selectedOption);
            // All rows share the adapter's single clickListener.
            row.itemView.setOnClickListener(clickListener);
        }

        @Override
        protected OptionViewHolder createViewHolder(View view) {
            return new OptionViewHolder(view);
        }
    }
}
