/*
 * Shows a therapist's rating summary above a paged list of individual ratings. onViewCreated reads
 * the therapist and optional theme from the arguments, bindHeader fills the per-star counts and
 * percentages and sets up the list, and loadMoreIfNeeded starts the first load. Every load goes
 * through refreshRatings to RatingsPresenter, and its result comes back through showRatings or
 * showError. onScrolled asks for the next page at the end of the list. The filter dialog's
 * listener rewrites treatmentFilter and sortingOrder and restarts paging.
 */
package ratings2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrinex.base.models.Theme;
import com.renrinex.base.models.Therapist;
import com.mivobex.R;
import com.mivobex.data.ConfigProvider;
import com.mivobex.ui.features.booking.therapists.details.ratings.filters.sorting.TherapistRatingsSortingOrder;
import com.mivobex.ui.features.booking.therapists.details.ratings.filters.treatment.TreatmentFilter;

import ratings3.TherapistRatingsFilterDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.fragment.ext.ThemeColorUtils;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.RecyclerDetailBinding;
import ui.decoration.DividerItemDecoration;
import analytics.AnalyticsTracker;
import optionsdialog.BaseBottomSheetDialogFragment;

public class TherapistRatingsFragment extends BaseSupportScreenFragment<RecyclerDetailBinding, Void, RatingsPresenter> implements RatingsView {
    private Therapist therapist;
    private Theme theme;

    TreatmentFilter treatmentFilter;
    /**
     * Package-private, like treatmentFilter, so SortingFilterListener can replace it. Every load
     * reads both values.
     */
    TherapistRatingsSortingOrder sortingOrder = TherapistRatingsSortingOrder.MOST_POSITIVE;

    /**
     * Lives on the fragment rather than the view. Rows are appended by showRatings and cleared by
     * SortingFilterListener.
     */
    RatingsAdapter ratingsAdapter;

    public static TherapistRatingsFragment newInstance(Therapist therapist, Theme theme) {
        TherapistRatingsFragment therapistRatingsFragment = new TherapistRatingsFragment();

        Bundle args = new Bundle();
        args.putParcelable("argument_therapist", therapist);

        // A null theme is not stored, so onViewCreated checks for the key before reading it.
        if(theme != null) {
            args.putParcelable("argument_theme", theme);
        }

        therapistRatingsFragment.setArguments(args);

        return therapistRatingsFragment;
    }

    /**
     * Computes the percentage for each rating while taking into account the fact that the sum of the percentages has to be
     * 100%
     *
     * @param nbRatingsPerStar Array of sizes representing each star count
     * @param nbRatings Number of ratings
     */
    private List computeRatingPercentages(int[] nbRatingsPerStar, int nbRatings) {
        // Build unit buckets to track the remainder amount
        int nbStars = nbRatingsPerStar.length;
        // Each bucket keeps its star index so the original order can be restored after sorting by
        // remainder.
        List<PercentageBucket> buckets = new ArrayList<>();
        int summedPercentage = 0;
        for(int star = 0; star < nbStars; star++) {
            // Store the base percentage and keep track of the remainder
            double percentage = nbRatings > 0 ? (float)((float) nbRatingsPerStar[star] * 100) / nbRatings : 0;
            // Flooring keeps the whole percent, and the dropped fraction is stored as the bucket's
            // remainder.
            int percentageBase = (int) Math.floor(percentage);
            summedPercentage += percentageBase;
            buckets.add(new PercentageBucket(star, percentageBase, percentage - percentageBase));
        }

        // Distribute the remaining units in the buckets having the biggest remainder
        Collections.sort(buckets,(a, b) -> Double.compare(b.remainder, a.remainder));
        // With {1,1,1,0,0} and 3 ratings, the first three buckets get 33 each with a remainder of
        // about 0.333. The sum is 99, so one unit is missing, and the stable sort keeps index 0
        // first among equal remainders, giving 34, 33, 33, 0, 0. With no ratings, every bucket
        // stays 0.
        int nbMissingUnits = nbRatings > 0 ? Math.abs(100 - summedPercentage) : 0;
        for(int i = 0; i < nbMissingUnits; i++) {
            // The guard stops at the number of buckets when more units are missing than there are
            // stars.
            if (i < buckets.size()) {
                ((PercentageBucket) buckets.get(i)).percent++;
            }
        }

        // Put the buckets back into the original order
        Collections.sort(buckets,(a, b) -> a.index - b.index);

        // Recontextualize the data for the callee
        List percentages = new ArrayList();
        // Once back in star order, only the whole percents are returned, as Integer values.
        Iterator percentageIterator = buckets.iterator();
        while(percentageIterator.hasNext()) {
            PercentageBucket bucket = (PercentageBucket) percentageIterator.next();
            percentages.add(bucket.percent);
        }
        return percentages;
    }

    private void bindHeader() {
        binding.eighthText.setText(getString(R.string.retail_rating_header_rating, therapist.getFormattedRating()));
        int nbRatings = therapist.getNbRatings();
        binding.fifthText.setText(getResources().getQuantityString(R.plurals.n_reviews_plural, nbRatings, nbRatings));

        // Counts are in star order, with index 0 holding one-star ratings. Both TextView arrays
        // below follow the same order, so position i in each is the (i+1)-star row.
        final int[] nbRatingsPerColumn = {
            therapist.getRatingCountFor(1),
            therapist.getRatingCountFor(2),
            therapist.getRatingCountFor(3),
            therapist.getRatingCountFor(4),
            therapist.getRatingCountFor(5),
        };

        List percentages = computeRatingPercentages(nbRatingsPerColumn, nbRatings);
        TextView[] nbRatingsCounters =
        {
                binding.sixthText,
                binding.eleventhText,
                binding.ninthText,
                binding.thirdText,
                binding.firstText,
        };

        TextView[] percentageCounters =
        {
                binding.seventhText,
                binding.twelfthText,
                binding.tenthText,
                binding.fourthText,
                binding.secondText,
        };

        // Fixed at 5, matching the length of all three arrays and of the percentage list.
        for(int i = 0; i < 5; i++) {
            nbRatingsCounters[i].setText(String.valueOf(nbRatingsPerColumn[i]));
            percentageCounters[i].setText(getString(R.string.retail_rating_header_percentage, percentages.get(i)));
        }

        // Created once per fragment instance, so a rebuilt view reuses the loaded rows and
        // loadMoreIfNeeded skips reloading them.
        if (ratingsAdapter == null) {
            ratingsAdapter = new RatingsAdapter();
        }

        // Nested scrolling is off. More pages are requested through onScrolled, which takes a
        // scroll position from its caller.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.horizontal_divider_drawable));
        binding.recyclerView.setAdapter(ratingsAdapter);

        // The filter button (bound as backButton) is shown only when promoted reviews are enabled,
        // although its click handler is set either way.
        if (ConfigProvider.getInstance().isPromotedReviewsEnabled()) {
            binding.backButton.setVisibility(View.VISIBLE);
        }

        binding.backButton.setOnClickListener(v -> onFilterClick(v));

        // Without a theme, both progress bars keep their default look.
        if (theme != null) {
            ThemeColorUtils.applyThemeToProgressBar(binding.secondProgress, theme);
            ThemeColorUtils.applyThemeToProgressBar(binding.firstProgress, theme);
        }
    }

    @Override
    protected RatingsPresenter createPresenter() {
        return new RatingsPresenter(this);
    }

    @Override
    protected RecyclerDetailBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RecyclerDetailBinding.inflate(inflater, container, false);
    }

    public void loadMoreIfNeeded() {
        // Loads the first page only when the list is empty and promoted reviews are enabled.
        // Otherwise nothing loads here, for example when the view is rebuilt and rows are already
        // present.
        if(ratingsAdapter != null && ratingsAdapter.getItemCount() == 0 && ConfigProvider.getInstance().isPromotedReviewsEnabled()) {
            refreshRatings(false);
        }
    }

    public void onScrolled(int currentY) {
        // Does nothing when the fragment is inactive or the list has no rows yet.
        if (!this.isActive() || binding.recyclerView.getChildCount() <= 0) {
            return;
        }
        // Compute the height of the end of the list plus the padding
        // If the scroll is big enough that the list ends are aligned,
        // then load more ratings

        final View lastRow = binding.recyclerView.getChildAt(binding.recyclerView.getChildCount() -
                1);
        // trailing is how far the last row's bottom lies past currentY plus the vertical margin.
        // With bottom 1200, margin 16 and currentY 1100 it is 84, so nothing loads, while currentY
        // 1184 gives 0 and starts a load.
        final int trailing = lastRow.getBottom() - (currentY +
                getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin));
        // hasMoreRatings is false while a page is loading, so repeated scroll events during a
        // request start no second load.
        if(trailing <= 0 && presenter.hasMoreRatings()) {
            refreshRatings(true);
        }
    }

    final void refreshRatings(boolean keepCurrentContent) {
        // Without a therapist, for example when the argument was missing, nothing is requested.
        if (therapist != null) {
            // A full reload shows the main progress bar only if a request will be made. A paging
            // load shows the container instead, and showRatings and showError hide both again.
            binding.secondProgress.setVisibility(!keepCurrentContent && presenter.hasMoreRatings() ? View.VISIBLE : View.GONE);
            binding.container.setVisibility(keepCurrentContent ? View.VISIBLE : View.GONE);
            // treatmentFilter must already be set, as onViewCreated ensures, because the presenter
            // reads its treatment id.
            presenter.loadRatings(therapist.getId(), treatmentFilter, sortingOrder);
        }
    }

    @Override
    public void showRatings(List ratings) {
        binding.secondProgress.setVisibility(View.GONE);
        binding.container.setVisibility(View.GONE);
        // Rows are appended. Replacing the list on a filter change relies on the caller clearing
        // the adapter first, as SortingFilterListener does.
        ratingsAdapter.addItems(ratings);
    }

    @Override
    public void showError(String message) {
        binding.secondProgress.setVisibility(View.GONE);
        binding.container.setVisibility(View.GONE);
        // message is null when the request failed outright. The snackbar action leads to
        // onErrorRetryClick.
        showSnackbarAction(message, v -> onErrorRetryClick(v));
    }

    private void onErrorRetryClick(View v) {
        // Taps that arrive after the fragment stops being active are ignored.
        if (isActive()) {
            refreshRatings(false);
        }
    }

    @Override
    protected int getScreenNameRes() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();

        // getArguments() must be non-null, so the fragment has to be built through newInstance.
        therapist = args.getParcelable("argument_therapist");

        // The key is present only when newInstance received a theme. Otherwise theme stays null
        // and theming is skipped.
        if (args.containsKey("argument_theme")) {
            theme = args.getParcelable("argument_theme");
        }

        // A filter is created only when none is set, so one chosen earlier on this fragment
        // instance survives a rebuilt view.
        if (treatmentFilter == null) {
            treatmentFilter = TreatmentFilter.createDefault(getContext());
        }

        // The header must be bound first, because it creates the adapter that loadMoreIfNeeded
        // checks.
        bindHeader();
        loadMoreIfNeeded();
    }

    /**
     * When the user clicks the filter button.
     */
    private void onFilterClick(View v) {
        // Opens the dialog with the current filter, sort order and theme. SortingFilterListener
        // writes the result back into this fragment's fields.
        BaseBottomSheetDialogFragment fragment = TherapistRatingsFilterDialog.newInstance(therapist.getTreatments(), treatmentFilter, sortingOrder, theme);
        fragment.setCallback(new SortingFilterListener(this));
        fragment.showSafely(getParentFragmentManager());

        AnalyticsTracker.getInstance().trackEvent(R.string.event_therapist_reviews_filter_click);
    }
}
