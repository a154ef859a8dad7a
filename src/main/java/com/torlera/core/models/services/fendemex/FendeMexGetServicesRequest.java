/*
 * Request holding a single customer number on top of the service-request base; equality, hashing
 * and the text form use only that number.
 */
package com.torlera.core.models.services.fendemex;

public class FendeMexGetServicesRequest extends FendeMexServiceRequest {

    private String CustomerNumber;


    public String getCustomerNumber() {
        return CustomerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
    }

    @Override
    public String toString() {
        return "FendeMexGetServicesRequest{" +
                "CustomerNumber='" + CustomerNumber + '\'' +
                '}';
    }

    /**
     * Compares only CustomerNumber and nothing held by the superclass. The getClass() check keeps
     * subclasses unequal, and two null numbers count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FendeMexGetServicesRequest that = (FendeMexGetServicesRequest) o;
        return CustomerNumber != null ? CustomerNumber.equals(that.CustomerNumber) : that.CustomerNumber == null;
    }

    @Override
    public int hashCode() {
        return CustomerNumber != null ? CustomerNumber.hashCode() : 0;
    }
}
