/*
 * Stores lists as one string. join writes the elements with the given separator, and split or
 * parseList reads semicolon-separated text back.
 */
package app.shop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PreferenceListUtils {
    private PreferenceListUtils() {
    }

    public static String join(List<?> values, String separator) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                // Elements pass through String.valueOf, so a null element becomes the text null.
                builder.append(values.get(i));
            }
        }
        return builder.toString();
    }

    public static List<String> split(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<>();
        }
        // String.split drops trailing empty parts, so "a;;b;" gives a, an empty string and b. Null
        // or empty input gives an empty mutable list.
        return new ArrayList<>(Arrays.asList(value.split(";")));
    }

    public static List<String> parseList(String value) {
        return split(value);
    }
}
