/*
 * Holds the display values of one product entry (EAN, replacement EAN, texts, icon, color,
 * product, enabled flag and position metadata) as a mutable, Serializable bean. Setters return the
 * same instance, so a caller can build an item in one chained expression. The equals, hashCode and
 * toString methods all cover the same eight fields, so two items built from the same values can
 * stand in for each other as map keys or set members.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.presenters.PositionMetaData;

import java.io.Serializable;

public class MultipleProductDisplayItem implements Serializable {
    private String ean;
    private String replacementEan;
    private String description;
    private String icon;
    private String color;
    private String product;
    private boolean enabled;
    private PositionMetaData positionMetaData;

    /**
     * Uses instanceof rather than a class comparison, so a subclass instance can compare equal.
     * Each String field matches when both values are null or both are equal strings.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (!(o instanceof MultipleProductDisplayItem)) { return false; }

        final MultipleProductDisplayItem item = (MultipleProductDisplayItem) o;

        if (enabled != item.enabled) { return false; }
        if (ean != null ? !ean.equals(item.ean) : item.ean != null) { return false; }
        if (replacementEan != null ? !replacementEan.equals(item.replacementEan) : item.replacementEan != null) { return false; }
        if (description != null ? !description.equals(item.description) : item.description != null) { return false; }
        if (icon != null ? !icon.equals(item.icon) : item.icon != null) { return false; }
        if (color != null ? !color.equals(item.color) : item.color != null) { return false; }
        if (product != null ? !product.equals(item.product) : item.product != null) { return false; }
        // The last field is compared through PositionMetaData's own equals, so item equality
        // depends on how that class defines it.
        return positionMetaData != null ? positionMetaData.equals(item.positionMetaData) : item.positionMetaData == null;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getEan() {
        return ean;
    }

    public String getIcon() {
        return icon;
    }

    public PositionMetaData getPositionMetaData() {
        return positionMetaData;
    }

    public String getProduct() {
        return product;
    }

    public String getReplacementEan() {
        return replacementEan;
    }

    /**
     * Folds the same fields as equals, in the same order, with multiplier 31, counting null as 0
     * and enabled as 1 or 0. For example, all fields null with enabled true gives 1 at the flag
     * step and 31 after the last step.
     */
    @Override
    public int hashCode() {
        int result = ean != null ? ean.hashCode() : 0;
        result = 31 * result + (replacementEan != null ? replacementEan.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (positionMetaData != null ? positionMetaData.hashCode() : 0);
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Each setter returns this for chaining. Changing any field changes hashCode, so an item held
     * in a hash-based collection should not be modified while it is there.
     */
    public MultipleProductDisplayItem setColor(final String color) {
        this.color = color;
        return this;
    }

    public MultipleProductDisplayItem setDescription(final String description) {
        this.description = description;
        return this;
    }

    public MultipleProductDisplayItem setEan(final String ean) {
        this.ean = ean;
        return this;
    }

    public MultipleProductDisplayItem setEnabled(final boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public MultipleProductDisplayItem setIcon(final String icon) {
        this.icon = icon;
        return this;
    }

    public MultipleProductDisplayItem setPositionMetaData(final PositionMetaData positionMetaData) {
        this.positionMetaData = positionMetaData;
        return this;
    }

    public MultipleProductDisplayItem setProduct(final String product) {
        this.product = product;
        return this;
    }

    public MultipleProductDisplayItem setReplacementEan(final String replacementEan) {
        this.replacementEan = replacementEan;
        return this;
    }

    /**
     * Null fields print as 'null' inside the quotes, so a null value and the text null look the
     * same in logs.
     */
    @Override
    public String toString() {
        return "MultipleProductDisplayItem{" +
                "ean='" + ean + '\'' +
                ", replacementEan='" + replacementEan + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", color='" + color + '\'' +
                ", product='" + product + '\'' +
                ", enabled=" + enabled +
                ", positionMetaData=" + positionMetaData +
                '}';
    }
}
