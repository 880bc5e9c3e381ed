/*
 * Stores a product basket for one booking together with the time it was saved, so that it is
 * reused only for that booking and only within a time window.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class StoredEcomBasket {

    /**
     * 3 * 3600000 is computed in int, fits without overflow, and gives 10,800,000 ms.
     */
    private static final long STORED_BASKET_VALIDATION_THRESHOLD = 3 * 3600000; // 3 hours

    @Expose
    @SerializedName("bookingId")
    private final long bookingId;

    @Expose
    @SerializedName("basket")
    private final List<EcomProduct> basket;

    @Expose
    @SerializedName("updatedAt")
    private final Date updatedAt;

    public StoredEcomBasket(long bookingId, List<EcomProduct> basket) {
        this.bookingId = bookingId;
        this.basket = basket;
        updatedAt = new Date();
    }

    /**
     * Valid only for the same booking id and while the basket's age is strictly below the
     * threshold; a basket saved at time t passes at t + 10,799,999 ms and fails at t + 10,800,000
     * ms.
     */
    public boolean isStillValid(long bookingId) {
        return this.bookingId == bookingId &&
                new Date().getTime() - updatedAt.getTime() < STORED_BASKET_VALIDATION_THRESHOLD;
    }

    public List<EcomProduct> getBasket() {
        return basket;
    }
}
