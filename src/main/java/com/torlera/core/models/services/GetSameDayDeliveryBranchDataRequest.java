/*
 * Holds a list of branch identifiers on top of the inherited request state. equals and hashCode
 * combine the superclass result with that list. The setter stores the caller's list reference, so
 * later edits to that list change equals and hashCode.
 */
package com.torlera.core.models.services;

import java.util.List;

public class GetSameDayDeliveryBranchDataRequest extends IntershopServiceRequest {

    List<String> branches;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited state must match first. Only then are the branch lists compared, with two null
        // lists counting as equal.
        if (!super.equals(o)) return false;

        final GetSameDayDeliveryBranchDataRequest that = (GetSameDayDeliveryBranchDataRequest) o;

        return getBranches() != null ? getBranches().equals(that.getBranches()) : that.getBranches() == null;
    }

    public List<String> getBranches() {
        return branches;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (getBranches() != null ? getBranches().hashCode() : 0);
        return result;
    }

    public void setBranches(final List<String> branches) {
        this.branches = branches;
    }

    @Override
    public String toString() {
        return "GetSameDayDeliveryBranchDataRequest{" +
                "branches=" + branches +
                '}';
    }
}
