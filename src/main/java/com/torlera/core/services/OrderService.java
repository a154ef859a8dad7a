/*
 * Declares the cart and order operations using raw Observables, so callers must know the element
 * types, since none are declared. Several methods take an orderArticles list together with
 * coupons, payment details or a branch filter.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import branch.filter.BranchFilter;

import java.util.List;

/**
 * Cart and order operations. Everything except clearCart and getOrderArticles returns its result
 * as a Observable.
 */
public interface OrderService {

    Observable getPaymentUrlForOrder(String orderNo, String orderYear);

    Observable getOrderPaymentMethods(String orderNo, boolean checkEnabledOnly);

    Observable getCart();

    void clearCart();

    List getOrderArticles(List cart, BranchFilter branchFilter);

    Observable createOrder(int count, double includingSales, List orderArticles, String creditCardNo, String customerComment);

    Observable getOrderTotals(List orderArticles, List coupons);

    Observable submitOrder(List orderArticles, List coupons, boolean isSalesOffice);

    Observable getOrderConfirmation(String orderNo, List orderArticles, String orderYear);

    Observable getOrderById(long orderId);

}
