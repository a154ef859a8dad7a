package payment.sheet.di;

import com.stripe.android.paymentsheet.PaymentSheetContractV2;

/**
 * Holds only a static helper. The args from provider.getArgs() go through jc.h_2.e.
 */
public abstract class PaymentSheetArgsFactory implements jc.e_2 {
    public static PaymentSheetContractV2.Args provideArgs(PaymentSheetArgsProvider provider) {
        return (PaymentSheetContractV2.Args) jc.h_2.e(provider.getArgs());
    }
}
