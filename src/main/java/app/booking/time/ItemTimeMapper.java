/*
 * Maps each item to its ItemTime for one fixed start date, so it can be passed to Stream.map in
 * updateBookingPricing.
 */
package app.booking.time;

import com.renrinex.base.data.network.requests.ItemTime;
import com.renrinex.base.models.Item;

import java.util.Date;
import java.util.function.Function;

public final class ItemTimeMapper implements Function<Item, ItemTime> {

    /**
     * Start time shared by every item this mapper converts.
     */
    public final Date date;

    public ItemTimeMapper(Date date) {
        this.date = date;
    }


    @Override
    public ItemTime apply(Item item) {
        return EditBookingTimePresenter.toItemTime(date, item);
    }
}
