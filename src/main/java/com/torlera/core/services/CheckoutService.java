/*
 * Declares the checkout operations: loading shipping options and checkout data, creating, saving,
 * looking up and selecting addresses, fetching and updating orders, clearing the cart and
 * submitting an order. Asynchronous work returns raw Observables, while the address accessors
 * return plain values at once.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.database.ShippingAddress;
import com.torlera.core.models.services.helpers.RemoteAddress;

import java.util.List;

/**
 * The standard interface for a checkout service.
 */
public interface CheckoutService {
  Observable loadShippingOptions();

  Observable loadCheckoutData();

  Observable createAddress(String name, String type);

  List getAddresses();

  String getCurrentAddressId();

  String getCustomerId();

  RemoteAddress getSelectedAddress();

  ShippingAddress findShippingAddress(String addressId);

  Observable fetchOrder(String orderId);

  Observable updateCartItems(String splitOrderUUID, List fulfillment);

  void clearCart();

  void saveAddress(String id, RemoteAddress address);
  void resetSelection();

  Observable submitOrder(List fulfillment, boolean isSplit);
}
