/*
 * Shows therapist filters and a sort choice in a dialog-style screen, and hands the edited
 * TherapistsFiltersConfig back to its host when the screen is dismissed. The config and an
 * optional theme arrive through arguments set by newInstance and are read in onViewCreated, so the
 * fragment must be built through newInstance. Tapping a filter row opens one of two option
 * dialogs, chosen by whether the filter is multi-select; tapping the sort row opens the
 * single-choice dialog with the sort config. Each selection changes the filter or sort option,
 * refreshes the list or sort label, and sends an analytics event.
 */
package app.filters;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrinex.base.models.ITherapistsFilterOption;
import com.renrinex.base.models.Theme;
import com.renrinex.base.models.TherapistsFiltersConfig;
import com.renrinex.base.models.TherapistsSortConfig;
import com.renrinex.base.models.TherapistsSortOption;
import com.renrinex.base.models.therapists.TherapistsFilterOld;
import com.renrinex.base.models.therapists.TherapistsFilterOptionOld;
import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;

import app.fragment.ext.ThemeColorUtils;

import app.resources3.DrawableIds;

import app.resources3.StringResources;

import app.therapist.filter.TherapistFilterFragment;

import app.ui.BaseScreenFragment;

import app.ui.binding.RecyclerScrollBinding;

import optionsdialog.SingleChoiceAdapter;

import presenter.NullViewPresenter;

import ui.decoration.DividerItemDecoration;

public class TherapistsFilterFragment extends BaseScreenFragment<RecyclerScrollBinding, TherapistsFilterFragment.FilterDismissListener, NullViewPresenter> {

    /**
     * Implemented by the host; it receives filtersConfig, with the selections made here, when the
     * screen closes.
     */
    public interface FilterDismissListener {
        void onFilterDismissed(TherapistsFiltersConfig filtersConfig);
    }

    /**
     * Null until onViewCreated reads it, so the selection and reset callbacks check it before
     * changing anything.
     */
    TherapistsFiltersConfig filtersConfig;
    /**
     * Built only once, so a recreated view reuses it with its existing items instead of reloading
     * them from the config.
     */
    private SingleChoiceAdapter filtersAdapter;
    private Theme theme;

    /**
     * The theme is stored only when it is non-null, and onViewCreated reads it only if the key
     * exists, so a missing theme leaves the action button unthemed.
     */
    public static BaseScreenFragment newInstance(TherapistsFiltersConfig filtersConfig, Theme theme) {
        TherapistsFilterFragment fragment = new TherapistsFilterFragment();
        Bundle args = new Bundle();
        args.putParcelable("argument_therapists_filters_config", filtersConfig);
        if (theme != null) {
            args.putParcelable("argument_theme", theme);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.therapistsFilters;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected RecyclerScrollBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RecyclerScrollBinding.inflateView(inflater, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // When host is null, the edited config is not reported to anyone.
        if (host != null) {
            host.onFilterDismissed(filtersConfig);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must be non-null here, which holds when the fragment was created through
        // newInstance.
        final Bundle args = getArguments();
        filtersConfig = args.getParcelable("argument_therapists_filters_config");
        if (args.containsKey("argument_theme")) {
            theme = args.getParcelable("argument_theme");
        }

        setupViews();
    }

    /**
     * Applies a choice from the single-select dialog. It selects the option on the filter and
     * redraws the list so the row label updates. For the filter keyed isMale it also saves the
     * chosen value as the gender preference, then logs the key and value.
     */
    private void applyFilterOption(TherapistsFilterOld filter, ITherapistsFilterOption selectedItem) {
        if (filtersConfig != null) {
            TherapistsFilterOptionOld option = (TherapistsFilterOptionOld) selectedItem;
            filter.selectOption(option);
            filtersAdapter.notifyDataSetChanged();

            // The selected option is read back after selectOption, so the saved value is whatever
            // the filter now holds, and nothing is saved when that is null.
            if (filter.getKey().equals("isMale") && filter.getSelectedOption() != null) {
                PreferencesManager.getInstance().setSavedTherapistGenderFilter(filter.getSelectedOption().getValue());
            }

            AnalyticsTracker.getInstance().trackEvent(
                    StringResources.EVENT_FILTER_APPLIED_TO_MARKETPLACE_V1,
                    Pair.create("key", filter.getKey()),
                    Pair.create("value", option.getValue())
            );
        }
    }

    private void onFilterClicked(View view) {
        // If the lookup returns null, the tap does nothing.
        final TherapistsFilterOld filter = (TherapistsFilterOld) filtersAdapter.getItemForView(view, binding.itemList);
        if (filter != null) {
            // Multi-select filters use the dialog from the filter package, which reports single
            // options and a reset; other filters use the filter2 dialog, which reports one
            // selection.
            if (filter.isMulti()) {
                final TherapistFilterFragment dialogFragment = TherapistFilterFragment.newInstance(filter);
                dialogFragment.setListener(new TherapistFilterFragment.FilterListener() {
                    @Override
                    public void onOptionSelected(ITherapistsFilterOption item) {
                        if (filtersConfig != null) {
                            TherapistsFilterOptionOld option = (TherapistsFilterOptionOld) item;
                            filter.selectOption(option);
                            filtersAdapter.notifyDataSetChanged();

                            AnalyticsTracker.getInstance().trackEvent(
                                    StringResources.EVENT_FILTER_APPLIED_TO_MARKETPLACE_V1,
                                    Pair.create("key", filter.getKey()),
                                    Pair.create("value", option.getValue())
                            );
                        }
                    }

                    @Override
                    public void onReset() {
                        if (filtersConfig != null) {
                            // Reset selects all options rather than clearing them, and the event
                            // it logs carries only the filter key.
                            filter.selectAllOptions();
                            filtersAdapter.notifyDataSetChanged();

                            AnalyticsTracker.getInstance().trackEvent(
                                    StringResources.EVENT_FILTER_RESET_IN_MARKETPLACE_V1,
                                    Pair.create("key", filter.getKey())
                            );
                        }
                    }
                });
                showDialogFragment(dialogFragment, true);
            } else {
                final app.therapist.filter2.TherapistFilterFragment dialog = app.therapist.filter2.TherapistFilterFragment.newInstance(filter);
                dialog.setSelectionListener(selectedItem -> applyFilterOption(filter, selectedItem));
                showDialogFragment(dialog, true);
            }
        }
    }

    /**
     * Stores the chosen sort option in the config's sort config and shows its label in the title
     * text before logging its name and type.
     */
    private void applySortOption(ITherapistsFilterOption selectedItem) {
        if (filtersConfig != null) {
            TherapistsSortOption sortOption = (TherapistsSortOption) selectedItem;
            filtersConfig.getTherapistsSortConfig().setSelectedSortOption(sortOption);
            binding.titleText.setText(filtersConfig.getTherapistsSortConfig().getSelectedOptionLabel());

            AnalyticsTracker.getInstance().trackEvent(
                    StringResources.EVENT_SORTING_ORDER_SELECTED_MARKETPLACE_V1,
                    Pair.create("sorting_order_name", sortOption.getName()),
                    Pair.create("sorting_order_type", sortOption.getType())
            );
        }
    }

    private void onSortClicked(View view) {
        // Reuses the filter2 single-choice dialog, this time fed with the sort config.
        final app.therapist.filter2.TherapistFilterFragment dialog = app.therapist.filter2.TherapistFilterFragment.newInstance(filtersConfig.getTherapistsSortConfig());
        dialog.setSelectionListener(selectedItem -> {
            applySortOption(selectedItem);
        });
        showDialogFragment(dialog, true);
    }

    private void onDoneClicked(View view) {
        dismiss();
    }

    private void onBackClicked(View view) {
        dismiss();
    }

    private void setupViews() {
        binding.footerText.setText(filtersConfig.getFilterTitle());

        if (filtersAdapter == null) {
            filtersAdapter = new TherapistsFilterAdapter();
            filtersAdapter.setItems(filtersConfig.getFilters());
            filtersAdapter.setOnOptionClickListener(view -> onFilterClicked(view));
        }

        binding.itemList.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.listDivider));
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.setAdapter(filtersAdapter);

        // The sort row and its divider are made visible only when the config has a sort config.
        TherapistsSortConfig sortConfig = filtersConfig.getTherapistsSortConfig();
        if (sortConfig != null) {
            binding.subtitleText.setText(sortConfig.getFilterScreenTitle());
            binding.titleText.setText(sortConfig.getSelectedOptionLabel());
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
        }
        binding.contentLayout.setOnClickListener(view -> onSortClicked(view));

        // The container and the action button both close the screen through dismiss, which leads
        // to onDismiss reporting the config to the host.
        binding.containerLayout.setOnClickListener(view -> onDoneClicked(view));

        binding.actionButton.setOnClickListener(view -> onBackClicked(view));

        // Theme colours apply only to the action button, and only when a theme was passed.
        if (theme != null) {
            ThemeColorUtils.applyThemeToButton(binding.actionButton, theme);
        }
    }
}
