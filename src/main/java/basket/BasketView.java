package basket;

import com.renrinex.base.data.network.responses.basket.AppointmentContext;

/**
 * Basket screen contract. The minimum and maximum duration warnings share one block, which
 * hideDurationWarning hides.
 */
public interface BasketView {

    void finishLoading();

    void hideDurationWarning();

    void showBasketEmpty();

    void showBasketItems();

    void showAppointmentContext(AppointmentContext context);

    void showAddButton();

    void close();

    void showConfirmation();

    void hideAddButton();

    void showMaxDurationWarning();

    void showMinDurationWarning();

    void startLoading();

    void trackCheckoutClick();

    void setCheckoutEnabled(boolean enabled);
}
