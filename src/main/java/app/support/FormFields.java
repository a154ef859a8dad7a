/*
 * Looks up form field values on an address by exact, case-sensitive field name.
 */
package app.support;

import com.torlera.core.helpers.converters.FormFieldValueConverter;
import com.torlera.core.models.services.helpers.FormField;
import com.torlera.core.models.services.helpers.RemoteAddress;

public abstract class FormFields {
    public static boolean matchesField(String fieldName, FormField formField) {
        return nameMatches(fieldName, formField);
    }

    private static boolean nameMatches(String fieldName, FormField formField) {
        // fieldName must not be null, and a field with a null name never matches.
        return fieldName.equals(formField.getName());
    }

    /**
     * Returns null when the address, its field list or a matching field is missing. Otherwise it
     * returns the first match's value as produced by FormFieldValueConverter.
     */
    public static String findFieldValue(RemoteAddress selectedAddress, String fieldName) {
        if (selectedAddress == null) {
            return null;
        }

        if (selectedAddress.getFields() == null) {
            return null;
        }

        return selectedAddress.getFields()
                .stream()
                .filter(new FieldNamePredicate(fieldName))
                .findFirst()
                .map(new FormFieldValueConverter())
                .orElse(null);
    }
}
