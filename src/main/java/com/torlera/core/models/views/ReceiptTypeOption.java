/*
 * Pairs a ReceiptType with a display text, with Lombok getters and setters and value equality over
 * both fields.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.presenters.ReceiptType;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ReceiptTypeOption {

    private ReceiptType receiptType;
    private String text;

    public ReceiptTypeOption(final ReceiptType receiptType, final String text) {

        this.receiptType = receiptType;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReceiptTypeOption that = (ReceiptTypeOption) o;
        // receiptType is compared with != so two options match only when they hold the same
        // ReceiptType reference or both hold null; hashCode agrees, since the same reference gives
        // the same hash.
        if (receiptType != that.receiptType) return false;
        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        int result = receiptType != null ? receiptType.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ReceiptTypeOption{" +
                "receiptType=" + receiptType +
                ", text='" + text + '\'' +
                '}';
    }
}
