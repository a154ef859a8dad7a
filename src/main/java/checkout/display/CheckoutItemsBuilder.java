/*
 * Assembles the checkout's delivery and payment rows from a CheckoutInfo, handing each half to its
 * own builder and falling back to a single status row while data is incomplete. Delivery rows
 * always come before payment rows in the returned list.
 */
package checkout.display;

import app.support.LocalizedStrings;

import checkout.delivery.DeliveryOptionsMapper;

import com.torlera.core.models.presenters.CheckoutInfo;
import com.torlera.core.models.views.CheckoutDisplayItem;

import payment.PaymentItemsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CheckoutItemsBuilder {
    private final DeliveryOptionsMapper deliveryItems;
    private final PaymentItemsBuilder paymentItems;

    public CheckoutItemsBuilder(DeliveryOptionsMapper deliveryOptionsMapper, PaymentItemsBuilder paymentItemsBuilder) {
        this.deliveryItems = deliveryOptionsMapper;
        this.paymentItems = paymentItemsBuilder;
    }

    // Placeholder row while methods load; becomes an enabled error row once loading failed.
    private CheckoutDisplayItem buildLoadingItem(boolean loadingFailed) {
        return new CheckoutDisplayItem().setTitle(LocalizedStrings.translate(loadingFailed ? "payment_delivery_methods_loading_error" : "payment_delivery_methods_loading")).setType(4).setEnabled(loadingFailed);
    }

    /**
     * There are three outcomes. If either response is missing, the result is a disabled loading
     * row. If both responses are present but either inner list is null, it is an enabled error
     * row. Otherwise it is the delegated rows. Both builders receive the selected delivery type
     * and payment method.
     */
    public List<CheckoutDisplayItem> buildItems(CheckoutInfo checkoutInfo) {
        ArrayList arrayList = new ArrayList();
        if (checkoutInfo.getDeliveryOptionsResponse() != null && checkoutInfo.getPaymentMethodsResponse() != null) {
            if (checkoutInfo.getDeliveryOptionsResponse().getDeliveryOptions() != null
                    && checkoutInfo.getPaymentMethodsResponse().getMethods() != null) {
                // This is reached only when both lists are present. The login response and its
                // settings are dereferenced here without checks, so they must be non-null by this
                // point.
                arrayList.addAll(this.deliveryItems.buildItems(checkoutInfo.getSelectedDeliveryType(), checkoutInfo.getSelectedPaymentMethod(),
                        checkoutInfo.getLoginResponse().getSettings().getCustomerType(), checkoutInfo.isSupplierCartActive(),
                        checkoutInfo.getCompanyConfig(), checkoutInfo.getDeliveryOptionsResponse()));
                arrayList.addAll(this.paymentItems.buildItems(checkoutInfo.getSelectedPaymentMethod(), checkoutInfo.getSelectedAdditionalPaymentInfo(),
                        checkoutInfo.getSelectedDeliveryType(), checkoutInfo.getCompanyConfig(), checkoutInfo.getPaymentMethodsResponse()));
            } else {
                arrayList.add(buildLoadingItem(true));
            }
        } else {
            arrayList.add(buildLoadingItem(false));
        }
        return arrayList;
    }
}
