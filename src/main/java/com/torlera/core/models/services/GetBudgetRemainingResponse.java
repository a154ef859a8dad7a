/*
 * A plain data holder for a reply giving a status code and a remaining budget as a float, with
 * named constants for status values. Equality and hashing use only these two fields, read through
 * their getters.
 */
package com.torlera.core.models.services;

public class GetBudgetRemainingResponse extends IntershopServiceResponse {
    /**
     * These constants are not used in this class; statusCode is not checked against them.
     */
    public static final String OK = "OK";

    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String NO_BUDGET_DEFINED = "NO_BUDGET_DEFINED";


    private String statusCode;
    /**
     * A float that defaults to 0.0 when never set.
     */
    private float budgetRemaining;

    public float getBudgetRemaining() {
        return budgetRemaining;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setBudgetRemaining(float budgetRemaining) {
        this.budgetRemaining = budgetRemaining;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "GetBudgetRemainingResponse{" +
                "budgetRemaining=" + budgetRemaining +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetBudgetRemainingResponse that = (GetBudgetRemainingResponse) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Float.compare(that.getBudgetRemaining(), getBudgetRemaining()) != 0) return false;
        return getStatusCode() != null ? getStatusCode().equals(that.getStatusCode()) : that.getStatusCode() == null;
    }

    @Override
    public int hashCode() {
        int result = getStatusCode() != null ? getStatusCode().hashCode() : 0;
        // -0.0f compares equal to +0.0f here, so both hash to 0; NaN does not, so it goes through
        // floatToIntBits, which gives every NaN the same bits.
        result = 31 * result + (getBudgetRemaining() != +0.0f ? Float.floatToIntBits(getBudgetRemaining()) : 0);
        return result;
    }
}
