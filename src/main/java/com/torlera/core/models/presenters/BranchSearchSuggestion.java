/*
 * Groups branches under a heading for a search suggestion, holding them both in a map keyed by
 * Double and in a separate list. Both collections come in through the constructor or plain setters
 * and are stored as given. Nothing here keeps the map and the list in step, and equals and
 * hashCode treat each one independently.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.database.Branch;

import java.util.List;
import java.util.Map;

public class BranchSearchSuggestion {
    private String heading;
    /**
     * The map takes part in equality through Map.equals, so two suggestions match only if their
     * maps hold equal key-value pairs. Double keys treat 0.0 and -0.0 as different and NaN as
     * equal to itself.
     */
    private Map<Double, Branch> branches;
    private List<Branch> branchList;

    public BranchSearchSuggestion(String heading, Map<Double, Branch> branches, List<Branch> branchList) {
        this.heading = heading;
        this.branches = branches;
        this.branchList = branchList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BranchSearchSuggestion that = (BranchSearchSuggestion) o;

        if (heading != null ? !heading.equals(that.heading) : that.heading != null) {
            return false;
        }
        if (branches != null ? !branches.equals(that.branches) : that.branches != null) {
            return false;
        }
        return branchList != null ? branchList.equals(that.branchList) : that.branchList == null;
    }

    public List<Branch> getBranchList() {
        return branchList;
    }

    public Map<Double, Branch> getBranches() {
        return branches;
    }

    public String getHeading() {
        return heading;
    }

    @Override
    public int hashCode() {
        int result = heading != null ? heading.hashCode() : 0;
        result = 31 * result + (branches != null ? branches.hashCode() : 0);
        result = 31 * result + (branchList != null ? branchList.hashCode() : 0);
        return result;
    }

    /**
     * These setters return void, unlike the chained setters of the other holders, so they cannot
     * be chained.
     */
    public void setBranchList(List<Branch> branchList) {
        this.branchList = branchList;
    }

    public void setBranches(Map<Double, Branch> branches) {
        this.branches = branches;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    @Override
    public String toString() {
        return "BranchSearchSuggestion{" +
                "heading='" + heading + '\'' +
                ", branches=" + branches +
                ", branchList=" + branchList +
                '}';
    }
}
