/*
 * Pairs a branch stock response with a map from Double keys to branches. Both are supplied to the
 * constructor and can be replaced through setters, and equality and hashing cover both fields,
 * with null handled on either side.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchStockResponse;

import java.util.Map;

public class ClickAndCollectBranchStock {

    private BranchStockResponse branchStockResponse;
    /**
     * Keys use Double.equals, so lookups match on exact bit patterns: 0.0 and -0.0 are different
     * keys and NaN matches NaN.
     */
    private Map<Double, Branch> doubleBranchMap;

    public ClickAndCollectBranchStock(final BranchStockResponse branchStockResponse,
                                      final Map<Double, Branch> doubleBranchMap) {
        this.branchStockResponse = branchStockResponse;
        this.doubleBranchMap = doubleBranchMap;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so an instance of a subclass can compare equal to
        // this type.
        if (!(o instanceof ClickAndCollectBranchStock)) return false;

        final ClickAndCollectBranchStock that = (ClickAndCollectBranchStock) o;

        if (branchStockResponse != null ? !branchStockResponse.equals(that.branchStockResponse) : that.branchStockResponse != null)
            return false;
        return doubleBranchMap != null ? doubleBranchMap.equals(that.doubleBranchMap) : that.doubleBranchMap == null;

    }

    public BranchStockResponse getBranchStockResponse() {
        return branchStockResponse;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this object's equals and
     * hashCode.
     */
    public Map<Double, Branch> getDoubleBranchMap() {
        return doubleBranchMap;
    }

    @Override
    public int hashCode() {
        int result = branchStockResponse != null ? branchStockResponse.hashCode() : 0;
        result = 31 * result + (doubleBranchMap != null ? doubleBranchMap.hashCode() : 0);
        return result;
    }

    public void setBranchStockResponse(final BranchStockResponse branchStockResponse) {
        this.branchStockResponse = branchStockResponse;
    }

    public void setDoubleBranchMap(final Map<Double, Branch> doubleBranchMap) {
        this.doubleBranchMap = doubleBranchMap;
    }

    @Override
    public String toString() {
        return "ClickAndCollectBranchStock{" +
                "branchStockResponse=" + branchStockResponse +
                ", doubleBranchMap=" + doubleBranchMap +
                '}';
    }
}
