/*
 * Builds a localized availability hint: it picks a translation key by count, then MessageFormat
 * fills the count into the translated pattern. The private constructor leaves only the static
 * method in use.
 */
package support;

import app.support.LocalizedStrings;

import java.text.MessageFormat;

public final class AvailabilityTextFormatter {

    private AvailabilityTextFormatter() {
    }

    /**
     * The hint for a discontinued article of which fewer packaging units are left than asked for:
     * the singular text for one unit, the plural one for every other count.
     */
    public static String formatAvailability(int availableQuantityInPackagingUnits) {
        // Only exactly 1 takes the singular key; 0 and negative counts take the plural one.
        String key = availableQuantityInPackagingUnits == 1
                ? "discontinued_article_add_to_cart_single" : "discontinued_article_add_to_cart_multi";
        // MessageFormat formats the count as a locale number, so 1500 can read 1,500, and single
        // quotes in the translation act as escapes.
        return MessageFormat.format(LocalizedStrings.translate(key), availableQuantityInPackagingUnits);
    }
}
