/*
 * Declares the contract of a payment-launcher dependency component. A builder collects eight
 * inputs through chainable setters, and build() produces the component. The component then injects
 * a PaymentLauncherViewModel.b_2 instance and hands out a BindingRegistry.
 */
package payment.launcher;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;

import java.util.Set;

public interface PaymentLauncherComponent {
    void inject(PaymentLauncherViewModel.b_2 factory);

    binding.BindingRegistry getPaymentRelayer();

    /**
     * Every setter returns the builder so calls can be chained. The implementation in
     * PaymentLauncherComponentFactory rejects a null argument at the setter, and build() throws
     * until all eight inputs have been set.
     */
    interface PaymentLauncherComponentBuilderContract {
        PaymentLauncherComponentBuilderContract setEnabled(boolean isEnabled);

        PaymentLauncherComponentBuilderContract setContext(Context context);

        PaymentLauncherComponentBuilderContract setRequestOptionsProvider(resources.ResourceLoar requestOptionsProvider);

        PaymentLauncherComponentBuilderContract setProductUsage(Set productUsage);

        PaymentLauncherComponentBuilderContract setIoContext(data.DataSource iOContext);

        PaymentLauncherComponentBuilderContract setUiContext(data.DataSource uiContext);

        PaymentLauncherComponentBuilderContract setStripeAccountProvider(resources.ResourceLoar stripeAccountProvider);

        PaymentLauncherComponentBuilderContract setAnalyticsRequestFactory(PaymentAnalyticsRequestFactory analyticsRequestFactory);

        PaymentLauncherComponent build();
    }
}
