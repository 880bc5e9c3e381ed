package slotselection;

import com.renrinex.base.models.timeslots.Slot;

import java.util.List;

/**
 * Callbacks to the screen for loaded slots, loading state and the user's selection; slotList is a
 * raw List.
 */
public interface SlotsView {
    /**
     * Slots were loaded
     *
     * @param slotList
     */
    void onSlotsLoaded(List slotList);

    /**
     * Whether loading should be displayed
     *
     * @param shouldDisplay
     */
    void setLoading(boolean shouldDisplay);

    /**
     * A slot was selected by user
     *
     * @param selectedSlot
     */
    void onSlotSelected(Slot selectedSlot);
}
