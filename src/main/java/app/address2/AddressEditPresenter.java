/*
 * Sends the address update and the order update as separate network calls and reports each outcome
 * to the view. Each call goes through subscribeObservable with a SafeObjectTask. A thrown error
 * reports a null message, and a completed call is cast to a Retrofit Response. A 2xx response maps
 * to the success callback, and any other status maps to the failure callback with the message from
 * AppPlugin.getErrorMessage.
 */
package app.address2;

import com.renrinex.base.data.network.requests.AddAddressRequest;
import com.renrinex.base.data.network.requests.UpdateBookingRequest;
import com.renrinex.base.models.Address;
import com.renrinex.base.models.Order;

import retrofit2.Response;

import api.SafeObjectTask;

import app.log.AppLogger;

import app.startup.AppPlugin;

import presenter.BasePresenter;

class AddressEditPresenter extends BasePresenter<AddressEditView>
{
    private static final String TAG = "cm.f";

    AddressEditPresenter(AddressEditView view)
    {
        super(view);
    }

    void updateAddress(Address address)
    {
        // The address id selects the record to change, and AddAddressRequest carries the edited
        // fields.
        subscribeObservable(AppPlugin.getInstance().getService().updateAddress(address.getId(), new AddAddressRequest(address)), new SafeObjectTask() {
            @Override
            public void onError(Throwable e)
            {
                AppLogger.logException(TAG, "error while updating address", e);
                view.onAddressUpdateFailed(null);
            }

            @Override
            public void handleResult(Object result)
            {
                // The cast assumes the service returns a Retrofit Response, and any other result
                // throws ClassCastException.
                handleAddressResponse((Response) result);
            }

            public void handleAddressResponse(Response apiResponse)
            {
                // isSuccessful is true only for HTTP status codes 200 through 299.
                if (apiResponse.isSuccessful()) {
                    view.onAddressUpdated();
                } else {
                    view.onAddressUpdateFailed(AppPlugin.getInstance().getErrorMessage(apiResponse));
                }
            }
        });
    }

    void updateAppointmentAddress(Order order)
    {
        // addCancelledItems is applied to the object from deepCopy, and that object, not the
        // caller's order, is sent.
        Order orderCopy = order.deepCopy();
        orderCopy.addCancelledItems();
        subscribeObservable(AppPlugin.getInstance().getService().updateBooking(orderCopy.getId(), new UpdateBookingRequest(orderCopy)), new SafeObjectTask() {
            @Override
            public void onError(Throwable e)
            {
                AppLogger.logException(TAG, "error while updating appointment address", e);
                view.onAppointmentUpdateFailed(null);
            }

            @Override
            public void handleResult(Object result)
            {
                handleAppointmentResponse((Response) result);
            }

            public void handleAppointmentResponse(Response apiResponse)
            {
                if (apiResponse.isSuccessful()) {
                    view.onAppointmentUpdated();
                } else {
                    view.onAppointmentUpdateFailed(AppPlugin.getInstance().getErrorMessage(apiResponse));
                }
            }
        });
    }
}
