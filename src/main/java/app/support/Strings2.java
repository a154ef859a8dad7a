/*
 * Picks the first non-empty string of two, falling back to the empty string.
 */
package app.support;

public abstract class Strings2 {
    public static String firstNonEmpty(String string, String preferred) {
        // preferred is checked first and must not be null, so (null, "") gives "".
        if (preferred.length() > 0) {
            return preferred;
        } else {
            if (string != null) {
                if (string.length() > 0) {
                    return string;
                }
            }
        }
        return "";
    }
}
