/*
 * Holds three strings, a customer number, a cost center and an order number, each set separately
 * after construction, with equality and hashing over all three.
 */
package com.torlera.core.models.services.fendemex;

public class FendeMexGetServicesResponse {

    private String CustomerNumber;
    private String CostCenter;
    private String OrderNumber;

    public FendeMexGetServicesResponse() {

    }

    public String getCostCenter() {
        return CostCenter;
    }

    public String getCustomerNumber() {
        return CustomerNumber;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setCostCenter(String costCenter) {
        CostCenter = costCenter;
    }

    public void setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    @Override
    public String toString() {
        return "FendeMexGetServicesResponse{" +
                "CustomerNumber='" + CustomerNumber + '\'' +
                ", CostCenter='" + CostCenter + '\'' +
                ", OrderNumber='" + OrderNumber + '\'' +
                '}';
    }

    /**
     * Checks the three strings in declared order and stops at the first mismatch. A null matches
     * only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FendeMexGetServicesResponse that = (FendeMexGetServicesResponse) o;
        if (CustomerNumber != null ? !CustomerNumber.equals(that.CustomerNumber) : that.CustomerNumber != null)
            return false;
        if (CostCenter != null ? !CostCenter.equals(that.CostCenter) : that.CostCenter != null) return false;
        return OrderNumber != null ? OrderNumber.equals(that.OrderNumber) : that.OrderNumber == null;
    }

    /**
     * Null fields add 0. With CustomerNumber "a" (hash 97) and the others null, the steps give 97,
     * 3007 and 93217. With only OrderNumber "a" the result is just 97, so which field holds a
     * value changes the hash.
     */
    @Override
    public int hashCode() {
        int result = CustomerNumber != null ? CustomerNumber.hashCode() : 0;
        result = 31 * result + (CostCenter != null ? CostCenter.hashCode() : 0);
        result = 31 * result + (OrderNumber != null ? OrderNumber.hashCode() : 0);
        return result;
    }
}
