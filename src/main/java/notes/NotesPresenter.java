/*
 * Sends an edited Order to the booking update service and reports the outcome to the NotesView
 * passed in at construction. saveNotes subscribes the updateBooking call through the BasePresenter
 * helper; a thrown error is logged and reported with a null message, while a completed response is
 * split on isSuccessful.
 */
package notes;

import androidx.annotation.NonNull;

import com.renrinex.base.data.network.requests.UpdateBookingRequest;
import com.renrinex.base.models.Order;

import api.SafeObjectTask;
import retrofit2.Response;
import app.log.AppLogger;
import presenter.BasePresenter;
import app.startup.AppPlugin;

class NotesPresenter extends BasePresenter {

    private static final String TAG = "zm.d";

    NotesPresenter(@NonNull NotesView view) {
        super(view);
    }

    void saveNotes(Order order) {
        subscribeObservable(AppPlugin.getInstance().getService().updateBooking(order.getId(), new UpdateBookingRequest(order)), new SafeObjectTask() {
            @Override
            public void onError(Throwable e) {
                // Passes null since no server response exists to read an error from.
                AppLogger.logException(TAG, "error while updating appointment notes", e);
                ((NotesView) NotesPresenter.this.view).showSaveError(null);
            }

            @Override
            public void handleResult(Object result) {
                // The result is cast to a retrofit Response, so an HTTP error status arrives here
                // rather than in onError: a 404 reply reaches handleResponse with isSuccessful
                // false, while 200 to 299 counts as success.
                handleResponse((Response) result);
            }

            public void handleResponse(Response response) {
                // When isSuccessful() is false, the shown message comes from AppPlugin's getErrorMessage for
                // this response.
                if (response.isSuccessful()) {
                    ((NotesView) NotesPresenter.this.view).showSuccess();
                } else {
                    ((NotesView) NotesPresenter.this.view).showSaveError(AppPlugin.getInstance().parseErrorCode(response));
                }
            }
        });
    }

}
