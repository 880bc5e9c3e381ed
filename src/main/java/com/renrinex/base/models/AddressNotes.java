/*
 * Immutable holder that groups an address's stairs text, cat and dog flags, parking information
 * and free-text notes. All values are set once in the constructor and exposed through getters.
 */
package com.renrinex.base.models;

public class AddressNotes {
    private final String stairs;
    private final boolean hasCats;
    private final boolean hasDogs;
    private final String parkingInformation;
    private final String notes;

    public AddressNotes(String stairs, boolean hasCats, boolean hasDogs, String parkingInformation, String notes) {
        this.stairs = stairs;
        this.hasCats = hasCats;
        this.hasDogs = hasDogs;
        this.parkingInformation = parkingInformation;
        this.notes = notes;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getParkingInformation() {
        return this.parkingInformation;
    }

    public String getStairs() {
        return this.stairs;
    }

    public boolean isHasCats() {
        return this.hasCats;
    }

    public boolean isHasDogs() {
        return this.hasDogs;
    }

}
