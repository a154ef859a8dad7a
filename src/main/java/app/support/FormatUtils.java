/*
 * Formats money and percentage values for display with the default locale and a currency formatter
 * from LocalizedStrings.
 */
package app.support;

import com.torlera.core.models.services.helpers.Vat;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class FormatUtils {
    public static String formatValue(double valueRep, double valueAbs, String currencyCode) {
        // -1 marks a missing value. The absolute amount takes precedence, the relative one is used
        // only when the amount is -1, and null is returned when both are -1.
        if (valueAbs != -1) {
            return LocalizedStrings.formatCurrency(currencyCode).format(valueAbs);
        }
        if (valueRep != -1) {
            // The relative value is in percent units: 19 becomes 0.19, which a percent format
            // shows as 19% in an English locale.
            return NumberFormat.getPercentInstance(Locale.getDefault()).format(valueRep / 100.0D);
        }
        return null;
    }

    public static String formatVat(Vat vat, String currencyCode) {
        if (vat != null) {
            if (Vat.TYPE_RATE.equals(vat.getType())) {
                NumberFormat format = NumberFormat.getPercentInstance(Locale.getDefault());
                // The rate is divided by 100 as a float before percent formatting; other VAT types
                // are shown as a currency amount.
                return vat.getLabel() + ": " + format.format(vat.getValue() / 100.0F);
            }
            else {
                NumberFormat format = LocalizedStrings.formatCurrency(currencyCode);
                return vat.getLabel() + ": " + format.format(vat.getValue());
            }
        }
        return null;
    }
}
