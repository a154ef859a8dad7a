/*
 * Serializable bean naming a person by salutation, first name and last name; two instances are
 * equal when all three strings match, with null matching only null.
 */
package com.torlera.core.models.services.helpers;

import java.io.Serializable;

/**
 * Serializable like ScalePriceInfo and Vat: the subscription list sheet keeps its subscriptions,
 * which name their creator, in its arguments.
 */
public class Subscriptor implements Serializable {
    private String salutation;
    private String firstName;
    private String lastName;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Subscriptor that = (Subscriptor) o;

        // Each field uses the same null-safe comparison, and the final line's double negation
        // returns true only on a match.
        if (salutation != null ? !salutation.equals(that.salutation) : that.salutation != null)
            return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        return !(lastName != null ? !lastName.equals(that.lastName) : that.lastName != null);

    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSalutation() {
        return salutation;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields that equals uses, so equal objects give equal hash
        // codes; e.g. all-null fields give 0.
        int result = salutation != null ? salutation.hashCode() : 0;
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        return result;
    }

    /**
     * Setters return nothing, unlike the chained setters of Request, so each call is a separate
     * statement.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    @Override
    public String toString() {
        // Lists all three fields, printing null for any that were not set.
        return "Subscriptor{" +
                "salutation='" + salutation + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                '}';
    }
}
