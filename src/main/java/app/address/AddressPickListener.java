package app.address;

public interface AddressPickListener {
  /**
   * latitude and longitude are boxed, so callers may pass null.
   */
  void onAddressPicked(String address, Double latitude, Double longitude);
}
