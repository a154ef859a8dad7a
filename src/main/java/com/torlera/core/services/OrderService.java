package com.torlera.core.services;

import bd.c_2;

import branch.filter.BranchFilter;

import java.util.List;

/**
 * Cart and order operations. Everything except clearCart and getOrderArticles returns its result
 * as a c_2.
 */
public interface OrderService {

    c_2 getPaymentUrlForOrder(String orderNo, String orderYear);

    c_2 getOrderPaymentMethods(String orderNo, boolean checkEnabledOnly);

    c_2 getCart();

    void clearCart();

    List getOrderArticles(List cart, BranchFilter branchFilter);

    c_2 createOrder(int count, double includingSales, List orderArticles, String creditCardNo, String customerComment);

    c_2 getOrderTotals(List orderArticles, List coupons);

    c_2 submitOrder(List orderArticles, List coupons, boolean isSalesOffice);

    c_2 getOrderConfirmation(String orderNo, List orderArticles, String orderYear);

    c_2 getOrderById(long orderId);

}
