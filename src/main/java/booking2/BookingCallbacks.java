package booking2;

/**
 * A booking flow ends either with an error, carrying a title and a message, or with onFinished.
 */
public interface BookingCallbacks {
    void showError(String title, String message);

    void onFinished();
}
