package app.address;

public interface PricingListener {
  /**
   * expectedPrice and expectedCharge are boxed, so callers may pass null.
   */
  void onPricingUpdated(String localizedPrice, Double expectedPrice, Double expectedCharge);
}
