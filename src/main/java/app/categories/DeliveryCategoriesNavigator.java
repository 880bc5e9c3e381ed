package app.categories;

import booking5.BookingScreen;

/**
 * Host contract that receives the ids from a successful location check.
 */
public interface DeliveryCategoriesNavigator extends BookingScreen {

  void setCheckedLocation(String currencyId, String cityTimezone, String serviceAreaId,
      String cityId, String countryId);
}
