package payment.sheet.di;

import android.content.Context;

/**
 * Holds only a static helper. The provider's view model goes through Preconditions.checkNotNullFromProvides before the cast.
 */
public abstract class PaymentSheetViewModelFactory implements dagger.internal.Factory {
    public static com.stripe.android.paymentsheet.t_2 createViewModel(PaymentSheetArgsProvider instance, Context context, zd.g_2 resourceRepository) {
        return (com.stripe.android.paymentsheet.t_2) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createViewModel(context, resourceRepository));
    }
}
