/*
 * Holds two strings, sID and erpStatusCode, with void setters and null-aware equals, hashCode and
 * toString over both.
 */
package com.torlera.core.models.services;

public class IntershopServiceResponse {

    private String sID;
    private String erpStatusCode;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || IntershopServiceResponse.this.getClass() != other.getClass()) return false;
        IntershopServiceResponse that = (IntershopServiceResponse) other;
        if (sID != null ? !sID.equals(that.sID) : that.sID != null) return false;
        return erpStatusCode != null ? erpStatusCode.equals(that.erpStatusCode) : that.erpStatusCode == null;
    }

    public String getErpStatusCode() {
        return erpStatusCode;
    }

    /**
     * The accessor names keep the field's spelling with a lowercase s after get or set, as getsID
     * and setsID.
     */
    public String getsID() {
        return sID;
    }

    @Override
    public int hashCode() {
        // The sID hash times 31, plus the erpStatusCode hash; for example sID "a" (hash 97) with a
        // null status gives 97 * 31 = 3007.
        int result = sID != null ? sID.hashCode() : 0;
        result = 31 * result + (erpStatusCode != null ? erpStatusCode.hashCode() : 0);
        return result;
    }

    public void setErpStatusCode(String erpStatusCode) {
        this.erpStatusCode = erpStatusCode;
    }

    public void setsID(String sID) {
        this.sID = sID;
    }

    @Override
    public String toString() {
        return "IntershopServiceResponse{" +
            "sID='" + sID + '\'' +
            ", erpStatusCode='" + erpStatusCode + '\'' +
            '}';
    }
}
