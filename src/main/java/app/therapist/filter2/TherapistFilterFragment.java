/*
 * Shows one therapist filter's options as a single-choice list under the filter's title. The
 * filter arrives as a parcelable argument and is read in onViewCreated before the views are built.
 * Tapping an option selects it, reports it to the optional listener and closes the screen; the
 * Done button closes the screen without reporting anything.
 */
package app.therapist.filter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.resources3.R;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.ImageButtonListBinding;
import com.renrinex.base.models.ITherapistFilter;
import com.renrinex.base.models.ITherapistsFilterOption;
import presenter.NullViewPresenter;
import ui.decoration.DividerItemDecoration;

public class TherapistFilterFragment extends BaseSupportScreenFragment<ImageButtonListBinding, Void, NullViewPresenter> {
    /**
     * Read from the arguments in onViewCreated; null before that.
     */
    private ITherapistFilter filter;
    private TherapistFilterAdapter optionsAdapter;
    /**
     * Held only in a field, not in the arguments, so it must be set again on a new fragment
     * instance.
     */
    private SelectionListener selectionListener;

    public static TherapistFilterFragment newInstance(ITherapistFilter filter) {
        TherapistFilterFragment fragment = new TherapistFilterFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onViewCreated.
        bundle.putParcelable("argument_therapist_filter", filter);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getScreenNameRes() {
        return 0;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected ImageButtonListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ImageButtonListBinding.inflateView(inflater, container, false);
    }

    private void onOptionClicked(View view) {
        // Maps the clicked row back to its option; a null result means the click is ignored and
        // the screen stays open.
        ITherapistsFilterOption option = (ITherapistsFilterOption) optionsAdapter.getItemForView(view, binding.itemList);

        if (option != null) {
            // Selection is updated before the listener is notified and the screen closes.
            optionsAdapter.setSelectedOption(option);

            if (selectionListener != null) {
                selectionListener.onOptionSelected(option);
            }

            popBackStackSafely();
        }
    }

    /**
     * Closes without notifying the listener, so a choice is reported only through an option click.
     */
    private void onDoneClicked(View view) {
        popBackStackSafely();
    }

    private void setupViews() {
        binding.emptyText.setText(filter.getFilterScreenTitle());

        optionsAdapter = new TherapistFilterAdapter();
        optionsAdapter.setItems(filter.getOptions());
        optionsAdapter.setOnOptionClickListener(view -> onOptionClicked(view));
        // When the filter has no selected option, null is passed and the adapter marks the default
        // option instead.
        optionsAdapter.setSelectedOption(filter.getSelectedOption());

        binding.itemList.setNestedScrollingEnabled(false);
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.ol_divider));
        binding.itemList.setAdapter(optionsAdapter);

        binding.menuButton.setOnClickListener(view -> onDoneClicked(view));
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the fragment was built through newInstance; without arguments, getArguments
        // returns null and this line throws.
        filter = getArguments().getParcelable("argument_therapist_filter");

        setupViews();
    }

    public interface SelectionListener {
        void onOptionSelected(ITherapistsFilterOption option);
    }
}
