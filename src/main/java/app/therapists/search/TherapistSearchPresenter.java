/*
 * Runs therapist searches for an order and passes the results or an error to TherapistSearchView.
 * Each call disposes any search still in flight. It then picks a period search when the order has
 * no start time, or a time search when it has one. The new subscription is kept in
 * searchDisposable and also registered with BasePresenter through addDisposable. The callbacks
 * clear searchDisposable when they finish, and a successful response stores its list in
 * therapists.
 */
package app.therapists.search;

import com.renrinex.base.data.network.requests.SearchTherapistsForPeriodRequest;
import com.renrinex.base.data.network.requests.SearchTherapistsForTimeRequest;
import com.renrinex.base.data.network.responses.therapists.GetTherapistsResponse;
import com.renrinex.base.models.Location;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.TherapistsFiltersConfig;
import com.mivobex.ui.features.booking.therapists.search.dates.TherapistSearchDate;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import java.util.List;

import api.SafeObjectTask;
import app.log.AppLogger;
import app.startup.AppPlugin;
import retrofit2.Response;
import presenter.BasePresenter;

public class TherapistSearchPresenter extends BasePresenter
{
	//
	// model
	//

	private final static String TAG = "lo.c";

	private Disposable searchDisposable;

	private int offset = 0;

	private List therapists;

	//
	// public methods
	//

	public TherapistSearchPresenter(TherapistSearchView therapistSearchView)
	{
		super(therapistSearchView);
	}

	public void searchTherapists(Order order, String searchTerm, TherapistsFiltersConfig config,
							   String context, TherapistSearchDate date, String sortBy, final boolean firstPage)
	{
		// A still-running previous search is disposed before the field is replaced. The field
		// is null once the earlier search has finished.
		if (searchDisposable != null)
		{
			searchDisposable.dispose();
		}

		Single<Response<GetTherapistsResponse>> request;

		// Without a start time the search covers a date range; a null date falls back to
		// NEXT_WEEK, whose start and end dates bound the request.
		if (order.getStartsAt() == null)
		{
			if (date == null)
			{
				date = TherapistSearchDate.NEXT_WEEK;
			}

			request = AppPlugin.getInstance().getService().searchTherapistsByPeriod(
					new SearchTherapistsForPeriodRequest(new Location(order), searchTerm, date.getStartDate(),
							date.getEndDate(), order.getTimezone(), sortBy, context, config));
		}
		else
		{
			request = AppPlugin.getInstance().getService().searchTherapistsByTime(new SearchTherapistsForTimeRequest(order, sortBy, context, config));
		}

		searchDisposable = subscribeObservable(request, new
				SafeObjectTask<Response<GetTherapistsResponse>>()
				{
					@Override
					public void onError(Throwable e)
					{
						AppLogger.logException(TAG, "error while retrieving therapists", e);

						((TherapistSearchView) view).showSearchError(null);

						// Cleared on both outcomes, so the next search has nothing to
						// dispose.
						searchDisposable = null;
					}

					@Override
					public void handleResult(Response<GetTherapistsResponse> result)
					{
						searchDisposable = null;

						// The error shown comes from AppPlugin's parseErrorCode for the response.
						if (!result.isSuccessful() || result.body() == null)
						{
							((TherapistSearchView) view).showSearchError(AppPlugin.getInstance().parseErrorCode(result));
						}
						else
						{
							final GetTherapistsResponse response = result.body();

							therapists = response.getTherapists();

							// A first page is capped at 20 rows: 35 results show 20, and 12
							// results show all 12. Later pages pass the whole returned list. The
							// capped list is a subList view over the stored therapists.
							if (firstPage)
							{
								offset = 0;

								((TherapistSearchView) view).showTherapists(
										therapists.subList(0, Math.min(therapists.size(), 20)), response
												.getTimeSearchNudge());
							}
							else
							{
								((TherapistSearchView) view).showTherapists(therapists, response.getTimeSearchNudge());
							}
						}
					}
				});
		// Also handed to BasePresenter through addDisposable, besides being kept in the field for
		// the next search to cancel.
		addDisposable(searchDisposable);
	}
}
