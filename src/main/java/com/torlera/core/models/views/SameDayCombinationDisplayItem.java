/*
 * Groups a list of DisplayItem products under a plant, a branch title and a branch name, with
 * Lombok getters and setters and value equality over all four fields.
 */
package com.torlera.core.models.views;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SameDayCombinationDisplayItem {

    private String plant;
    private String branchTitle;
    private String branchName;
    private List<DisplayItem> products;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SameDayCombinationDisplayItem that = (SameDayCombinationDisplayItem) o;
        // equals and hashCode read through the getters while toString reads the fields; with
        // Lombok getters both paths see the same values, but an overriding getter in a subclass
        // would affect only the former.
        if (getPlant() != null ? !getPlant().equals(that.getPlant()) : that.getPlant() != null) return false;
        if (getBranchTitle() != null ? !getBranchTitle().equals(that.getBranchTitle()) : that.getBranchTitle() != null) return false;
        if (getBranchName() != null ? !getBranchName().equals(that.getBranchName()) : that.getBranchName() != null) return false;
        // Uses List.equals, so both lists must hold equal elements in the same order; element
        // equality is decided by DisplayItem.equals.
        return getProducts() != null ? getProducts().equals(that.getProducts()) : that.getProducts() == null;
    }

    @Override
    public int hashCode() {
        int result = getPlant() != null ? getPlant().hashCode() : 0;
        result = 31 * result + (getBranchTitle() != null ? getBranchTitle().hashCode() : 0);
        result = 31 * result + (getBranchName() != null ? getBranchName().hashCode() : 0);
        result = 31 * result + (getProducts() != null ? getProducts().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SameDayCombinationDisplayItem{" +
                "plant='" + plant + '\'' +
                ", branchTitle='" + branchTitle + '\'' +
                ", branchName='" + branchName + '\'' +
                ", products=" + products +
                '}';
    }
}
