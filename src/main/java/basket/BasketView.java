package basket;

import com.renrinex.base.data.network.responses.basket.AppointmentContext;

/**
 * Basket screen contract. The loading, add button and booking error states come as show/hide
 * pairs.
 */
public interface BasketView {

    void showLoading();

    void hideLoading();

    void showBasketEmpty();

    void showBasketItems();

    void showAppointmentContext(AppointmentContext context);

    void showAddButton();

    void close();

    void showConfirmation();

    void hideAddButton();

    void showBookingError();

    void hideBookingError();

    void startLoading();

    void trackCheckoutClick();

    void setCheckoutEnabled(boolean enabled);
}
