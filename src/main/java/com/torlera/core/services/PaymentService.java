package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.helpers.Coupon;

import java.util.List;
import java.util.Map;

/**
 * The standard interface for a payment service.
 */
public interface PaymentService {
  Observable getReceiptPaymentUrl(String receiptNo, String receiptYear, String paymentType);

  Observable getReceiptPaymentMethods(String receiptNo);

  Observable getPaymentMethods(List<String> additionalInfoKeys);

  /**
   * orderGrossPrice is a float, so decimal sums carry binary floating-point rounding.
   */
  Observable getPaymentUrl(String paymentType, String orderType, float orderGrossPrice, List<GetShoppingCartResponse.Item> cart, Coupon coupon, Map<String, Boolean> additionalInfo);
}
