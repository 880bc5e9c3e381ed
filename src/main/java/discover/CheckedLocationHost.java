/*
 * Lets a booking screen receive a checked location's currency, timezone, area, city and country
 * IDs.
 */
package discover;

import booking5.BookingScreen;

public interface CheckedLocationHost extends BookingScreen {
    void setCheckedLocation(String currencyId, String cityTimezone, String serviceAreaId, String cityId, String countryId);
}
