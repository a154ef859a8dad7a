/*
 * Builds the editable delivery-address form from a server field configuration, an optional stored
 * address and optional user overrides. buildDisplayItems creates one display item per configured
 * field, in config order. It then inserts each conditional field right after the first existing
 * item accepted by its ConditionalFieldPredicate; a conditional field with no such item is left
 * out. For each item, resolveFieldValue takes the value from the overrides first, then from the
 * stored address, then from the first select option. The options are sorted by display name with
 * the default locale's Collator.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;
import com.torlera.core.models.services.GetDeliveryAddressesResponse;
import com.torlera.core.models.services.helpers.FormField;
import com.torlera.core.models.services.helpers.Option;
import com.torlera.core.models.views.ShippingAddressDetailDisplayItem;

import io.reactivex.functions.Function3;

import java.util.Optional;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeliveryAddressFormConverter implements Function3 {

    public DeliveryAddressFormConverter() {
    }

    @Override
    public Object apply(Object config, Object address, Object overriddenValues) {
        // overriddenValues maps field names to values that take precedence over the stored address. It may be
        // null.
        return buildDisplayItems((GetDeliveryAddressConfigResponse) config, (GetDeliveryAddressesResponse.Address) address, (Map) overriddenValues);
    }

    public List<ShippingAddressDetailDisplayItem> buildDisplayItems(GetDeliveryAddressConfigResponse config, GetDeliveryAddressesResponse.Address address, Map<String, String> overriddenValues) {
        List<ShippingAddressDetailDisplayItem> result = new ArrayList<>();
        List<FormField> addressFields = addressFields(address);
        for (GetDeliveryAddressConfigResponse.Field configField : config.getFields()) {
            result.add(createDisplayItem(configField, addressFields, overriddenValues));
        }
        // Conditional fields are handled in config order against the growing list, so a later one
        // also searches the conditional items already inserted here.
        if (config.getConditionalFields() != null && !config.getConditionalFields().isEmpty()) {
            // A conditional field is placed right after the field its condition refers to
            for (GetDeliveryAddressConfigResponse.ConditionalField conditionalField : config.getConditionalFields()) {
                ShippingAddressDetailDisplayItem conditionalItem = createDisplayItem(conditionalField, addressFields, overriddenValues);
                // Only the first accepted item is used as the anchor. When none is found, the
                // conditional item built above is discarded.
                Optional<ShippingAddressDetailDisplayItem> filteredItem = result.stream().filter(new ConditionalFieldPredicate(conditionalField)).findFirst();
                if (filteredItem.isPresent()) {
                    // indexOf finds the anchor by equals, and inserting at index + 1 shifts the
                    // following items right. Example: [country, zip] with a field conditioned on
                    // country becomes [country, conditional, zip].
                    result.add(result.indexOf(filteredItem.get()) + 1, conditionalItem);
                }
            }
        }
        return result;
    }

    /**
     * Required fields get " *" appended to their label. The value is resolved before the options
     * are sorted, so a fallback to the first option uses the server's order, not the alphabetical
     * one.
     */
    ShippingAddressDetailDisplayItem createDisplayItem(GetDeliveryAddressConfigResponse.Field configField, List<FormField> addressFields, Map<String, String> overriddenValues) {
        List<Option> selectOptions = nonNullOptions(configField.getSelectOptions());
        String actualValue = resolveFieldValue(addressFields, selectOptions, configField.getName(), overriddenValues);
        String printName = configField.getDisplayName();
        if (configField.isRequired()) {
            printName = printName + " *";
        }
        Collator collator = Collator.getInstance(Locale.getDefault());
        java.util.Collections.sort(selectOptions, (o1, o2) -> compareOptionNames(collator, o1, o2));
        return new ShippingAddressDetailDisplayItem()
                .setName(configField.getName())
                .setDisplayName(printName)
                .setMaxLength(configField.getMaxLength())
                .setRequired(configField.isRequired())
                .setOptions(selectOptions)
                .setValue(actualValue)
                .setConditional(configField instanceof GetDeliveryAddressConfigResponse.ConditionalField);
    }

    /**
     * An override wins whenever its key is present, even if the mapped value is null. When an
     * address exists but lacks this field, the result is null even if options exist, unlike the
     * no-address branch, which falls back to the first option. Example: options [A, B] and an
     * override "C" that no option matches yield A's value.
     */
    String resolveFieldValue(List<FormField> addressFields, List<Option> selectOptions, String fieldName, Map<String, String> overriddenValues) {
        String result;
        if (overriddenValues != null && overriddenValues.containsKey(fieldName)) {
            result = overriddenValues.get(fieldName);
            // The isEmpty check keeps get(0) from throwing on an empty list. It also leaves
            // free-text fields without options holding their override as given.
            if (!selectOptions.isEmpty() && selectOptions.stream().noneMatch(new OptionNameMatcher(result))) {
                result = selectOptions.get(0).getValue();
            }
        } else {
            if (addressFields != null) {
                Optional<FormField> addressField = addressFields.stream().filter(new FormFieldNameMatcher(fieldName)).findFirst();
                // Starts as the stored field's mapped value, or null when the address has no field
                // with this name.
                result = addressField.map(new FormFieldValueMapper()).orElse(null);
                if (addressField.isPresent()) {
                    if (!selectOptions.isEmpty()) {
                        Optional<Option> selectedOption = selectOptions.stream().filter(new OptionMatchPredicate(addressField)).findFirst();
                        // A stored value that matches no option is replaced by the first option,
                        // so a select field with an address entry is never left blank.
                        result = selectedOption.isPresent() ? selectedOption.get().getValue() : selectOptions.get(0).getValue();
                    }
                }
            } else if (!selectOptions.isEmpty()) {
                result = selectOptions.get(0).getValue();
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * True when the item's name equals the condition field and its value equals the condition
     * value. The condition getters are the receivers, so a null condition field or value throws
     * NullPointerException, while a null item value just does not match.
     */
    public static boolean matchesConditionalField(GetDeliveryAddressConfigResponse.ConditionalField field, ShippingAddressDetailDisplayItem item) {
        return conditionMatches(field, item);
    }

    private static boolean conditionMatches(GetDeliveryAddressConfigResponse.ConditionalField f, ShippingAddressDetailDisplayItem c) {
        return (f.getConditionField().equals(c.getName()) && f.getConditionValue().equals(c.getValue()));
    }

    /**
     * Replaces a null option list with a new empty ArrayList so callers can stream and sort it. A
     * non-null list is returned as is, not copied.
     */
    List<Option> nonNullOptions(List<Option> optionList) {
        final List<Option> result;
        if (optionList == null) {
            result = new ArrayList<>();
        } else {
            result = optionList;
        }
        return result;
    }

    /**
     * Yields null, not an empty list, for a missing address. resolveFieldValue tests that null to
     * pick its first-option fallback.
     */
    List<FormField> addressFields(GetDeliveryAddressesResponse.Address a) {
        final List<FormField> result;
        if (a != null) {
            result = a.getFields();
        } else {
            result = null;
        }
        return result;
    }

    public static boolean matchesFormFieldName(String name, FormField f) {
        return fieldHasName(name, f);
    }

    /**
     * The FormField's name is the receiver, so a field with a null name throws
     * NullPointerException.
     */
    private static boolean fieldHasName(String name, FormField f) {
        return f.getName().equals(name);
    }

    /**
     * Compares with the given Collator, so display names are ordered by the locale's rules rather
     * than by raw character codes.
     */
    private static int compareOptionNames(Collator collator, Option o1, Option o2) {
        return collator.compare(o1.getDisplayName(), o2.getDisplayName());
    }

    public static boolean matchesOptionValue(String v, Option o) {
        return optionHasValue(v, o);
    }

    /**
     * The option's value is the receiver, so an option with a null value throws
     * NullPointerException.
     */
    private static boolean optionHasValue(String v, Option o) {
        return o.getValue().equals(v);
    }

    public static boolean matchesSelectedOption(Optional<FormField> f, Option o) {
        return optionMatchesSelected(f, o);
    }

    /**
     * f must be present; Optional.get throws NoSuchElementException on an empty Optional.
     */
    private static boolean optionMatchesSelected(Optional<FormField> f, Option o) {
        return o.getValue().equals(f.get().getValue());
    }
}
