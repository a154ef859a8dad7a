/*
 * Declares one call that initializes a PaymentSheet for a given InitializationMode.
 */
package app.payment.di;

import com.stripe.android.paymentsheet.PaymentSheet;

import app.async.Continuation;

public interface PaymentSheetInitializer {
    public Object initialize(PaymentSheet.InitializationMode mode, Continuation continuation);
}
