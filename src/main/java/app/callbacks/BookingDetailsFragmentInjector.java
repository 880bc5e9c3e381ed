package app.callbacks;

import app.booking3.BookingDetailsFragment;

/**
 * Fills a BookingDetailsFragment's injected fields; the nested factory creates new injectors.
 */
public interface BookingDetailsFragmentInjector {

    public void inject(BookingDetailsFragment fragment);

    public interface Factory {
        BookingDetailsFragmentInjector create();
    }
}
