/*
 * Records one scan result: the scanned text, where it was found, the code format reported for it,
 * and whether the value is read as an article number or an EAN. Plain void setters fill it after
 * construction, unlike the chained setters of its sibling classes. equals and hashCode cover all
 * four fields.
 */
package com.torlera.core.models.presenters;

import app.support.ScanCodeFormat;

import java.io.Serializable;

public class ScanMetaData implements Serializable {

    private String value;
    /**
     * Starts non-null, so getPositionMetaData returns an object on a fresh instance.
     * setPositionMetaData can still store null, which equals and hashCode handle.
     */
    private PositionMetaData positionMetaData = new PositionMetaData();
    private ScanCodeFormat barcodeType;
    private ValueType valueType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScanMetaData that = (ScanMetaData) o;

        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if (positionMetaData != null ? !positionMetaData.equals(that.positionMetaData) : that.positionMetaData != null)
            return false;
        // The format and the value type are compared by reference with == and !=. For the
        // ValueType enum constants, that is their normal equality.
        if (barcodeType != that.barcodeType) return false;
        return valueType == that.valueType;
    }

    public ScanCodeFormat getBarcodeType() {
        return barcodeType;
    }

    public PositionMetaData getPositionMetaData() {
        return positionMetaData;
    }

    public String getValue() {
        return value;
    }

    public ValueType getValueType() {
        return valueType;
    }

    @Override
    public int hashCode() {
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + (positionMetaData != null ? positionMetaData.hashCode() : 0);
        result = 31 * result + (barcodeType != null ? barcodeType.hashCode() : 0);
        // An enum hashCode is identity-based, so the valueType part can differ between runs for
        // equal objects. It stays consistent within one run.
        result = 31 * result + (valueType != null ? valueType.hashCode() : 0);
        return result;
    }

    public void setBarcodeType(ScanCodeFormat barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setPositionMetaData(PositionMetaData positionMetaData) {
        this.positionMetaData = positionMetaData;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

    @Override
    public String toString() {
        return "ScanMetaData{" +
            "value='" + value + '\'' +
            ", positionMetaData=" + positionMetaData +
            ", barcodeType=" + barcodeType +
            ", valueType=" + valueType +
            '}';
    }

    /**
     * Says how the scanned value is read: as an article number or as an EAN.
     */
    public enum ValueType {
        ARTICLE,
        EAN
    }
}
