/*
 * Holds, as a mutable bean, a single quote number. It is compared and hashed on top of the
 * superclass's equals and hashCode.
 */
package com.torlera.core.models.services;

public class GetQuoteDetailRequest extends IntershopServiceRequest {

    private String quoteNo;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                GetQuoteDetailRequest that = (GetQuoteDetailRequest)o;
                // Null matches only null; otherwise String.equals decides. Quote numbers that
                // differ only in case or surrounding spaces are therefore unequal.
                return this.quoteNo != null ? this.quoteNo.equals(that.quoteNo) : that.quoteNo == null;
            }
        } else {
            return false;
        }
    }

    public String getQuoteNo() {
        return this.quoteNo;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.quoteNo != null ? this.quoteNo.hashCode() : 0);
        return result;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public String toString() {
        // Leaves out any inherited state.
        return "GetQuoteDetailRequest{quoteNo='" + this.quoteNo + '\'' + '}';
    }
}
