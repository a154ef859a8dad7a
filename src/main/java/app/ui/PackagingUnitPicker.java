/*
 * A vertical layout that inflates NumberPickerFormBinding into itself. picker holds the amount,
 * secondPicker holds an index into the packaging unit array, and label and hint hold the two
 * titles. Configuration happens through setters after create; getAmount and getPackagingUnit read
 * the picker values back.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding6.NumberPickerFormBinding;

import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.services.helpers.QuantityUnit;

/**
 * Picks an amount and, where the article has them, one of its packaging units.
 */
public class PackagingUnitPicker extends LinearLayout {
    private final NumberPickerFormBinding binding;
    private PackagingUnit[] packagingUnits;

    public PackagingUnitPicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = NumberPickerFormBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static PackagingUnitPicker create(Context context) {
        return new PackagingUnitPicker(context);
    }

    public PackagingUnitPicker setAmountRange(int minimum, int maximum, int selected) {
        binding.picker.setMinValue(minimum);
        binding.picker.setMaxValue(maximum);
        // The value is set after min and max so NumberPicker clamps it to the new range; selected
        // 0 with minimum 1 shows 1.
        binding.picker.setValue(selected);
        return this;
    }

    public PackagingUnitPicker setTitleAndSubtitle(String amountTitle, String packagingUnitTitle) {
        binding.label.setText(amountTitle);
        binding.hint.setText(packagingUnitTitle);
        return this;
    }

    public PackagingUnitPicker setQuantityUnit(QuantityUnit quantityUnit) {
        // The long unit name is shown; a null unit clears the text.
        binding.unit.setText(quantityUnit == null ? null : quantityUnit.getLongType());
        return this;
    }

    /**
     * labels[i] is shown for units[i]; the unit whose EAN is selectedEan starts selected, else the
     * first.
     */
    public void setPackagingUnits(String[] labels, PackagingUnit[] units, String selectedEan) {
        packagingUnits = units;
        // Old labels are removed first, so changing the range is not checked against a label array
        // of another length.
        binding.secondPicker.setDisplayedValues(null);
        binding.secondPicker.setMinValue(0);
        binding.secondPicker.setMaxValue(labels.length - 1);
        binding.secondPicker.setDisplayedValues(labels);
        // If several units share selectedEan, the last match ends up selected.
        for (int i = 0; i < units.length; i++) {
            if (selectedEan != null && selectedEan.equals(units[i].getEan())) {
                binding.secondPicker.setValue(i);
            }
        }
    }

    public void setControlsVisibility(int visibility) {
        binding.hint.setVisibility(visibility);
        // Only the hint and the unit picker are affected; the amount picker always stays visible.
        binding.secondPicker.setVisibility(visibility);
    }

    public int getAmount() {
        return binding.picker.getValue();
    }

    public PackagingUnit getPackagingUnit() {
        // Null before setPackagingUnits. Afterwards the selected index maps straight into units,
        // so labels and units must have the same order and length.
        return packagingUnits == null ? null : packagingUnits[binding.secondPicker.getValue()];
    }
}
