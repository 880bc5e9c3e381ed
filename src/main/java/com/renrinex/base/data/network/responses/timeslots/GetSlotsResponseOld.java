/*
 * Gson response model for time slots. It also carries a canRequestToBook flag, and getSlots
 * exposes only the slots whose own isAvailable check passes.
 */
package com.renrinex.base.data.network.responses.timeslots;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.responses.BaseResponse;
import com.renrinex.base.models.timeslots.SlotOld;

import java.util.ArrayList;
import java.util.List;

public class GetSlotsResponseOld extends BaseResponse {

    @Expose
    @SerializedName("slots")
    private List<SlotOld> slots;
    @Expose
    @SerializedName("canRequestToBook")
    private boolean canRequestToBook;

    /**
     * Builds a new list on every call, keeping the deserialized order and skipping unavailable
     * slots, so changes to the returned list never reach the stored slots. Example: with slots A
     * (available), B (unavailable) and C (available), the result is [A, C].
     */
    public List<SlotOld> getSlots() {
        List<SlotOld> availableSlots = new ArrayList<>();
        for (SlotOld slot : slots) {
            if (slot.isAvailable()) {
                availableSlots.add(slot);
            }
        }
        return availableSlots;
    }

    public boolean canRequestToBook() {
        return canRequestToBook;
    }

}
