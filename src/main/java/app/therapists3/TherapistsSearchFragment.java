/*
 * Abstract screen that lists therapists in a two-column grid with a gender filter, an optional
 * sort and free-text search, each active one shown as a removable chip. onViewCreated reads the
 * booking from the host, takes the filter config from the arguments or builds a default one, then
 * setupViews wires the list and the controls. Every change (dialog dismissal, chip removal, clear,
 * debounced typing) rebuilds the chips with refreshFilterChips and then calls showLoadingState,
 * which empties the list and hands off to the subclass through onLoadingStarted. Results come back
 * through showTherapists or showSearchError. The text watcher is attached in onResume and removed
 * in onPause, which also cancels any pending search.
 */
package app.therapists3;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;

import app.booking.support.ResourceMapper;
import app.filters.TherapistsFilterFragment;
import app.fragment.ext.ThemeColorUtils;
import app.log.AppLogger;
import app.log.ViewUtils;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;
import app.therapists.search.TherapistFilterView;
import app.therapists.search.GarroVexAdapter;
import app.therapists.search.TherapistSearchPresenter;
import app.therapists.search.TherapistSearchView;
import app.ui.BaseSupportScreenFragment;

import com.renrinex.base.models.GenderFilter;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.SearchNudge;
import com.renrinex.base.models.Theme;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.TherapistsFiltersConfig;
import com.renrinex.base.models.TherapistsSortConfig;
import com.renrinex.base.models.therapists.TherapistsFilterOld;
import com.renrinex.base.models.therapists.TherapistsFilterOptionOld;
import com.mivobex.data.preferences.PreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.viewbinding.ViewBinding;

import navigation.Navigator;

import therapist.TherapistDetailsFragment;
import therapist.TherapistSummaryMapper;

public abstract class TherapistsSearchFragment<B extends ViewBinding> extends BaseSupportScreenFragment<B, TherapistFilterView, TherapistSearchPresenter>
		implements TherapistSearchView, TherapistsFilterFragment.FilterDismissListener {

	private static final String LOG_TAG = "po.h";

	/**
	 * Set from the host in onViewCreated; its theme is passed to the filter dialog.
	 */
	Order order;
	/**
	 * Shared mutable filter state: chip removal and clearAllFilters reset its filters in place,
	 * while onFilterDismissed replaces it wholesale.
	 */
	TherapistsFiltersConfig filtersConfig;
	/**
	 * Debounce timer for search typing; at most one is kept, and it is cancelled on each new
	 * keystroke and in onPause.
	 */
	private Timer searchTimer;

	GarroVexAdapter therapistsAdapter;
	/**
	 * In the code here, only onResume reads this flag; it clears the flag and triggers one reload
	 * when the flag is true.
	 */
	private boolean pendingRefresh;

	View noResultsView;
	ProgressBar progressBar;
	RecyclerView therapistsList;
	View errorView;
	View searchBar;
	ImageButton searchToggle;
	EditText searchInput;
	ViewGroup activeFiltersContainer;
	View filterButton;
	Button clearButton;
	View filterSummaryView;

	/**
	 * Called first in onViewCreated, before the booking or filters are read.
	 */
	abstract void initToolbar();

	/**
	 * Called at the end of showLoadingState, once the list is emptied and the spinner shows.
	 */
	abstract void onLoadingStarted();

	private void addFilterChip(String filterText, View.OnClickListener clickListener) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// With a null parent the chip layout's root params are not applied, so addView below gives
		// it the container's default params.
		View filterView = inflater.inflate(ResourceIds.filterChip, null, false);

		((TextView) filterView.findViewById(ViewIds2.filterChipLabel)).setText(filterText);
		// Only the label view gets the click listener, so taps elsewhere on the chip do nothing.
		filterView.findViewById(ViewIds2.filterChipLabel).setOnClickListener(clickListener);
		activeFiltersContainer.addView(filterView);
	}

	@Override
	protected int getScreenNameRes() {
		return 0;
	}

	@Override
	protected TherapistSearchPresenter createPresenter() {
		return new TherapistSearchPresenter(this);
	}

	void showLoadingState() {
		// Clearing the recycled pool as well as the adapter means no cell view from the previous
		// results is reused for the new ones.
		therapistsList.getRecycledViewPool().clear();
		therapistsAdapter.clear();
		therapistsList.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		noResultsView.setVisibility(View.GONE);

		onLoadingStarted();
	}

	void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	private void onRetryClick(View view) {
		// A retry tap is ignored unless the base screen reports the fragment as active.
		if (this.isActive()) {
			showLoadingState();
		}
	}

	@Override
	public void showSearchError(String therapistsSearchError) {
		// Both the list and the empty view are hidden, so the snackbar with its retry action is
		// the only feedback left.
		noResultsView.setVisibility(View.GONE);
		therapistsList.setVisibility(View.GONE);
		hideProgressBar();

		showSnackbarAction(therapistsSearchError, this::onRetryClick);
	}

	private void onSearchToggleClick(View view) {
		toggleSearchBar();
	}

	private void onFilterButtonClick(View view) {
		// The fragment implements FilterDismissListener, whose onFilterDismissed receives the
		// edited config.
		Navigator.showDialogSafely(
				this,
				TherapistsFilterFragment.newInstance(filtersConfig, order.getTheme())
		);
		AnalyticsTracker.getInstance().trackEvent(StringResources.eventFilterButtonClicked);
	}

	void clearAllFilters() {
		for (TherapistsFilterOld filter : filtersConfig.getFilters()) {
			filter.resetSelectedOptions();
			if (filter.getKey().equals("isMale")) {
				// The persisted gender choice is wiped too; otherwise setupViews would reselect it
				// the next time the view is created.
				PreferencesManager.getInstance().setSavedTherapistGenderFilter(null);
			}
		}
		// The watcher is detached while the text is cleared, so clearing does not schedule a
		// debounced search on top of the direct reload below.
		searchInput.removeTextChangedListener(searchTextWatcher);
		searchInput.setText(null);
		searchInput.addTextChangedListener(searchTextWatcher);

		refreshFilterChips();
		showLoadingState();

		ViewUtils.hideKeyboard(getContext(), searchInput);
		// By this point the text is already empty, so toggleSearchBar will not call back into
		// clearAllFilters.
		if(searchInput.isShown()) {
			toggleSearchBar();
		}
		AnalyticsTracker.getInstance().trackEvent(StringResources.eventFiltersCleared);
	}

	private void onClearClick(View view) {
		clearAllFilters();
	}

	@Override
	public void onFilterDismissed(TherapistsFiltersConfig filtersConfig) {
		// The dialog's config replaces the current one entirely rather than being merged into it.
		this.filtersConfig = filtersConfig;

		refreshFilterChips();
		showLoadingState();
		AnalyticsTracker.getInstance().trackEvent(StringResources.eventFiltersApplied);
	}

	private void removeFilterChip(TherapistsFilterOld filter, View view) {
		filter.resetSelectedOptions();
		if (filter.getKey().equals("isMale")) {
			PreferencesManager.getInstance().setSavedTherapistGenderFilter(null);
		}

		refreshFilterChips();
		showLoadingState();
	}

	private void removeSortChip(TherapistsSortConfig sortConfig, View view) {
		// A null selection means refreshFilterChips adds no sort chip afterwards.
		sortConfig.setSelectedSortOption(null);

		refreshFilterChips();
		showLoadingState();
	}

	private void removeSearchChip(View view) {
		// When the field is open with text in it, toggling closes it and runs clearAllFilters, so
		// this chip resets every filter as well as the search text.
		toggleSearchBar();
	}

	void setupViews() {
		// therapists list
		if (therapistsAdapter == null) {
			// The adapter is created only once and survives view recreation, while the listener,
			// layout manager, decoration and attachment below are redone each time setupViews
			// runs.
			therapistsAdapter = new GarroVexAdapter(host.getBooking().getTheme(), false, false);
		}
		therapistsAdapter.setListener(new GarroVexAdapter.TherapistClickListener() {
			@Override
			public void onTherapistClick(Therapist therapist) {
				TherapistDetailsFragment therapistDetailsFragment =
						TherapistDetailsFragment.newInstance(TherapistSummaryMapper.toSummary(therapist));

				showDialogFragment(therapistDetailsFragment, false);
			}
		});

		therapistsList.setNestedScrollingEnabled(false);
		// Two spans matches GridDividerDecoration, which treats every even child index as the left
		// cell of a row.
		therapistsList.setLayoutManager(new GridLayoutManager(getContext(), 2));
		therapistsList.addItemDecoration(new GridDividerDecoration(getContext(), DrawableIds.gridDivider));
		therapistsList.setAdapter(therapistsAdapter);

		// restore gender filter
		String savedFilterValue = PreferencesManager.getInstance().getSavedTherapistGenderFilter();
		// Only the first filter keyed "isMale" is examined, and in it the first non-default option
		// whose value equals the saved one is selected. If no option matches, nothing is selected.
		if (savedFilterValue != null && filtersConfig != null) {
			therapistLoop:
			for (TherapistsFilterOld therapistFilter : filtersConfig.getFilters()) {
				if (therapistFilter.getKey().equals("isMale")) {
					for (TherapistsFilterOptionOld option : therapistFilter.getOptions()) {
						if (!option.isDefaultValue() && option.getValue().equals(savedFilterValue)) {
							therapistFilter.selectOption(option);
							break therapistLoop;
						}
					}
					// The search stops after the first "isMale" filter even when no option
					// matched.
					break therapistLoop;
				}
			}
		}

		searchBar.setVisibility(View.VISIBLE);

		searchToggle.setOnClickListener(this::onSearchToggleClick);
		filterButton.setOnClickListener(this::onFilterButtonClick);
		clearButton.setOnClickListener(this::onClearClick);

		Theme theme = host.getBooking().getTheme();
		// Theming is skipped when the booking has no theme, leaving the default colours.
		if (theme != null) {
			ThemeColorUtils.applyThemeToProgressBar(progressBar, theme);
			ThemeColorUtils.applyThemeToEditText(searchInput, theme);
		}
	}

	void showErrorView() {
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * Debounces search typing: each change cancels the previous timer and schedules a new one for
	 * 400 ms later. Typing four letters quickly therefore fires one search, 400 ms after the last
	 * key.
	 */
	final private TextWatcher searchTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(final Editable s) {
			if (searchTimer != null) {
				searchTimer.cancel();
			}

			// A fresh Timer is needed because a cancelled java.util.Timer throws
			// IllegalStateException on any further schedule.
			searchTimer = new Timer();
			searchTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					Activity activity = getHostActivity();
					// The task runs on the timer's background thread, so the work is posted to the
					// UI thread and skipped if the host activity is gone or finishing.
					if (activity != null && !activity.isFinishing()) {
						getHostActivity().runOnUiThread(this::refreshSearchResults);
					}
				}

				private void refreshSearchResults(){
					if (searchInput != null) {
						refreshFilterChips();
						showLoadingState();
						AnalyticsTracker.getInstance().trackEvent(StringResources.eventSearchTextChanged);
					}
				}
			}, 400);
		}
	};
	
	private void toggleSearchBar() {
		// Each call rotates the icon by another 180 degrees, so two toggles bring it back to where
		// it started.
		searchToggle.animate().rotationBy(180)
				.setInterpolator(new DecelerateInterpolator())
				.setDuration(300)
				.start();

		// isShown is also false when any ancestor is hidden or the view is detached, so the open
		// or closed decision depends on the whole view tree.
		if (searchInput.isShown()) {
			searchToggle.setImageResource(DrawableIds.searchCollapsedIcon);
			searchInput.setVisibility(View.GONE);
			ViewUtils.fadeIn(searchBar);

			ViewUtils.hideKeyboard(getContext(), searchInput);

			// Closing with text clears the filters and reloads; closing an empty field only hides
			// it.
			if (!searchInput.getText().toString().isEmpty()) {
				clearAllFilters();
			}
			AnalyticsTracker.getInstance().trackEvent(StringResources.eventSearchClosed);
		}
		else {
			searchToggle.setImageResource(DrawableIds.searchExpandedIcon);
			// INVISIBLE keeps the bar's layout space while the input fades in over it.
			searchBar.setVisibility(View.INVISIBLE);
			ViewUtils.fadeIn(searchInput);
			ViewUtils.showKeyboard(getContext(), searchInput);
			AnalyticsTracker.getInstance().trackEvent(StringResources.eventSearchOpened);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initToolbar();

		order = host.getBooking();

		Bundle bundle = getArguments();
		if (bundle != null) {
			// The filter config under this key takes precedence; the default gender filter is
			// built only when the arguments are missing or hold no config.
			filtersConfig = bundle.getParcelable("argument_therapists_filter_config");
		}
		if (filtersConfig == null) {
			initFilters();
		}

		// setupViews runs last because it needs both the booking's theme and filtersConfig.
		setupViews();
	}

	/**
	 * Builds a config with one gender filter whose options are All, Female and Male, in that
	 * order. The "all" label is also passed as the filter's third constructor argument.
	 */
	private void initFilters() {
		List<TherapistsFilterOptionOld> options = new ArrayList<TherapistsFilterOptionOld>();
		options.add(new TherapistsFilterOptionOld(
				getString(StringResources.genderFilterAll),
				GenderFilter.ALL
		));
		options.add(new TherapistsFilterOptionOld(
				getString(ResourceMapper.getGenderFilterRes(GenderFilter.FEMALE)),
				GenderFilter.FEMALE
		));
		options.add(new TherapistsFilterOptionOld(
				getString(ResourceMapper.getGenderFilterRes(GenderFilter.MALE)),
				GenderFilter.MALE
		));

		TherapistsFilterOld genderFilter = new TherapistsFilterOld(
				getString(StringResources.genderFilterName),
				getString(StringResources.genderFilterTitle),
				getString(StringResources.genderFilterAll),
				options
		);
		filtersConfig = new TherapistsFiltersConfig(getString(StringResources.filtersTitle), genderFilter);
	}

	@Override
	public void showTherapists(List therapists, SearchNudge nudge) {
		AppLogger.logDebug(LOG_TAG, "onRetrievedTherapists = " + therapists.size());

		// The presenter's list replaces the adapter contents before the visibility is decided.
		therapistsAdapter.setItems(therapists);

		updateResultsVisibility();
	}

	void showNoResultsView() {
		ViewUtils.fadeIn(noResultsView);
	}

	void updateResultsVisibility() {
		hideProgressBar();
		if (!therapistsAdapter.isEmpty()) {
			// The list fades in only when it is hidden, so consecutive result sets do not replay
			// the animation.
			if (!therapistsList.isShown()) {
				ViewUtils.fadeIn(therapistsList);
			}

			noResultsView.setVisibility(View.GONE);
		}
		else {
			therapistsList.setVisibility(View.GONE);

			showNoResultsView();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Attached here and removed in onPause; the pairing keeps a single copy of the watcher,
		// since TextView keeps every listener added, duplicates included.
		searchInput.addTextChangedListener(searchTextWatcher);
		// Leftover text reopens the field. If the field is already open it is left as it is, so
		// the filters and the search text are kept.
		if (searchInput.getText().length() > 0 && !searchInput.isShown()) {
			toggleSearchBar();
		}

		// Chips are rebuilt on every resume from the current filtersConfig and search text.
		refreshFilterChips();

		if (pendingRefresh) {
			// The flag is cleared before loading, so each pending request causes one reload.
			pendingRefresh = false;
			showLoadingState();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		ViewUtils.hideKeyboard(getContext(), searchInput);
		// Detaching the watcher and cancelling the timer means no debounced search fires while the
		// screen is paused.
		searchInput.removeTextChangedListener(searchTextWatcher);

		if(searchTimer != null) {
			searchTimer.cancel();
			searchTimer = null;
		}
	}

	private void refreshFilterChips() {
		// Chips are always rebuilt from scratch, so their order follows the filters, then the
		// sort, then the search text.
		activeFiltersContainer.removeAllViews();

		boolean shouldShowFilterContainer = false;

		// add filters
		if (filtersConfig != null) {
			for (final TherapistsFilterOld filter : filtersConfig.getFilters()) {
				// Filters with no selection, or whose selection is the default option, get no
				// chip.
				if (filter.getSelectedOption() != null && !filter.getSelectedOption().isDefaultValue()) { // is a filter with a value
					addFilterChip(
							filter.getSelectedOption().getLabel(),
							view -> removeFilterChip(filter, view)
					);

					shouldShowFilterContainer = true;
				}
			}

			// add sort chip, if applicable
			TherapistsSortConfig sortConfig = filtersConfig.getTherapistsSortConfig();
			if (sortConfig != null
					&& sortConfig.getSelectedOption() != null
					&& !sortConfig.getSelectedOption().isDefaultValue()) { // is a sort with a value
				addFilterChip(
						sortConfig.getSelectedOption().getLabel(),
                        view -> removeSortChip(sortConfig, view)
				);
			}
		}

		// add search chip
		String searchText = searchInput.getText().toString();
		if (!searchText.isEmpty()) {
			addFilterChip(
					searchText,
                    this::removeSearchChip);

			shouldShowFilterContainer = true;
		}

		// hide/show the view
		if (activeFiltersContainer.getChildCount() > 0) {
			activeFiltersContainer.setVisibility(View.VISIBLE);
		}
		else {
			activeFiltersContainer.setVisibility(View.GONE);
		}
		// The container shows whenever any chip exists, but the summary shows only for filter or
		// search chips: with only a sort chip selected, the container is VISIBLE and
		// filterSummaryView is GONE.
		if(shouldShowFilterContainer) {
			filterSummaryView.setVisibility(View.VISIBLE);
		}
		else {
			filterSummaryView.setVisibility(View.GONE);
		}
	}
}
