/*
 * Receives the filter dialog's choice for a TherapistRatingsFragment. While that fragment is
 * active, it stores the new treatment filter and sort order, empties the list, rewinds paging and
 * reloads from the first page, then logs the submit event.
 */
package ratings2;

import com.mivobex.R;
import com.mivobex.ui.features.booking.therapists.details.ratings.filters.sorting.TherapistRatingsSortingOrder;
import com.mivobex.ui.features.booking.therapists.details.ratings.filters.treatment.TreatmentFilter;

import ratings3.TherapistRatingsFilterDialog;

import analytics.AnalyticsTracker;

class SortingFilterListener extends TherapistRatingsFilterDialog.FilterSelectionListener {
    final TherapistRatingsFragment fragment;

    SortingFilterListener(TherapistRatingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFiltersSelected(TreatmentFilter filter, TherapistRatingsSortingOrder sortingOrder) {
        // Choices that arrive after the fragment is no longer active are dropped.
        if(fragment.isActive()) {
            fragment.treatmentFilter = filter;
            fragment.sortingOrder = sortingOrder;
            fragment.ratingsAdapter.clearItems(); // clear the list
            // reset must run before refreshRatings. Without it, a fully loaded list would keep
            // hasMore false and the reload would do nothing, or paging would resume from the old
            // offset.
            fragment.presenter.reset();
            fragment.refreshRatings(false); // load ratings for newly selected filters + sorting order

            AnalyticsTracker.getInstance().trackEvent(R.string.event_therapist_reviews_filter_submit);
        }
    }
}
