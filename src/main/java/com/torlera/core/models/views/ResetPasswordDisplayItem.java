/*
 * Carries six strings for a password-reset view: three hints, a button text, a description and
 * orText. Lombok getters and chainable setters let a caller fill it in one expression, for example
 * new ResetPasswordDisplayItem().setButtonText(a).setDescription(b). equals, hashCode and toString
 * cover the same six fields.
 */
package com.torlera.core.models.views;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)

public class ResetPasswordDisplayItem {

    private String customerHint;
    private String partnerHint;
    private String userNameHint;
    private String buttonText;
    private String description;
    private String orText;

    /**
     * Fields are checked in declaration order and the first mismatch returns false; a null field
     * matches only a null field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResetPasswordDisplayItem that = (ResetPasswordDisplayItem) o;
        if (customerHint != null ? !customerHint.equals(that.customerHint) : that.customerHint != null) return false;
        if (partnerHint != null ? !partnerHint.equals(that.partnerHint) : that.partnerHint != null) return false;
        if (userNameHint != null ? !userNameHint.equals(that.userNameHint) : that.userNameHint != null) return false;
        if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        return orText != null ? orText.equals(that.orText) : that.orText == null;
    }

    /**
     * Example: customerHint "a" (hash 97) with all others null gives 97 times 31 five times, 97 *
     * 28629151 = 2777027647, which wraps in int to -1517939649; the wrap is harmless for a hash.
     */
    @Override
    public int hashCode() {
        int result = customerHint != null ? customerHint.hashCode() : 0;
        result = 31 * result + (partnerHint != null ? partnerHint.hashCode() : 0);
        result = 31 * result + (userNameHint != null ? userNameHint.hashCode() : 0);
        result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (orText != null ? orText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ResetPasswordDisplayItem{" +
                "customerHint='" + customerHint + '\'' +
                ", partnerHint='" + partnerHint + '\'' +
                ", userNameHint='" + userNameHint + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", description='" + description + '\'' +
                ", orText='" + orText + '\'' +
                '}';
    }
}
