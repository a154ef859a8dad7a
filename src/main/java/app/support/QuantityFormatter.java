/*
 * Builds quantity texts from an amount, a packaging unit size (pu) and a QuantityUnit, and fills
 * AmountPickerDisplayItems for changing an amount. Every text takes its unit name from unitText
 * and is trimmed, so a missing unit leaves no trailing space. All picker overloads end in
 * buildAmountPicker, which sets the translated titles and the given units, EAN, amount and
 * minimum. The overloads differ only in where those values come from and in using a minimum of 1
 * when none is given.
 */
package app.support;

import com.torlera.core.models.presenters.AmountSelectionParams;
import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.views.AmountPickerDisplayItem;

import java.util.List;

/**
 * Quantity texts ("4 x 10 St", "10 Stück") and the amount pickers for them.
 */
public final class QuantityFormatter {

    private QuantityFormatter() {
    }

    /**
     * longType picks the long unit name over the short one; a null unit or a null name yields "",
     * so callers can append it and trim.
     */
    private static String unitText(QuantityUnit unit, boolean longType) {
        if (unit == null) {
            return "";
        }
        String text = longType ? unit.getLongType() : unit.getShortType();
        return text == null ? "" : text;
    }

    /**
     * The amount, times the packaging unit when that holds more than one piece, and the short
     * unit: 4 with pu 10 gives "4 x 10 St", with pu 1 or none "4 St".
     */
    public static String format(int amount, Integer pu, QuantityUnit unit) {
        String text = pu != null && pu > 1 ? amount + " x " + pu : String.valueOf(amount);
        // With no unit the text trims down to the number part: 4 with pu 10 and a null unit gives
        // "4 x 10".
        return (text + " " + unitText(unit, false)).trim();
    }

    public static String formatAmount(int amount, Integer pu, QuantityUnit unit) {
        return format(amount, pu, unit);
    }

    /**
     * A packaging size with the unit's long or short name, e.g. "10 Stück" or "10 St".
     */
    public static String format(int pu, QuantityUnit unit, boolean longType) {
        return (pu + " " + unitText(unit, longType)).trim();
    }

    /**
     * The number of pieces, count times packaging unit, with the short unit: "40 St".
     */
    public static String formatQuantity(int count, Integer pu, QuantityUnit unit) {
        // A null, zero or negative pu leaves the count as is, so 4 with pu 0 gives 4 pieces; only
        // a positive pu multiplies.
        int pieces = pu != null && pu > 0 ? totalQuantity(count, pu) : count;
        return (pieces + " " + unitText(unit, false)).trim();
    }

    /**
     * int multiplication, so a product past Integer.MAX_VALUE wraps around instead of failing.
     * Example: count 3 and pu 12 give 36.
     */
    public static int totalQuantity(int count, int pu) {
        return count * pu;
    }

    public static int calculateQuantity(int count, int pu) {
        return totalQuantity(count, pu);
    }

    public static int toTotalQuantity(int quantity, int packageSize) {
        return totalQuantity(quantity, packageSize);
    }

    /**
     * A picker for the packaging units of an article, starting at the given amount and not going
     * below the minimum.
     */
    public static AmountPickerDisplayItem buildAmountPicker(List<PackagingUnit> packagingUnits, QuantityUnit unit,
                                                            String selectedEan, int amount, int minimum) {
        return new AmountPickerDisplayItem()
                .setTitle(LocalizedStrings.translate("cart_item_change_amount"))
                .setPositiveTitle(LocalizedStrings.translate("STR_OK"))
                .setNegativeTitle(LocalizedStrings.translate("STR_Cancel"))
                .setAmountTitle(LocalizedStrings.translate("cart_item_select_amount"))
                .setPackagingUnitTitle(LocalizedStrings.translate("packagingsize_activity_title"))
                .setPackagingUnits(packagingUnits)
                .setQuantityUnit(unit)
                .setSelectedEan(selectedEan)
                .setSelectedAmount(amount)
                .setMinimumAmount(minimum);
    }

    public static AmountPickerDisplayItem toAmountPickerItem(List<PackagingUnit> packagingUnits, QuantityUnit unit,
                                                             String selectedEan, int amount) {
        // Minimum 1; fromPackagingUnits and createAmountPicker below build exactly the same
        // picker.
        return buildAmountPicker(packagingUnits, unit, selectedEan, amount, 1);
    }

    public static AmountPickerDisplayItem fromPackagingUnits(List<PackagingUnit> packagingUnits, QuantityUnit unit,
                                                             String selectedEan, int amount) {
        return buildAmountPicker(packagingUnits, unit, selectedEan, amount, 1);
    }

    public static AmountPickerDisplayItem createAmountPicker(List<PackagingUnit> packagingUnits, QuantityUnit unit,
                                                             String selectedEan, int amount) {
        return buildAmountPicker(packagingUnits, unit, selectedEan, amount, 1);
    }

    public static AmountPickerDisplayItem toAmountPickerItem(AmountSelectionParams params) {
        // The params' minimum is raised to at least 1: a minimum of 0 or below becomes 1, while 5
        // stays 5.
        return buildAmountPicker(params.getPackagingUnits(), params.getQuantityUnit(), params.getSelectedEan(),
                params.getSelectedAmount(), Math.max(params.getMinimumAmount(), 1));
    }

    public static AmountPickerDisplayItem createPickerItem(AmountSelectionParams params) {
        return toAmountPickerItem(params);
    }

    /**
     * A picker without packaging units that starts at and may not go below the minimum.
     */
    public static AmountPickerDisplayItem createAmountPicker(int minimum) {
        // The units, quantity unit and EAN are all set to null here.
        return buildAmountPicker(null, null, null, minimum, minimum);
    }

    /**
     * A picker without packaging units that starts at the given amount.
     */
    public static AmountPickerDisplayItem fromAmount(int amount) {
        // Same null fields as createAmountPicker(int), but with the fixed minimum of 1.
        return buildAmountPicker(null, null, null, amount, 1);
    }

    public static AmountPickerDisplayItem createAmountPickerItem(int amount) {
        return fromAmount(amount);
    }
}
