/*
 * Host callback that receives the edited address when it matches the cached last-used one.
 */
package app.address.edit;

import com.renrinex.base.models.Address;

public interface AddressStore {
  void storeAddress(Address address);
}
