package booking2;

/**
 * The therapist filter's callbacks: a filter option was chosen (its filter key and option key), or
 * the filter finished loading.
 */
public interface BookingCallbacks {
    void onFilterSelected(String filterKey, String selectedOptionKey);

    void onFinished();
}
