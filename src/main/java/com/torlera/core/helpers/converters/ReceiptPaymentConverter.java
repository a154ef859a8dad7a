/*
 * Builds the payment choices of a receipt. Each method in the response whose id is in the company
 * config's allowed list becomes an option with a logo key, a localized label and the id as value,
 * and a pay-now button label is added. Ids without a known label or logo get empty strings for
 * both.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetPaymentMethodsResponse;
import com.torlera.core.models.views.ReceiptPayment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;

public class ReceiptPaymentConverter implements BiFunction {

    private ReceiptPayment.PaymentOption createPaymentOption(String id) {
        return new ReceiptPayment.PaymentOption()
                .setLogo(getPaymentLogo(id))
                .setLabel(getPaymentLabel(id))
                .setValue(id);
    }

    /**
     * Four ids have labels; any other id, including null, gets an empty label, because the
     * constant is the receiver of equals.
     */
    private String getPaymentLabel(final String id) {
        if ("paymentTypeOgonePayPal".equals(id)) {
            return LocalizedStrings.translate("checkout_paymenttype_paypal");
        } else if ("paymentTypeOgoneCreditCard".equals(id)) {
            return LocalizedStrings.translate("checkout_paymenttype_creditcard");
        } else if ("paymentTypeGiroPay".equals(id)) {
            return LocalizedStrings.translate("checkout_paymenttype_giropay");
        } else if ("paymentTypeImmediateTransfer".equals(id)) {
            return LocalizedStrings.translate("checkout_paymenttype_immediate");
        } else {
            return "";
        }
    }

    /**
     * Covers the same four ids as getPaymentLabel; both chains must be extended together when a
     * method is added.
     */
    private String getPaymentLogo(final String id) {
        if ("paymentTypeOgonePayPal".equals(id)) {
            return "payment_logo_paypal";
        } else if ("paymentTypeOgoneCreditCard".equals(id)) {
            return "payment_logo_creditcard";
        } else if ("paymentTypeGiroPay".equals(id)) {
            return "payment_logo_giropay";
        } else if ("paymentTypeImmediateTransfer".equals(id)) {
            return "payment_logo_immediate";
        } else {
            return "";
        }
    }

    public ReceiptPayment buildReceiptPayment(final GetPaymentMethodsResponse getPaymentMethodsResponse,
                                              final ConfigResponse.CompanyConfig companyConfig) {
        List<ReceiptPayment.PaymentOption> paymentTypes = new ArrayList<>();
        for (GetPaymentMethodsResponse.PaymentMethod method: getPaymentMethodsResponse.getMethods()) {
            // Methods keep response order, except that one id is moved to the front; methods whose
            // id is not allowed are skipped. If that id appeared twice, the later one would end up
            // first.
            if (companyConfig.getWuerthPayPaymentTypes().contains(method.getId())) {
                // PayPal is always listed first.
                if ("paymentTypeOgonePayPal".equals(method.getId())) {
                    paymentTypes.add(0, createPaymentOption(method.getId()));
                } else {
                    paymentTypes.add(createPaymentOption(method.getId()));
                }
            }
        }

        return new ReceiptPayment()
                .setPaymentOptions(paymentTypes)
                .setButtonLabel(LocalizedStrings.translate("receipt_payment_pay_now"));
    }

    @Override
    public Object apply(Object paymentMethods, Object companyConfig) {
        return buildReceiptPayment((GetPaymentMethodsResponse) paymentMethods, (ConfigResponse.CompanyConfig) companyConfig);
    }
}
