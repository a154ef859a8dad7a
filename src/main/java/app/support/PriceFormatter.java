/*
 * Turns prices into display text. Every formatting overload ends in formatPrice or formatAmount,
 * which formats through the locale currency format from LocalizedStrings. The four-argument
 * formatPrice checks visibility first, then the three-argument one checks for zero, so hidden text
 * wins over unavailable text. isPriceVisible derives the visibility flag from the login settings
 * and the position's condition.
 */
package app.support;

import com.torlera.core.models.services.LoginResponse;

public final class PriceFormatter {

    private PriceFormatter() {
    }

    /**
     * The amount in the currency's format of the current locale; an unknown currency code formats
     * it with no symbol.
     */
    public static String formatAmount(double amount, String currency) {
        return LocalizedStrings.formatCurrency(currency).format(amount);
    }

    public static String format(double amount, String currency) {
        return formatAmount(amount, currency);
    }

    public static String formatPrice(double price, String currency) {
        return formatAmount(price, currency);
    }

    /**
     * With zeroUnavailable, a price of 0 reads as not available instead of a zero amount.
     */
    public static String formatPrice(double price, String currency, boolean zeroUnavailable) {
        // The double is compared exactly: both 0.0 and -0.0 count as zero, while 0.001 is
        // formatted as an amount.
        if (zeroUnavailable && price == 0) {
            return formatUnavailable();
        }
        return formatAmount(price, currency);
    }

    /**
     * A price the customer may not see gives the hidden-price text whatever its value.
     */
    public static String formatPrice(double price, String currency, boolean zeroUnavailable, boolean priceVisible) {
        // Example: price 0 with zeroUnavailable true and priceVisible false gives the hidden text,
        // not the unavailable text.
        if (!priceVisible) {
            return hiddenPriceText();
        }
        return formatPrice(price, currency, zeroUnavailable);
    }

    public static String format(double price, String currency, boolean zeroUnavailable, boolean priceVisible) {
        return formatPrice(price, currency, zeroUnavailable, priceVisible);
    }

    public static String formatPriceWithVisibility(double price, String currency, boolean zeroUnavailable, boolean priceVisible) {
        return formatPrice(price, currency, zeroUnavailable, priceVisible);
    }

    public static String formatCartPrice(double price, String currency, boolean zeroUnavailable) {
        return formatPrice(price, currency, zeroUnavailable);
    }

    /**
     * Plain double product with no rounding: unit price 2.5 and amount 4 give 10.0.
     */
    public static double calculateTotal(double unitPrice, double amount) {
        return unitPrice * amount;
    }

    public static String formatUnavailable() {
        return LocalizedStrings.translate("price_not_available");
    }

    public static String hiddenPriceText() {
        return LocalizedStrings.translate("price_hidden");
    }

    /**
     * Prices show when the customer's settings display them; where an order may hold framed
     * prices only, just positions with the framed condition "K" show theirs.
     */
    public static boolean isPriceVisible(LoginResponse login, String condition) {
        LoginResponse.Settings settings = login.getSettings();
        // A null condition never equals "K", so it hides the price whenever framed prices only are
        // required.
        return settings.isDisplayPrices()
                && (!settings.isOrderMustContainOnlyFramedPrices() || "K".equals(condition));
    }
}
