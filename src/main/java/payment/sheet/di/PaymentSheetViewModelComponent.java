/*
 * Declares a component contract: a builder takes an args provider and a lifecycle owner, and the
 * built component supplies a PaymentSheetViewModel.
 */
package payment.sheet.di;

import com.stripe.android.paymentsheet.PaymentSheetViewModel;

public interface PaymentSheetViewModelComponent {

    interface PaymentSheetViewModelComponentBuilder {
        PaymentSheetViewModelComponentBuilder setArgs(PaymentSheetArgsProvider instance);

        PaymentSheetViewModelComponentBuilder setLifecycleOwner(androidx.lifecycle.P_2 instance);

        PaymentSheetViewModelComponent build();
    }

    PaymentSheetViewModel getPaymentSheetViewModel();
}
