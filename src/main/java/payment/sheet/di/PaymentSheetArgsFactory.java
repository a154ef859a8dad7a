package payment.sheet.di;

import com.stripe.android.paymentsheet.PaymentSheetContractV2;

/**
 * Holds only a static helper. The args from provider.getArgs() go through Preconditions.checkNotNullFromProvides.
 */
public abstract class PaymentSheetArgsFactory implements dagger.internal.Factory {
    public static PaymentSheetContractV2.Args provideArgs(PaymentSheetArgsProvider provider) {
        return (PaymentSheetContractV2.Args) dagger.internal.Preconditions.checkNotNullFromProvides(provider.getArgs());
    }
}
