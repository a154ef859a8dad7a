/*
 * Declares three customer payment-method operations over Stripe PaymentSheet types: creating a
 * setup intent, detaching one method, and saving a list of methods with an enabled flag. Each
 * takes a Continuation last and returns a plain Object.
 */
package app.payment.di;

import com.stripe.android.paymentsheet.PaymentSheet;

import app.async.Continuation;

import java.util.List;

public interface PaymentCustomerRepository {
    Object createSetupIntent(String customerId, String key,
                             Continuation continuation);

    Object detachPaymentMethod(PaymentSheet.CustomerConfiguration customerConfig,
                               String paymentMethodId, Continuation continuation);

    Object savePaymentMethods(PaymentSheet.CustomerConfiguration customerConfig,
                              List paymentMethodIds, boolean enabled,
                              Continuation continuation);
}
