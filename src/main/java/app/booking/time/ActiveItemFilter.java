/*
 * Stream predicate that keeps only items that are not cancelled and are products.
 */
package app.booking.time;

import com.renrinex.base.models.Item;

import java.util.function.Predicate;

public final class ActiveItemFilter implements Predicate<Item> {


    @Override
    public boolean test(Item t) {
        return EditBookingTimePresenter.isActiveItem(t);
    }
}
