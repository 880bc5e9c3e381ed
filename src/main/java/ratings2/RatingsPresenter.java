/*
 * Loads a therapist's ratings page by page and hands each page, or an error, to the RatingsView.
 * The fields hold the paging state. offset grows by PAGE_SIZE after each successful page, and
 * hasMore turns false once a page comes back short. request holds the running subscription, so
 * hasMoreRatings reports false while a load is under way. reset() rewinds offset and hasMore
 * before a new filter is applied.
 */
package ratings2;

import api.SafeObjectTask;
import app.log.AppLogger;
import app.startup.AppPlugin;
import com.renrinex.base.data.network.responses.therapists.GetTherapistRatingsResponse;
import com.mivobex.ui.features.booking.therapists.details.ratings.filters.sorting.TherapistRatingsSortingOrder;
import com.mivobex.ui.features.booking.therapists.details.ratings.filters.treatment.TreatmentFilter;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;
import presenter.BasePresenter;

public class RatingsPresenter extends BasePresenter {

    private static final String TAG = "fo.g";

    /**
     * Number of ratings asked for per request. It is also the step for offset and the size below
     * which a page counts as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private Disposable request;
    private boolean hasMore = true;
    private int offset = 0;


    RatingsPresenter(RatingsView view) {
        super(view);
    }

    public boolean hasMoreRatings() {
        // False while a request is running and false once the last page has arrived. The fragment
        // checks it before starting scroll-driven loads.
        return request == null && hasMore;
    }

    public void loadRatings(long therapistId, TreatmentFilter treatmentFilter,
    TherapistRatingsSortingOrder sortingOrder) {
        if (hasMore) {
            // Any earlier request goes to cancelSubscription before the field is overwritten with
            // the new one.
            cancelSubscription(request);
            // A treatment id of zero or less means no treatment filter and is sent as null. offset
            // and PAGE_SIZE select the page, so the third successful call after reset asks for
            // items 20 to 29.
            request = subscribeObservable(AppPlugin.getInstance().getService().getTherapistReviews
                    (therapistId, treatmentFilter.getTreatmentId() > 0 ? treatmentFilter.getTreatmentId() : null, sortingOrder.getSortKey(),
                            offset, PAGE_SIZE), new SafeObjectTask() {
                @Override
                public void onError(Throwable throwable) {
                    AppLogger.logException(TAG, "error while retrieving therapists", throwable);
                    ((RatingsView) RatingsPresenter.this.view).showError(null);
                    // Clearing request lets hasMoreRatings report true again, so a retry can
                    // start. offset and hasMore stay unchanged.
                    request = null;
                }

                @Override
                public void handleResult(Object response) {
                    handleResponse((Response) response);
                }

                public void handleResponse(Response response) {
                    // Cleared first, so both the success branch and the failure branch leave no
                    // request marked as running.
                    request = null;

                    final GetTherapistRatingsResponse responseData = (GetTherapistRatingsResponse) response.body();
                    if (response.isSuccessful()
                            && responseData != null) {

                        // A short page, such as 7 of 10, marks the end. A full page of 10 leaves
                        // hasMore true, so a total that is an exact multiple of 10 costs one more
                        // request that returns no items.
                        if (responseData.getRatings()
                                .size() < PAGE_SIZE) {
                            hasMore = false;
                        }

                        // offset moves by the page size, not by the count received. Once hasMore
                        // is false, no load uses it again until reset.
                        offset += PAGE_SIZE;

                        ((RatingsView) RatingsPresenter.this.view).showRatings(responseData.getRatings());
                    } else {
                        ((RatingsView) RatingsPresenter.this.view).showError(AppPlugin.getInstance()
                                .parseErrorCode(response));
                    }
                }
            });
        }
    }

    /**
     * Resets paging so the next load starts from the first page.
     */
    public void reset() {
        // request is left as is, so hasMoreRatings stays false until a running load finishes.
        offset = 0;
        hasMore = true;
    }
}
