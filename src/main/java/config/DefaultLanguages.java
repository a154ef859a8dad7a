/*
 * Collections.unmodifiableList makes add, remove and set throw UnsupportedOperationException. Keep
 * the default code at index 0 when editing.
 */
package config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The company codes this app supports, the default company ("preferences_company_code" falls back
 * to 1401) first.
 */
public final class DefaultLanguages {
    public static final List<String> LANGUAGES =
            Collections.unmodifiableList(Arrays.asList("1401", "1543", "1601", "3850"));

    private DefaultLanguages() {
    }
}
