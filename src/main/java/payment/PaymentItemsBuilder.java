/*
 * Turns the payment methods response into display items: a header of type 1, then one radio item
 * of type 2 per method. allowedPaymentTypes maps the delivery type code to a company-config list
 * of payment ids. Each item is styled enabled or disabled against that list, and it is checked
 * when its id matches the selected method.
 */
package payment;

import app.support.LocalizedStrings;
import app.tracking.ThemeColors;

import checkout.display.DeliveryTexts;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetPaymentMethodsResponse;
import com.torlera.core.models.views.CheckoutDisplayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment rows of the checkout list: a header, then one radio row per method in response order.
 * A method is selectable when the selected delivery type allows it.
 */
public class PaymentItemsBuilder {
    private final DeliveryTexts texts;
    private final ThemeColors colors;

    public PaymentItemsBuilder(DeliveryTexts deliveryTexts, ThemeColors themeColors) {
        this.texts = deliveryTexts;
        this.colors = themeColors;
    }

    private static List<String> allowedPaymentTypes(String deliveryType, ConfigResponse.CompanyConfig companyConfig) {
        // Switching on a null string would throw, which is why buildItems calls this only with a
        // non-null delivery type.
        switch (deliveryType) {
            case "DEFAULT":
                return companyConfig.getDefaultDeliveryPaymentTypes();
            case "CAC":
                return companyConfig.getClickCollectPaymentTypes();
            case "EXPRESS":
                return companyConfig.getExpressPaymentTypes();
            case "S24":
                return companyConfig.getS24PaymentTypes();
            case "SADA":
                return companyConfig.getSameDayPaymentTypes();
            case "BuyBox":
                return companyConfig.getBuyBoxPaymentTypes();
            case "BRANCH_OFFICE":
                return companyConfig.getDeliveryToBranchPaymentTypes();
            // An unknown code gives null, and buildItems then shows every method disabled.
            default:
                return null;
        }
    }

    public List<CheckoutDisplayItem> buildItems(String selectedPaymentMethod, String selectedAdditionalPaymentInfo, String selectedDeliveryType, ConfigResponse.CompanyConfig companyConfig, GetPaymentMethodsResponse paymentMethodsResponse) {
        List<CheckoutDisplayItem> items = new ArrayList<>();
        CheckoutDisplayItem header = new CheckoutDisplayItem().setType(1);
        // More than one method shows the choose-method title; one method, or none, shows the
        // payment-type title.
        if (paymentMethodsResponse.getMethods().size() > 1) {
            header.setTitle(LocalizedStrings.translate("choose_payment_method"));
        } else {
            header.setTitle(LocalizedStrings.translate("STR_Checkout_Payment_Type"));
        }
        items.add(header);
        List<String> allowed = selectedDeliveryType != null ? allowedPaymentTypes(selectedDeliveryType, companyConfig) : null;
        for (GetPaymentMethodsResponse.PaymentMethod method : paymentMethodsResponse.getMethods()) {
            CheckoutDisplayItem item = new CheckoutDisplayItem().setTitle(texts.getPaymentTypeLabel(method.getId()));
            // With no delivery type chosen, every method is enabled; otherwise the id must be in
            // the allowed list. E.g. with "CAC" and a getClickCollectPaymentTypes list holding one
            // id, every other method gets the disabled style and the not-available subtitle.
            if (selectedDeliveryType == null || (allowed != null && allowed.contains(method.getId()))) {
                item.setTitleStyle("radioTitleEnabled").setRadioColor(colors.getTextColor());
            } else {
                item.setTitleStyle("radioTitleDisabled").setRadioColor(colors.getDisabledColor())
                        .setSubtitle(texts.getPaymentNotAvailableMessage(selectedDeliveryType));
            }
            // Checked does not depend on enabled, so a disabled method can still show as selected,
            // and a null selection checks nothing; the identifier carries the method id.
            item.setChecked(method.getId().equals(selectedPaymentMethod)).setIdentifier(method.getId()).setType(2);
            items.add(item);
        }
        return items;
    }
}
