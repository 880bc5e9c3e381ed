/*
 * Turns address input into results for a LocationView. checkAddressValidation and checkLocation
 * ask the service to validate a chosen suggestion or a coordinate pair. Each shows the location on
 * a successful response with a body, otherwise a search fallback. searchAddresses fetches
 * suggestions for a term and shows them or an error. All three subscribe through the base
 * presenter, and only searchAddresses keeps its subscription so the next search can cancel it.
 */
package booking;

import android.util.Pair;

import com.renrinex.base.data.network.responses.CheckLocationResponse;
import com.renrinex.base.data.network.responses.GetAddressSuggestionsResponse;
import com.renrinex.base.models.AddressSuggestion;
import com.renrinex.base.models.Location;

import analytics.AnalyticsTracker;

import api.SafeObjectTask;

import app.log.AppLogger;

import app.resources3.StringResources;

import app.startup.AppPlugin;

import retrofit2.Response;

import presenter.BasePresenter;

class LocationPresenter extends BasePresenter<LocationView> {

    private static final String TAG = "bm.n";

    /**
     * Handle of the suggestion request in flight, replaced on every searchAddresses call.
     */
    private io.reactivex.disposables.Disposable addressRequest;

    LocationPresenter(LocationView view) {
        super(view);
    }

    /**
     * Parses an unsuccessful or empty response with the plugin; when that parse yields null the
     * view gets showSearch(null).
     */
    private void showSearchResult(Response response) {
        CheckLocationResponse checkLocationResponse = AppPlugin.getInstance().parseCheckLocation(response);
        view.showSearch(checkLocationResponse == null ? null : checkLocationResponse.getSearch());
    }

    void checkAddressValidation(AddressSuggestion suggestion) {
        // The suggestion's id and source identify the address to the service. A network failure
        // ends in showSearch(null) with no analytics event.
        subscribeObservable(AppPlugin.getInstance().getService().validateLocation(suggestion.getId(), suggestion.getSource()), new SafeObjectTask() {
            @Override
            public void onError(Throwable error) {
                AppLogger.logException(TAG, "error while checking address validation", error);
                view.showSearch(null);
            }

            @Override
            public void handleResult(Object result) {
                // Casts and hands off to the typed overload below.
                handleResult((Response) result);
            }

            public void handleResult(Response response) {
                Location location = null;
                // A location is shown only when isSuccessful() is true and body() is non-null. Every other
                // response falls back to search.
                if (response.isSuccessful() && response.body() != null) {
                    location = new Location((CheckLocationResponse) response.body());
                    view.showLocation(location);
                } else {
                    showSearchResult(response);
                }

                // Tracked for both outcomes. success reflects isSuccessful alone, while lat and
                // lng are null whenever no location was built.
                AnalyticsTracker.getInstance().trackEvent(StringResources.eventAddressChecked,
                        Pair.create("category", "Booking"),
                        Pair.create("resultSource", suggestion.getSource()),
                        Pair.create("result_id", suggestion.getId()),
                        Pair.create("address", suggestion.getDescription()),
                        Pair.create("success", response.isSuccessful()),
                        Pair.create("lat", location != null ? location.getLat() : null),
                        Pair.create("lng", location != null ? location.getLng() : null)
                );
            }
        });
    }

    void checkLocation(double lat, double lng) {
        // Coordinates are joined as text, e.g. lat 52.37 and lng 4.89 become "52.37,4.89". Unlike
        // the suggestion check, no analytics event is tracked.
        subscribeObservable(AppPlugin.getInstance().getService().validateLatLngLocation(lat + "," + lng), new SafeObjectTask() {
            @Override
            public void onError(Throwable error) {
                AppLogger.logException(TAG, "error while checking location " + lat + "," + lng, error);
                view.showSearch(null);
            }

            @Override
            public void handleResult(Object result) {
                handleResult((Response) result);
            }

            public void handleResult(Response response) {
                // Same rule as the suggestion check: only a successful response with a body yields
                // a location.
                if (response.isSuccessful() && response.body() != null) {
                    Location location = new Location((CheckLocationResponse) response.body());
                    view.showLocation(location);
                } else {
                    showSearchResult(response);
                }
            }
        });
    }

    void searchAddresses(String term) {
        // The term is tracked before any request is made, so it is recorded even when the request
        // later fails.
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventAddressSearched,
                Pair.create("category", "Booking"),
                Pair.create("term", term)
        );

        // The previous request is cancelled and its handle goes to addDisposable before the field is
        // overwritten, so a late response cannot replace newer suggestions. On the first call the
        // field is still null.
        if (addressRequest != null) {
            addressRequest.dispose();
        }
        addDisposable(addressRequest);
        addressRequest = subscribeObservable(AppPlugin.getInstance().getService().searchAddressSuggestions(term), new SafeObjectTask() {
            @Override
            public void onError(Throwable error) {
                AppLogger.logException(TAG, "error while getting address suggestions", error);
                // A network failure passes null as the error, while an unsuccessful response
                // passes the code parsed from it below.
                view.showSuggestionsError(null);
            }

            @Override
            public void handleResult(Object result) {
                handleResult((Response) result);
            }

            public void handleResult(Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    view.showSuggestions(((GetAddressSuggestionsResponse) response.body()).getAddresses());
                } else {
                    view.showSuggestionsError(AppPlugin.getInstance().parseErrorCode(response));
                }
            }
        });
    }
}
