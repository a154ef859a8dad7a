/*
 * Holds one row of a checkout list: an integer type that picks among the TYPE_ constants, display
 * strings with their style names, checked and enabled flags, a price, a clearable flag and an
 * optional list of file items. The rows are built through setters, and equals and hashCode cover
 * every field, so rows compare by value.
 */
package com.torlera.core.models.views;

import java.util.Objects;

import java.util.List;

public class CheckoutDisplayItem {
    /**
     * Row kinds run 0 through 7. A new item has type 0, which is TYPE_DEFAULT, until setType is
     * called.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HEADING = 1;
    public static final int TYPE_RADIO = 2;
    public static final int TYPE_SEPARATOR = 3;
    public static final int TYPE_LOADING = 4;
    public static final int TYPE_DATE_PICKER = 5;
    public static final int TYPE_HINT = 6;
    public static final int TYPE_FILES = 7;

    private int type;
    private String identifier;
    private String title;
    private String subtitle;
    private String titleStyle;
    private String detail;
    private String radioColor;
    private String detailStyle;

    private boolean checked;
    /**
     * This is the only field with a non-default initial value: rows start enabled, while checked
     * and clearable start false, price starts at 0.0, and the strings and files start null.
     */
    private boolean enabled = true;
    private double price;
    private boolean clearable;
    /**
     * Stored by reference, so changes to the caller's list after setFiles also change equals and
     * hashCode.
     */
    private List<FileDisplayItem> files;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckoutDisplayItem that = (CheckoutDisplayItem) o;
        // Double.compare is used for price so that equality agrees with Double.hashCode: two NaN
        // prices count as equal, while 0.0 and -0.0 count as different.
        return type == that.type && checked == that.checked && enabled == that.enabled && Double.compare(that.price, price) == 0 && clearable == that.clearable && Objects.equals(identifier, that.identifier) && Objects.equals(title, that.title) && Objects.equals(subtitle, that.subtitle) && Objects.equals(titleStyle, that.titleStyle) && Objects.equals(detail, that.detail) && Objects.equals(radioColor, that.radioColor) && Objects.equals(detailStyle, that.detailStyle) && Objects.equals(files, that.files);
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailStyle() {
        return detailStyle;
    }

    public List<FileDisplayItem> getFiles() {
        return files;
    }

    public String getIdentifier() {
        return identifier;
    }

    public double getPrice() {
        return price;
    }

    public String getRadioColor() {
        return radioColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Combines the same thirteen fields as equals, with Objects.hashCode giving 0 for null.
        // Boolean.hashCode contributes 1231 for true and 1237 for false, so a fresh row adds 1237
        // for checked and 1231 for enabled.
        int result = type;
        result = 31 * result + Objects.hashCode(identifier);
        result = 31 * result + Objects.hashCode(title);
        result = 31 * result + Objects.hashCode(subtitle);
        result = 31 * result + Objects.hashCode(titleStyle);
        result = 31 * result + Objects.hashCode(detail);
        result = 31 * result + Objects.hashCode(radioColor);
        result = 31 * result + Objects.hashCode(detailStyle);
        result = 31 * result + Boolean.hashCode(checked);
        result = 31 * result + Boolean.hashCode(enabled);
        result = 31 * result + Double.hashCode(price);
        result = 31 * result + Boolean.hashCode(clearable);
        result = 31 * result + Objects.hashCode(files);
        return result;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isClearable() {
        return clearable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public CheckoutDisplayItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /**
     * Returns void, unlike the neighbouring setters, so it cannot appear inside a setter chain.
     */
    public void setClearable(boolean clearable) {
        this.clearable = clearable;
    }

    public CheckoutDisplayItem setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public CheckoutDisplayItem setDetailStyle(String detailStyle) {
        this.detailStyle = detailStyle;
        return this;
    }

    public CheckoutDisplayItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public CheckoutDisplayItem setFiles(List<FileDisplayItem> files) {
        this.files = files;
        return this;
    }

    public CheckoutDisplayItem setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    /**
     * There is no rounding or range check; the double is stored exactly as passed.
     */
    public CheckoutDisplayItem setPrice(double price) {
        this.price = price;
        return this;
    }

    public CheckoutDisplayItem setRadioColor(String radioColor) {
        this.radioColor = radioColor;
        return this;
    }

    public CheckoutDisplayItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CheckoutDisplayItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public CheckoutDisplayItem setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
        return this;
    }

    public CheckoutDisplayItem setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "CheckoutDisplayItem{" +
                "type=" + type +
                ", identifier='" + identifier + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", titleStyle='" + titleStyle + '\'' +
                ", detail='" + detail + '\'' +
                ", radioColor='" + radioColor + '\'' +
                ", detailStyle='" + detailStyle + '\'' +
                ", checked=" + checked +
                ", enabled=" + enabled +
                ", price=" + price +
                ", clearable=" + clearable +
                ", files=" + files +
                '}';
    }
}
