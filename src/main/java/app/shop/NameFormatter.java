/*
 * Builds a display name from the localized name-format pattern, falling back from first name to
 * salutation to the bare last name.
 */
package app.shop;

import app.support.LocalizedStrings;

import java.text.MessageFormat;

public abstract class NameFormatter {

    /**
     * The translated pattern receives the first name, or else the salutation text, as argument 0
     * and the last name as argument 1.
     */
    public static String formatName(String firstName, String lastName, String salutation) {
        String userName;
        String formatString;

        formatString = LocalizedStrings.translate("mywuerth_name_format");
        if (hasValue(firstName)) {
            userName = MessageFormat.format(formatString, firstName, lastName);
        } else if (hasValue(salutation)) {
            userName = MessageFormat.format(formatString, getSalutation(salutation), lastName);
        } else {
            userName = lastName;
        }

        return userName;
    }

    /**
     * Only MS and MR map to text; any other value yields an empty string, which formatName still
     * inserts into the pattern.
     */
    public static String getSalutation(String salutationType) {
        String salutationText;
        switch (salutationType) {
            case "MS":
                salutationText = LocalizedStrings.translate("salutation_ms");
                break;
            case "MR":
                salutationText = LocalizedStrings.translate("salutation_mr");
                break;
            default:
                salutationText = "";
        }

        return salutationText;
    }

    /**
     * The literal string NULL counts as missing, like null or empty.
     */
    private static boolean hasValue(String value) {
        return value != null && !value.isEmpty() && !"NULL".equals(value);
    }
}
