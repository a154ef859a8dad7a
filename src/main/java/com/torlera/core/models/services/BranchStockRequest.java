/*
 * Holds the branches and products to query stock for, plus a flag on whether packings are
 * regarded. Both lists are stored and returned by reference, and equality and hashing build on the
 * inherited request state.
 */
package com.torlera.core.models.services;

import java.util.Objects;

import java.util.List;

public class BranchStockRequest extends IntershopServiceRequest {

    private List<String> branches;
    private List<String> products;
    private boolean regardPackings;

    public BranchStockRequest() {
    }

    public List<String> getBranches() {
        return this.branches;
    }

    public List<String> getProducts() {
        return this.products;
    }

    public boolean isRegardPackings() {
        return this.regardPackings;
    }

    public void setBranches(List<String> branches) {
        this.branches = branches;
    }

    public void setProducts(List<String> products) {
        this.products = products;
    }

    public void setRegardPackings(boolean regardPackings) {
        this.regardPackings = regardPackings;
    }

    /**
     * Compares exact classes and then the superclass state. Objects.equals on the boolean boxes
     * both sides, which gives the same result as comparing the primitives.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                BranchStockRequest that = (BranchStockRequest)o;
                if (!Objects.equals(this.branches, that.branches)) {
                    return false;
                } else if (!Objects.equals(this.products, that.products)) {
                    return false;
                } else {
                    return Objects.equals(this.regardPackings, that.regardPackings);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Objects.hashCode on the boxed flag adds 1231 for true and 1237 for false, so two requests
     * differing only in regardPackings hash differently.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Objects.hashCode(this.branches);
        result = 31 * result + Objects.hashCode(this.products);
        result = 31 * result + Objects.hashCode(this.regardPackings);
        return result;
    }

    public String toString() {
        return "BranchStockRequest{branches=" + this.branches + ", products=" + this.products + ", regardPackings='" + this.regardPackings + '\'' + '}';
    }
}
