/*
 * Stream filter that keeps form fields whose name exactly equals the given one, by delegating to
 * FormFields.matchesField. findFieldValue builds one for each lookup.
 */
package app.support;

import com.torlera.core.models.services.helpers.FormField;

import java.util.function.Predicate;

public final class FieldNamePredicate implements Predicate<FormField> {
    public final String fieldName;

    public FieldNamePredicate(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public final boolean test(FormField formField) {
        return FormFields.matchesField(fieldName, formField);
    }
}
