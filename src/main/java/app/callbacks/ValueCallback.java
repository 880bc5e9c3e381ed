package app.callbacks;

import app.booking3.BookingDetailsFragment;

/**
 * Callback handed a BookingDetailsFragment; the nested provider creates new callback instances.
 */
public interface ValueCallback {

    public void onResult(BookingDetailsFragment fragment);

    public interface ValueCallbackProvider {
        ValueCallback create();
    }
}
