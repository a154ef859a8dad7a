package payment.sheet.di;

import android.content.Context;

/**
 * Holds only a static helper. The provider's view model goes through jc.h_2.e before the cast.
 */
public abstract class PaymentSheetViewModelFactory implements jc.e_2 {
    public static com.stripe.android.paymentsheet.t_2 createViewModel(PaymentSheetArgsProvider instance, Context context, zd.g_2 resourceRepository) {
        return (com.stripe.android.paymentsheet.t_2) jc.h_2.e(instance.createViewModel(context, resourceRepository));
    }
}
