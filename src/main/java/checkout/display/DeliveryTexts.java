/*
 * Maps delivery type and payment type codes to translated titles, descriptions and not-available
 * messages for checkout. Each lookup is a string switch, so a null code throws
 * NullPointerException. An unrecognised code yields an empty string rather than failing.
 */
package checkout.display;

import app.support.LocalizedStrings;

import com.torlera.core.models.services.GetDeliveryOptionsResponse;

import java.util.List;

public class DeliveryTexts {
    /**
     * The constructor is package-private, so callers outside the package get instances through
     * DeliveryTextsFactory.create.
     */
    DeliveryTexts() {
    }

    /**
     * Prefixes every entry with an HTML line break so the text can follow a description directly.
     * For key "Floor" and value "3" it yields "<br/>Floor: 3". Null and empty lists both give an
     * empty string.
     */
    private String formatAdditionalInfo(List<GetDeliveryOptionsResponse.AdditionalInformation> list) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (GetDeliveryOptionsResponse.AdditionalInformation additionalInformation : list) {
            sb.append("<br/>");
            sb.append(additionalInformation.getKey());
            sb.append(": ");
            sb.append(additionalInformation.getValue());
        }
        return sb.toString();
    }

    /**
     * Approval variants share the description of their base type. Additional information is
     * appended even when the type is unknown, so the result can then begin with a line break.
     */
    public String getDeliveryDescription(String deliveryType, List<GetDeliveryOptionsResponse.AdditionalInformation> list) {
        String description;
        switch (deliveryType) {
            case "DEFAULT":
            case "DEFAULT_APPROVAL":
                description = LocalizedStrings.translate("checkout_deliverytype_delivery_explanation");
                break;
            case "EXPRESS":
                description = LocalizedStrings.translate("ordertype_express_desc");
                break;
            case "CAC":
            case "CAC_APPROVAL":
                description = LocalizedStrings.translate("checkout_deliverytype_clickcollect_explanation");
                break;
            case "S24":
                description = LocalizedStrings.translate("ordertype_s24_desc");
                break;
            case "SADA":
                description = LocalizedStrings.translate("ordertype_sameday_desc");
                break;
            case "BRANCH_OFFICE":
                description = LocalizedStrings.translate("ordertype_branch_office_desc");
                break;
            case "BuyBox":
                description = LocalizedStrings.translate("ordertype_buybox_desc");
                break;
            default:
                description = "";
                break;
        }
        return description + formatAdditionalInfo(list);
    }

    /**
     * Uses the same groupings as the description: DEFAULT_APPROVAL and CAC_APPROVAL reuse their
     * base titles, and any other code returns an empty string.
     */
    public String getDeliveryTitle(String deliveryType) {
        switch (deliveryType) {
            case "DEFAULT":
            case "DEFAULT_APPROVAL":
                return LocalizedStrings.translate("checkout_deliverytype_delivery");
            case "EXPRESS":
                return LocalizedStrings.translate("ordertype_express");
            case "CAC":
            case "CAC_APPROVAL":
                return LocalizedStrings.translate("ordertype_clickcollect");
            case "S24":
                return LocalizedStrings.translate("ordertype_s24");
            case "SADA":
                return LocalizedStrings.translate("ordertype_sameday");
            case "BRANCH_OFFICE":
                return LocalizedStrings.translate("ordertype_branch_office");
            case "BuyBox":
                return LocalizedStrings.translate("ordertype_buybox");
            default:
                return "";
        }
    }

    /**
     * Several provider codes collapse to one label. All three credit card codes share the credit
     * card text, and the Stripe code shares the Fiserv text. The iDEAL and AliPay codes each get
     * their own.
     */
    public String getPaymentTypeLabel(String paymentType) {
        switch (paymentType) {
            case "paymentTypeInvoice":
                return LocalizedStrings.translate("checkout_paymenttype_invoice");
            case "paymentTypeComputopPaygateEurope":
            case "paymentTypeCreditCardCIC":
            case "paymentTypeOgoneCreditCard":
                return LocalizedStrings.translate("checkout_paymenttype_creditcard");
            case "paymentTypeCashOnDelivery":
                return LocalizedStrings.translate("checkout_paymenttype_cash_on_delivery");
            case "paymentTypeComputopPaygateEuropeIDEAL":
                return LocalizedStrings.translate("checkout_paymenttype_ideal");
            case "paymentTypeComputopPaygateEuropeAliPay":
                return LocalizedStrings.translate("checkout_paymenttype_alipay");
            case "paymentTypeCollect":
                return LocalizedStrings.translate("checkout_paymenttype_collect");
            case "paymentTypeOgonePayPal":
                return LocalizedStrings.translate("checkout_paymenttype_paypal");
            case "paymentTypeFiserv":
            case "paymentTypeStripe":
                return LocalizedStrings.translate("checkout_paymenttype_fiserv");
            default:
                return "";
        }
    }

    /**
     * Covers fewer codes than the title lookup: the approval variants and BRANCH_OFFICE fall to
     * the default and return an empty string.
     */
    public String getPaymentNotAvailableMessage(String deliveryType) {
        switch (deliveryType) {
            case "DEFAULT":
                return LocalizedStrings.translate("paymenttype_not_available_with_default_delivery");
            case "EXPRESS":
                return LocalizedStrings.translate("paymenttype_not_available_with_express");
            case "CAC":
                // CAC uses the generic payment not-available text rather than a type-specific one.
                return LocalizedStrings.translate("paymenttype_not_available");
            case "S24":
                return LocalizedStrings.translate("paymenttype_not_available_with_s24");
            case "SADA":
                return LocalizedStrings.translate("paymenttype_not_available_with_sameday");
            case "BuyBox":
                return LocalizedStrings.translate("paymenttype_not_available_with_buybox");
            default:
                return "";
        }
    }

    /**
     * The availability flag is checked first, so an unavailable delivery always gets the generic
     * message whatever the payment type, even a null one. Otherwise the payment code decides, and
     * the iDEAL code is not listed, so it returns an empty string.
     */
    public String getDeliveryNotAvailableMessage(boolean available, String paymentType) {
        if (!available) {
            return LocalizedStrings.translate("deliverytype_currently_not_available");
        }
        switch (paymentType) {
            case "paymentTypeInvoice":
                return LocalizedStrings.translate("deliverytype_not_available_with_invoice");
            case "paymentTypeComputopPaygateEurope":
            case "paymentTypeCreditCardCIC":
            case "paymentTypeOgoneCreditCard":
                return LocalizedStrings.translate("deliverytype_not_available_with_creditcard");
            case "paymentTypeCashOnDelivery":
                return LocalizedStrings.translate("deliverytype_not_available_with_cash_on_delivery");
            case "paymentTypeComputopPaygateEuropeAliPay":
                return LocalizedStrings.translate("deliverytype_not_available_with_alipay");
            case "paymentTypeCollect":
                return LocalizedStrings.translate("deliverytype_not_available_with_collect");
            case "paymentTypeOgonePayPal":
                // PayPal has no dedicated text here and uses the generic not-available key.
                return LocalizedStrings.translate("deliverytype_not_available");
            case "paymentTypeFiserv":
            case "paymentTypeStripe":
                return LocalizedStrings.translate("deliverytype_not_available_with_fiserv");
            default:
                return "";
        }
    }
}
