package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.helpers.Coupon;

import java.util.List;
import java.util.Map;

/**
 * The standard interface for a payment service.
 */
public interface PaymentService {
  Observable startPayment(String name, String info, String receiptHandle);

  Observable getPaymentStatus(String transaction);

  Observable updatePayments(List fulfillment);

  /**
   * amount is a float, so decimal sums carry binary floating-point rounding.
   */
  Observable submitPayment(String source, String receiptEmail, float amount, List fulfillment, Coupon receiptNumber, Map transaction);
}
