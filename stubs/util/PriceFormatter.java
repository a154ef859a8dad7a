// Stand-in for CurrencyFormatter of the Piwik PRO Android SDK (pro.piwik.sdk, not served): an amount
// in cents as a decimal string, e.g. 1999 as "19.99"; null stays null.
package util;

import java.math.BigDecimal;

public class PriceFormatter {

    public static String format(Integer cents) {
        if (cents == null) {
            return null;
        }
        return new BigDecimal(cents).movePointLeft(2).setScale(2).toPlainString();
    }
}
