/*
 * Holds one tax entry as a serializable bean: a label, a float value and a type String meant to
 * name TYPE_AMOUNT or TYPE_RATE, set through setters and compared field by field in equals.
 */
package com.torlera.core.models.services.helpers;

import java.io.Serializable;

public class Vat implements Serializable {
    public static String TYPE_AMOUNT = "AMOUNT";
    public static String TYPE_RATE = "RATE";

    private String label;
    /**
     * Whether this is an amount or a rate depends on type.
     */
    private float value;
    private String type;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Vat vat = (Vat) o;

        // Float.compare rather than ==, so NaN equals NaN, while 0.0f and -0.0f are unequal.
        if (Float.compare(vat.value, value) != 0)
            return false;
        if (label != null ? !label.equals(vat.label) : vat.label != null)
            return false;
        return !(type != null ? !type.equals(vat.type) : vat.type != null);

    }

    /**
     * Bezeichnung der Steuerabgabe.
     * 
     * @return Bezeichnung der Steuerabgabe.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Steuerabgabe-Typ Folgende Ausprägungen sind mgl.: {@link #TYPE_AMOUNT},
     * {@link #TYPE_RATE}
     * 
     * @return Steuerabgabe-Typ.
     */
    public String getType() {
        return type;
    }

    /**
     * Wert der Steuerabgabe.
     * 
     * @return Wert der Steuerabgabe.
     */
    public float getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        // -0.0f != +0.0f is false, so both zeros hash to 0 here; they stay unequal in equals,
        // which a shared hash allows.
        result = 31 * result + (value != +0.0f ? Float.floatToIntBits(value) : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        // Any String is stored; nothing checks it against TYPE_AMOUNT or TYPE_RATE.
        this.type = type;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Vat{" +
                "label='" + label + '\'' +
                ", value=" + value +
                ", type='" + type + '\'' +
                '}';
    }
}
