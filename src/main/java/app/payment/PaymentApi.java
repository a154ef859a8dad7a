/*
 * Declares the payment calls: authorizing with a secret, confirming a payment, creating a payment
 * method and retrieving an intent. Each method takes a Continuation as its final argument and
 * returns an untyped Object.
 */
package app.payment;

import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;

import coroutines.Continuation;
import app.events2.ClickedElement;

public interface PaymentApi {
    Object authorizeWithSecret(String str, String str2, String str3, String str4, String str5, ClickedElement clickedElement, Continuation continuation);

    Object confirmPayment(PaymentMethodCreateParams paymentMethodCreateParams, String str, StripeIntent stripeIntent, String str2, String str3, boolean z, Continuation continuation);

    Object createPaymentMethod(PaymentMethodCreateParams paymentMethodCreateParams, String str, String str2, String str3, Continuation continuation);

    Object retrieveIntent(String str, String str2, Continuation continuation);
}
