/*
 * Request holding four strings (customer, partner, sales office and status) on top of the shared
 * service-request base. STARTED and ENDED are named status values. Fields are set one at a time
 * after construction. Equality, hashing and the text form use only these four fields.
 */
package com.torlera.core.models.services.fendemex;

/**
 * Request Object for setting the Scan&Go status of a partner.
 *
 */
public class FendeMexSetStatusRequest extends FendeMexServiceRequest {

    /**
     * Status values as plain strings. setStatus accepts any string, including null or other text,
     * so these constants are a convention rather than a check.
     */
    public static final String STARTED = "STARTED";
    public static final String ENDED = "ENDED";

    private String customerNumber;
    private String partnerNumber;
    private String salesOffice;
    private String status;

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getPartnerNumber() {
        return partnerNumber;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public String getStatus() {
        return status;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setPartnerNumber(String partnerNumber) {
        this.partnerNumber = partnerNumber;
    }

    public void setSalesOffice(String salesOffice) {
        this.salesOffice = salesOffice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Null fields print as 'null' inside the quotes, so a missing value looks like the text null.
     */
    @Override
    public String toString() {
        return "FendeMexSetStatusRequest{" +
                "customerNumber='" + customerNumber + '\'' +
                ", partnerNumber='" + partnerNumber + '\'' +
                ", salesOffice='" + salesOffice + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * getClass() keeps subclasses unequal, and no superclass state takes part. Each null-safe
     * check returns false at the first differing field, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FendeMexSetStatusRequest that = (FendeMexSetStatusRequest) o;

        if (customerNumber != null ? !customerNumber.equals(that.customerNumber) : that.customerNumber != null)
            return false;
        if (partnerNumber != null ? !partnerNumber.equals(that.partnerNumber) : that.partnerNumber != null)
            return false;
        if (salesOffice != null ? !salesOffice.equals(that.salesOffice) : that.salesOffice != null)
            return false;
        return status != null ? status.equals(that.status) : that.status == null;
    }

    /**
     * Null fields add 0. A request whose only set field is a status of "ENDED" hashes to exactly
     * "ENDED".hashCode(), because the first three steps leave 0.
     */
    @Override
    public int hashCode() {
        int result = customerNumber != null ? customerNumber.hashCode() : 0;
        result = 31 * result + (partnerNumber != null ? partnerNumber.hashCode() : 0);
        result = 31 * result + (salesOffice != null ? salesOffice.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }
}
