/*
 * Finds ShippingAddress records by id, lists them all and clears them.
 */
package app.tracking;

import com.torlera.core.models.database.ShippingAddress;

public interface ShippingAddressStore {
  ShippingAddress findAddress(String addressId);

  ShippingAddress[] getAddresses();

  void clear();
}
