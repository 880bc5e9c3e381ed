/*
 * Sends the delete and update requests for one address through AppPlugin's service and maps each
 * outcome to exactly one AddressEditView callback. Transport errors are logged and reported with a
 * null message. Responses go to the success callback when isSuccessful, and otherwise to the
 * matching error callback with the message AppPlugin extracts from the response. Both methods
 * subscribe through subscribeObservable with a SafeObjectTask and share the same shape.
 */
package app.address.edit;

import api.SafeObjectTask;

import app.log.AppLogger;
import app.startup.AppPlugin;

import com.renrinex.base.data.network.requests.AddAddressRequest;
import com.renrinex.base.models.Address;

import retrofit2.Response;

import presenter.BasePresenter;

class AddressEditPresenter extends BasePresenter<AddressEditView> {
  private static final String TAG = "";

  AddressEditPresenter(AddressEditView view) {
    super(view);
  }

  /**
   * The request uses only the address id; the rest of the object is ignored.
   */
  void deleteAddress(Address address) {
    subscribeObservable(
        AppPlugin.getInstance()
            .getService()
            .deleteAddress(address.getId()),
        new SafeObjectTask<Response>() {

          @Override public void onError(Throwable e) {
            AppLogger.logException(TAG, "error while deleting address", e);
            view.showDeleteError(null);
          }

          @Override public void handleResult(Response result) {
            handleResponse(result);
          }

          void handleResponse(Response response) {
            // Any non-2xx response counts as a failed delete, whatever its body.
            if (response.isSuccessful()) {
              view.onAddressDeleted();
            } else {
              view.showDeleteError(AppPlugin.getInstance().getErrorMessage(response));
            }
          }
        });
  }

  void updateAddress(Address address) {
    subscribeObservable(
        AppPlugin.getInstance()
            .getService()
            .updateAddress(address.getId(), new AddAddressRequest(address)),
        new SafeObjectTask<Response>() {

          @Override public void onError(Throwable e) {
            AppLogger.logException(TAG, "error while updating address", e);
            view.onAddressUpdateError(null);
          }

          @Override public void handleResult(Response result) {
            handleResponse(result);
          }

          void handleResponse(Response response) {
            if (response.isSuccessful()) {
              view.onAddressUpdated();
            } else {
              view.onAddressUpdateError(AppPlugin.getInstance().getErrorMessage(response));
            }
          }
        });
  }
}
