/*
 * Bottom sheet for picking one gender filter, built on OptionsBottomSheetFragment with
 * GenderFilterAdapter for the rows and a plain recycler list layout.
 */
package ui.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renrinex.base.models.GenderFilter;

import app.ui.binding.RecyclerListBinding2;
import optionsdialog.BaseBottomSheetDialogFragment;
import optionsdialog.OptionsBottomSheetFragment;
import optionsdialog.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class GenderFilterFragment extends OptionsBottomSheetFragment<RecyclerListBinding2, GenderFilter, SingleChoiceAdapter.OptionViewHolder, BaseBottomSheetDialogFragment.ResultCallback> {


    public static GenderFilterFragment newInstance(List<GenderFilter> filters, GenderFilter selected) {
        final GenderFilterFragment fragment = new GenderFilterFragment();
        final Bundle args = new Bundle();
        // The list is cast to ArrayList, so a caller passing any other List implementation gets a
        // ClassCastException here.
        args.putParcelableArrayList("ARGUMENT_OPTIONS_LIST", (ArrayList<GenderFilter>) filters);
        // The current selection is stored separately from the option list, under its own key.
        args.putParcelable("ARGUMENT_SELECTED_OPTION", selected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SingleChoiceAdapter createAdapter() {
        return new GenderFilterAdapter();
    }

    @Override
    protected int getTitleRes() {
        // Returns 0 rather than a string resource id for the title.
        return 0;
    }

    @Override
    protected RecyclerListBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
        return RecyclerListBinding2.inflate(inflater, container, false);
    }
}
