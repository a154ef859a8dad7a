/*
 * Declares checkout operations covering item validation, addresses, orders, payments, deliveries,
 * invoices, customers and bulk cart-item changes. Every method returns a raw Observable, so the
 * element type each one emits is not fixed here.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CheckoutService2 {

    Observable validateItems(List items);

    Observable updateAttributes(Map attributes, Map fixedAttributes);

    Observable getAddress(String addressType);

    Observable getOrderStatus(String orderNumber, String locale);

    Observable getOrderByNumber(String orderNumber, String locale);

    /**
     * Both addresses and the extras are passed as plain strings.
     */
    Observable createOrder(String cartNumber, String shippingAddressId, String invoiceAddressId, String extras);

    Observable searchOrders(String params, String language);

    Observable getPayment(String paymentId);

    Observable getLatestOrder(String phoneNumber, String language);

    Observable getDelivery(String tokenId);

    Observable cancelOrder(String tokenId);

    Observable updateCustomer(String customerId, String data);

    Observable getCustomer(String customerId);

    Observable getInvoice(String tokenId);

    Observable addAllItems(List cartItems);

    Observable updateOrder(String tokenId, String tokenWithExpirationDate, String scope, String userId);

    Observable deleteItems(List cartItems);

    /**
     * Takes two lists whose element types this interface leaves open.
     */
    Observable mergeItems(List cartItems, List accessTokenExpiresOn);

    Observable removeItems(List cartItems);

}
