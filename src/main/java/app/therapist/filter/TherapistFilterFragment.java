/*
 * Screen that lists the options of an ITherapistFilter so the user can change the selection.
 * newInstance stores the filter as a Parcelable argument; onViewCreated reads it back and then
 * calls setupViews. setupViews builds the adapter, preselects the filter's current option and
 * wires the list, back and action buttons. Option taps toggle the adapter's selection and report
 * the option to an optional FilterListener. The action button resets the selection and reports
 * onReset, and the back button pops the back stack.
 */
package app.therapist.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.resources3.DrawableIds;

import app.ui.BaseSupportScreenFragment;

import app.ui.binding.ListWithButtonBinding;

import com.renrinex.base.models.ITherapistFilter;
import com.renrinex.base.models.ITherapistsFilterOption;

import presenter.NullViewPresenter;

import ui.decoration.DividerItemDecoration;

public class TherapistFilterFragment extends BaseSupportScreenFragment<ListWithButtonBinding, Void, NullViewPresenter> {

  private FilterOptionsAdapter adapter;
  private ITherapistFilter filter;
  private FilterListener listener;

  public static TherapistFilterFragment newInstance(ITherapistFilter filter) {
    TherapistFilterFragment fragment = new TherapistFilterFragment();
    Bundle bundle = new Bundle();
    // The key must match the one read in onViewCreated.
    bundle.putParcelable("argument_therapist_filter", filter);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void onOptionClicked(View view) {
    // The view may not map to an item, so a null result is ignored and neither the adapter nor the
    // listener is touched.
    ITherapistsFilterOption clickedOption = (ITherapistsFilterOption) adapter.getItemForView(view, binding.recyclerView);
    if (clickedOption != null) {
      adapter.toggleOption(clickedOption);
      // The listener is optional and is only present if setListener was called before the click.
      if (listener != null) {
        listener.onOptionSelected(clickedOption);
      }
    }
  }

  private void onCloseClicked(View view) {
    popBackStackSafely();
  }

  private void onResetClicked(View view) {
    adapter.syncSelection();
    if (listener != null) {
      listener.onReset();
    }
  }

  private void setupViews() {
    binding.titleText.setText(filter.getFilterScreenTitle());

    adapter = new FilterOptionsAdapter();
    adapter.setItems(filter.getOptions());
    adapter.setOnOptionClickListener(this::onOptionClicked);
    // Marks the filter's current option as selected. On the new adapter, toggleOption adds it
    // because the selection list starts empty.
    adapter.toggleOption(filter.getSelectedOption());

    binding.recyclerView.setNestedScrollingEnabled(false);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.listDivider));
    binding.recyclerView.setAdapter(adapter);

    binding.backButton.setOnClickListener(this::onCloseClicked);
    // The action button is the reset control; it calls syncSelection and then notifies the
    // listener.
    binding.actionButton.setOnClickListener(this::onResetClicked);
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
  protected ListWithButtonBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    return ListWithButtonBinding.inflate(inflater, container, false);
  }

  public void setListener(FilterListener listener) {
    this.listener = listener;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // getArguments returns null unless the fragment was built through newInstance or given the
    // same key, and this call would then throw. The filter must be read before setupViews, which
    // uses it right away.
    this.filter = getArguments().getParcelable("argument_therapist_filter");

    setupViews();
  }

  public interface FilterListener {
    void onOptionSelected(ITherapistsFilterOption option);

    void onReset();
  }
}
