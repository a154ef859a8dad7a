/*
 * Pairs a list of branch identifiers reported as defective with a success flag. It has no parent
 * class. It can be built empty and filled through setters, or in one step through the two-argument
 * constructor, which keeps the given list without copying it.
 */
package com.torlera.core.models.services;

import java.util.Objects;

import java.util.List;

public class DefectiveWuerth24BranchesResponse {

    private List<String> defectiveBranches;

    private boolean success;

    public DefectiveWuerth24BranchesResponse() {
    }

    public DefectiveWuerth24BranchesResponse(List<String> defectiveBranches, boolean success) {
        this.defectiveBranches = defectiveBranches;
        this.success = success;
    }

    /**
     * Compares success first, then the list via Objects.equals, which treats two nulls as equal
     * and otherwise defers to List.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            DefectiveWuerth24BranchesResponse that = (DefectiveWuerth24BranchesResponse) o;
            if (this.success != that.success) {
                return false;
            }
            return Objects.equals(this.defectiveBranches, that.defectiveBranches);
        } else {
            return false;
        }
    }

    public List<String> getDefectiveBranches() {
        return this.defectiveBranches;
    }

    /**
     * For example, a null list with success true gives 31*0+1 = 1; an empty list hashes to 1, so
     * an empty list with success false gives 31.
     */
    public int hashCode() {
        int result = this.defectiveBranches != null ? this.defectiveBranches.hashCode() : 0;
        result = 31 * result + (this.success ? 1 : 0);
        return result;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setDefectiveBranches(List<String> defectiveBranches) {
        this.defectiveBranches = defectiveBranches;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String toString() {
        return "DefectiveWuerth24BranchesResponse{defectiveBranches=" + this.defectiveBranches + ", success=" + this.success + '}';
    }
}
