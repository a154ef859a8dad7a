/*
 * Holds a customer card's display data: a type that chooses between TYPE_GENERAL and TYPE_QRCODE,
 * plus title, subtitle, number and barcode-type strings. Its setters return void, so values are
 * set one statement at a time. equals and hashCode compare all five fields by value.
 */
package com.torlera.core.models.views;

public class CustomerCardDisplayItem {
    /**
     * A new card has type 0, which is TYPE_GENERAL. setType accepts any int without checking it.
     */
    public static final int TYPE_GENERAL = 0;
    public static final int TYPE_QRCODE = 1;

    private int type;
    private String title;
    private String subtitle;
    private String number;
    /**
     * Kept as a plain string; nothing here checks it against a set of barcode formats.
     */
    private String barcodeType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomerCardDisplayItem that = (CustomerCardDisplayItem) o;
        if (type != that.type) return false;
        // Each string check handles null on both sides: equal when both are null, unequal when
        // only one is, otherwise String.equals decides.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (number != null ? !number.equals(that.number) : that.number != null) return false;
        return barcodeType != null ? barcodeType.equals(that.barcodeType) : that.barcodeType == null;
    }

    public String getBarcodeType() {
        return barcodeType;
    }

    public String getNumber() {
        return number;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Starts from type and adds each string with the 31 multiplier, null counting as 0. A QR
        // card with all strings null hashes to 1 * 31^4 = 923521.
        int result = type;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (number != null ? number.hashCode() : 0);
        result = 31 * result + (barcodeType != null ? barcodeType.hashCode() : 0);
        return result;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CustomerCardDisplayItem{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", number='" + number + '\'' +
                ", barcodeType='" + barcodeType + '\'' +
                '}';
    }
}
