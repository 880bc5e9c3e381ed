/*
 * Runs the two network steps behind the delivery categories screen and reports each outcome to the
 * view. checkLocation validates the order's coordinates and hands back currency, timezone, service
 * area, city and country ids. The view then calls loadCategories with the same order, which
 * fetches the categories for the order's service area and city. Both requests go through
 * subscribeObservable on the base presenter, and each callback here ends in a single view call
 * carrying data, a message or null.
 */
package app.categories;

import com.renrinex.base.data.network.responses.CheckLocationResponse;
import com.renrinex.base.data.network.responses.category.GetCategoriesResponse;
import com.renrinex.base.models.Order;

import api.SafeObjectTask;

import app.log.AppLogger;

import app.startup.AppPlugin;

import retrofit2.Response;

import presenter.BasePresenter;

/**
 * A request counts as failed when resp.isSuccessful() is false or resp.body() is null. Those cases send the
 * message from getErrorMessage; a thrown error sends null.
 */
class CategoriesPresenter extends BasePresenter<DeliveryCategoriesView> {

  /**
   * Tag passed to AppLogger with each logged exception.
   */
  private static final String TAG = "aq.f";

  CategoriesPresenter(DeliveryCategoriesView view) {
    super(view);
  }

  void loadCategories(Order order) {
    subscribeObservable(
        AppPlugin.getInstance().getService().getCategoriesForCity(order.getServiceAreaId(),
            order.getCityId()), new SafeObjectTask<Response<GetCategoriesResponse>>() {
          @Override
          public void onError(Throwable error) {
            AppLogger.logException(TAG, "error while retrieving categories", error);
            view.showCategoriesError(null);
          }

          @Override
          public void onSuccess(Response<GetCategoriesResponse> resp) {
            if (!resp.isSuccessful() || resp.body() == null) {
              view.showCategoriesError(AppPlugin.getInstance().getErrorMessage(resp));
            } else {
              // The body was checked for null just above, so this dereference only runs on a
              // non-null body.
              view.showCategories(resp.body()
                  .getCategories());
            }
          }
        });
  }

  void checkLocation(Order order) {
    // The coordinates are sent as one "lat,lng" string built by concatenation; for example lat
    // 40.5 and lng -3.7 give "40.5,-3.7".
    subscribeObservable(AppPlugin.getInstance().getService().validateLatLngLocation(
        order.getLat() + "," + order.getLng()
    ), new SafeObjectTask<Response<CheckLocationResponse>>() {
      @Override
      public void onError(Throwable error) {
        AppLogger.logException(TAG, "error while checking location", error);
        view.showLocationError(null);
      }

      @Override
      public void onSuccess(Response<CheckLocationResponse> resp) {
        if (!resp.isSuccessful() || resp.body() == null) {
          view.showLocationError(AppPlugin.getInstance().getErrorMessage(resp));
        } else {
          CheckLocationResponse checkLocation = resp.body();

          // Arguments follow the order onLocationVerified declares: currency id, city timezone,
          // service area id, city id, country id. All five are strings, so swapping two would
          // compile and pass the wrong ids.
          view.onLocationVerified(
              checkLocation.getCurrency().getId(),
              checkLocation.getCity().getTimezone(),
              checkLocation.getServiceArea().getId(),
              checkLocation.getCity().getId(),
              checkLocation.getCountry().getId()
          );
        }
      }
    });
  }
}
