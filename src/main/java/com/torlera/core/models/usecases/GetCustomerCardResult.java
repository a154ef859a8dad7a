/*
 * Holds one of three result kinds, fixed at construction, plus an id string and raw byte content
 * added through chaining setters. equals, hashCode and toString work on the array's contents
 * through java.util.Arrays rather than on its identity.
 */
package com.torlera.core.models.usecases;

import java.util.Arrays;

@SuppressWarnings({"WeakerAccess", "unused"})
public class GetCustomerCardResult {

    public enum ResultType {
        OPEN_EXISTING_PASS,

        CREATE_PASS,

        OPEN_CUSTOMER_CARD_VIEW
    }

    // Final and set only by the constructor; no setter changes it, though the constructor accepts
    // null.
    private final ResultType resultType;

    private String passId;

    // Stored and returned as the same array reference, so a caller who edits the returned array
    // changes this object's equality and hash.
    private byte[] passContent;

    public GetCustomerCardResult(ResultType resultType) {
        this.resultType = resultType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        GetCustomerCardResult that = (GetCustomerCardResult) obj;
        if (resultType != that.resultType) {
            return false;
        }
        if (passId != null ? !passId.equals(that.passId) : that.passId != null) {
            return false;
        }

        // Arrays.equals compares byte by byte: two null arrays match, but a null array and an
        // empty one do not.
        return Arrays.equals(passContent, that.passContent);
    }

    public byte[] getPassContent() {
        return passContent;
    }

    public String getPassId() {
        return passId;
    }

    public ResultType getResultType() {
        return resultType;
    }

    @Override
    public int hashCode() {
        int result = resultType != null ? resultType.hashCode() : 0;
        result = 31 * result + (passId != null ? passId.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(passContent);
        return result;
    }

    public GetCustomerCardResult setPassContent(byte[] passContent) {
        this.passContent = passContent;
        return this;
    }

    public GetCustomerCardResult setPassId(String passId) {
        this.passId = passId;
        return this;
    }

    @Override
    public String toString() {
        // Arrays.toString lists every byte, so large content produces a long string.
        return "GetCustomerCardResult{" +
                "resultType=" + resultType +
                ", passId='" + passId + '\'' +
                ", passContent=" + Arrays.toString(passContent) +
                '}';
    }
}
