package address;

import com.renrinex.base.models.Address;

/**
 * Receives the address the user set for the booking.
 */
public interface AddressCallback {
    void onAddressSet(Address address, boolean isAddressOnDemand, boolean isComingBackToCheckout);
}
