/*
 * Bottom sheet that lists Parcelable options from its arguments in a single-choice list, with a
 * title and a close button. setupDialog first runs the base setup, which inflates and attaches the
 * binding. It then fills the list from the "ARGUMENT_OPTIONS_LIST" and "ARGUMENT_SELECTED_OPTION"
 * arguments, sets the title and wires the close button. A tapped option goes through
 * onOptionSelected, which by default reports it via notifyResult and dismisses. Subclasses supply
 * the title resource and the adapter.
 */
package optionsdialog;

import android.app.Dialog;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resources3.DrawableIds;
import app.resources3.ViewIds2;
import ui.decoration.DividerItemDecoration;

public abstract class OptionsBottomSheetFragment<B extends androidx.viewbinding.ViewBinding, M extends Parcelable, VH extends RecyclerView.ViewHolder, L extends BaseBottomSheetDialogFragment.ResultCallback>
        extends BaseBottomSheetDialogFragment<B, M, L> {


    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onOptionClicked(SingleChoiceAdapter adapter, RecyclerView recyclerView, View view) {
        // The tapped row view is mapped back to its item; a null result is ignored.
        M option = (M) adapter.getItemForView(view, recyclerView);
        if (option != null) {
            onOptionSelected(option);
        }
    }

    /**
     * Hands the tapped option back and closes the sheet. A sheet that confirms with its own button
     * (CityPickerFragment) overrides this to keep the choice instead.
     */
    protected void onOptionSelected(M option) {
        notifyResult(option);
    }

    private void setupCloseButton(Dialog dialog) {
        View closeButton = dialog.findViewById(ViewIds2.iconButton);
        if (closeButton != null) {
            // The close button is shown only when isCancelable() is true.
            closeButton.setVisibility(isCancelable() ? View.VISIBLE : View.GONE);
            closeButton.setOnClickListener(view -> onCancelClicked(view));
        }
    }

    private void setupOptionsList(Dialog dialog) {
        // requireArguments throws if the fragment was created without arguments, so callers must
        // set them before showing the sheet.
        ArrayList options = requireArguments().getParcelableArrayList("ARGUMENT_OPTIONS_LIST");
        M selectedOption = requireArguments().getParcelable("ARGUMENT_SELECTED_OPTION");

        // The layout must contain listRecycler; the lookup works only because the base setupDialog
        // has already set the content view.
        RecyclerView recyclerView = dialog.findViewById(ViewIds2.listRecycler);
        SingleChoiceAdapter adapter = createAdapter();
        adapter.setItems(options);
        adapter.setSelectedOption(selectedOption);
        // The lambda captures this adapter and recycler, so clicks are resolved against the list
        // built here.
        adapter.setOnOptionClickListener(view -> onOptionClicked(adapter, recyclerView, view));

        recyclerView.setHasFixedSize(true);
        // Dividers are drawn with the drawable from getItemSpacing, which subclasses may override.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), getItemSpacing()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void setupTitle(Dialog dialog) {
        if (dialog.findViewById(ViewIds2.title) != null) {
            ((TextView) dialog.findViewById(ViewIds2.title)).setText(getTitleRes());
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Must run first: the lookups below need the content view that the base class attaches.
        super.setupDialog(dialog, style);
        setupOptionsList(dialog);
        setupTitle(dialog);
        setupCloseButton(dialog);
    }

    /**
     * Default divider drawable resource used between options.
     */
    protected int getItemSpacing() {
        return DrawableIds.option_divider;
    }

    protected abstract int getTitleRes();

    protected abstract SingleChoiceAdapter createAdapter();
}
