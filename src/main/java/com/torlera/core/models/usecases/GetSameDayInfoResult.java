/*
 * Carries a same-day result: a delivery branch string, a map from strings to lists of
 * BranchStockResponse articles held as transfer, and a selected timeframe. The values are supplied
 * through the constructor and can be replaced with void setters. equals, hashCode and toString all
 * use these three fields.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;

import java.util.Objects;

import java.util.List;
import java.util.Map;

public class GetSameDayInfoResult {

    private String deliveryBranch;
    /**
     * Held by reference. Map.equals compares entry sets, so equal keys and values match regardless
     * of iteration order. Within each value list, element order still matters.
     */
    private Map<String, List<BranchStockResponse.Article>> transfer;
    private GetSameDayDeliveryBranchDataResponse.Timeframe selectedTimeframe;

    /**
     * Stores the arguments without checks, so any of the three may be null.
     */
    public GetSameDayInfoResult(String deliveryBranch, Map<String, List<BranchStockResponse.Article>> transfer, GetSameDayDeliveryBranchDataResponse.Timeframe selectedTimeframe) {
        this.deliveryBranch = deliveryBranch;
        this.transfer = transfer;
        this.selectedTimeframe = selectedTimeframe;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetSameDayInfoResult that = (GetSameDayInfoResult) o;

        if (!Objects.equals(deliveryBranch, that.deliveryBranch))
            return false;
        if (!Objects.equals(transfer, that.transfer)) return false;
        // Decided by Timeframe's own equals, with null equal only to null.
        return Objects.equals(selectedTimeframe, that.selectedTimeframe);
    }

    public String getDeliveryBranch() {
        return deliveryBranch;
    }

    public GetSameDayDeliveryBranchDataResponse.Timeframe getSelectedTimeframe() {
        return selectedTimeframe;
    }

    public Map<String, List<BranchStockResponse.Article>> getTransfer() {
        return transfer;
    }

    @Override
    public int hashCode() {
        // Computes (31 * h(branch) + h(transfer)) * 31 + h(timeframe), where a null field counts
        // as 0. For example, with everything null the hash is 0.
        int result = deliveryBranch != null ? deliveryBranch.hashCode() : 0;
        result = 31 * result + (transfer != null ? transfer.hashCode() : 0);
        result = 31 * result + (selectedTimeframe != null ? selectedTimeframe.hashCode() : 0);
        return result;
    }

    public void setDeliveryBranch(String deliveryBranch) {
        this.deliveryBranch = deliveryBranch;
    }

    public void setSelectedTimeframe(GetSameDayDeliveryBranchDataResponse.Timeframe selectedTimeframe) {
        this.selectedTimeframe = selectedTimeframe;
    }

    public void setTransfer(Map<String, List<BranchStockResponse.Article>> transfer) {
        this.transfer = transfer;
    }

    @Override
    public String toString() {
        // Only deliveryBranch is quoted. The map prints through its own toString as key=list
        // pairs.
        return "GetSameDayInfoResult{" +
               "deliveryBranch='" + deliveryBranch + '\'' +
               ", transfer=" + transfer +
               ", selectedTimeframe=" + selectedTimeframe +
               '}';
    }
}
