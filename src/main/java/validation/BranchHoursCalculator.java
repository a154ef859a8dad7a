/*
 * Picks the config list for a delivery type code through a fixed switch, then tests the payment
 * type against it.
 */
package validation;

import com.torlera.core.models.services.ConfigResponse;

import java.util.List;

/**
 * Whether the company config allows a payment type with a delivery type. A delivery type without
 * its own list of payment types restricts nothing.
 */
public class BranchHoursCalculator {

    public boolean isCompatible(String paymentType, String deliveryType, ConfigResponse.CompanyConfig config) {
        List<String> allowed = allowedPaymentTypes(deliveryType, config);
        // For example, "CAC" with getClickCollectPaymentTypes() returning ["INVOICE"] accepts only
        // "INVOICE"; an unknown code such as "POST" gives null and accepts anything.
        return allowed == null || allowed.contains(paymentType);
    }

    private static List<String> allowedPaymentTypes(String deliveryType, ConfigResponse.CompanyConfig config) {
        // Checked first, since switching on a null String throws NullPointerException.
        if (deliveryType == null) {
            return null;
        }
        // Codes match case-sensitively, so "cac" falls to default.
        switch (deliveryType) {
            case "DEFAULT":
                return config.getDefaultDeliveryPaymentTypes();
            case "CAC":
                return config.getClickCollectPaymentTypes();
            case "BuyBox":
                return config.getBuyBoxPaymentTypes();
            case "SADA":
                return config.getSameDayPaymentTypes();
            case "EXPRESS":
                return config.getExpressPaymentTypes();
            case "S24":
                return config.getS24PaymentTypes();
            case "BRANCH_OFFICE":
                return config.getDeliveryToBranchPaymentTypes();
            default:
                return null;
        }
    }
}
