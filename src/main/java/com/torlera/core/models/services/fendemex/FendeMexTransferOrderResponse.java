/*
 * Holds the result of a transfer-order call: an order number and a list of Error entries, each
 * Error being ten strings. Like the request, it is a mutable bean whose setters validate nothing.
 * Equality, hashing and toString recurse from the response into each Error through the List
 * contract, so two responses match only when they hold equal errors in the same order. Both fields
 * start as null. A response whose errors were never set therefore holds a null list rather than an
 * empty one, and it differs from one holding an empty list.
 */
package com.torlera.core.models.services.fendemex;

import java.util.List;

public class FendeMexTransferOrderResponse {

    private String OrderNumber;
    /**
     * Kept exactly as passed to setErrors, with no copy, so the caller's later changes to the list
     * show through here.
     */
    private List<Error> errors;

    /**
     * Ten string fields, with no derived values. equals checks all ten in declaration order,
     * stopping at the first mismatch, and a null field matches only null.
     */
    public static class Error {
        private String TYPE;
        private String NUMBER;
        private String ID;
        private String MESSAGE;
        private String LOG_NO;
        private String LOG_MSG_NO;
        private String MESSAGE_V1;
        private String MESSAGE_V2;
        private String MESSAGE_V3;
        private String MESSAGE_V4;

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getNUMBER() {
            return NUMBER;
        }

        public void setNUMBER(String NUMBER) {
            this.NUMBER = NUMBER;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMESSAGE() {
            return MESSAGE;
        }

        public void setMESSAGE(String MESSAGE) {
            this.MESSAGE = MESSAGE;
        }

        public String getLOG_NO() {
            return LOG_NO;
        }

        public void setLOG_NO(String LOG_NO) {
            this.LOG_NO = LOG_NO;
        }

        public String getLOG_MSG_NO() {
            return LOG_MSG_NO;
        }

        public void setLOG_MSG_NO(String LOG_MSG_NO) {
            this.LOG_MSG_NO = LOG_MSG_NO;
        }

        public String getMESSAGE_V1() {
            return MESSAGE_V1;
        }

        public void setMESSAGE_V1(String MESSAGE_V1) {
            this.MESSAGE_V1 = MESSAGE_V1;
        }

        public String getMESSAGE_V2() {
            return MESSAGE_V2;
        }

        public void setMESSAGE_V2(String MESSAGE_V2) {
            this.MESSAGE_V2 = MESSAGE_V2;
        }

        public String getMESSAGE_V3() {
            return MESSAGE_V3;
        }

        public void setMESSAGE_V3(String MESSAGE_V3) {
            this.MESSAGE_V3 = MESSAGE_V3;
        }

        public String getMESSAGE_V4() {
            return MESSAGE_V4;
        }

        public void setMESSAGE_V4(String MESSAGE_V4) {
            this.MESSAGE_V4 = MESSAGE_V4;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Error error = (Error) o;
            if (TYPE != null ? !TYPE.equals(error.TYPE) : error.TYPE != null) return false;
            if (NUMBER != null ? !NUMBER.equals(error.NUMBER) : error.NUMBER != null) return false;
            if (ID != null ? !ID.equals(error.ID) : error.ID != null) return false;
            if (MESSAGE != null ? !MESSAGE.equals(error.MESSAGE) : error.MESSAGE != null) return false;
            if (LOG_NO != null ? !LOG_NO.equals(error.LOG_NO) : error.LOG_NO != null) return false;
            if (LOG_MSG_NO != null ? !LOG_MSG_NO.equals(error.LOG_MSG_NO) : error.LOG_MSG_NO != null) return false;
            if (MESSAGE_V1 != null ? !MESSAGE_V1.equals(error.MESSAGE_V1) : error.MESSAGE_V1 != null) return false;
            if (MESSAGE_V2 != null ? !MESSAGE_V2.equals(error.MESSAGE_V2) : error.MESSAGE_V2 != null) return false;
            if (MESSAGE_V3 != null ? !MESSAGE_V3.equals(error.MESSAGE_V3) : error.MESSAGE_V3 != null) return false;
            return MESSAGE_V4 != null ? MESSAGE_V4.equals(error.MESSAGE_V4) : error.MESSAGE_V4 == null;
        }

        @Override
        public int hashCode() {
            // Worked example: with only TYPE set to "A" (hash 65) and the other nine fields null,
            // each later step multiplies by 31, giving 65 * 31^9. That exceeds the int range, so
            // it wraps silently.
            int result = TYPE != null ? TYPE.hashCode() : 0;
            result = 31 * result + (NUMBER != null ? NUMBER.hashCode() : 0);
            result = 31 * result + (ID != null ? ID.hashCode() : 0);
            result = 31 * result + (MESSAGE != null ? MESSAGE.hashCode() : 0);
            result = 31 * result + (LOG_NO != null ? LOG_NO.hashCode() : 0);
            result = 31 * result + (LOG_MSG_NO != null ? LOG_MSG_NO.hashCode() : 0);
            result = 31 * result + (MESSAGE_V1 != null ? MESSAGE_V1.hashCode() : 0);
            result = 31 * result + (MESSAGE_V2 != null ? MESSAGE_V2.hashCode() : 0);
            result = 31 * result + (MESSAGE_V3 != null ? MESSAGE_V3.hashCode() : 0);
            result = 31 * result + (MESSAGE_V4 != null ? MESSAGE_V4.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Each field is wrapped in single quotes, so a null field prints as 'null', the same
            // as the four-letter string "null"; the text alone cannot tell the two apart.
            return "Error{" +
                    "TYPE='" + TYPE + '\'' +
                    ", NUMBER='" + NUMBER + '\'' +
                    ", ID='" + ID + '\'' +
                    ", MESSAGE='" + MESSAGE + '\'' +
                    ", LOG_NO='" + LOG_NO + '\'' +
                    ", LOG_MSG_NO='" + LOG_MSG_NO + '\'' +
                    ", MESSAGE_V1='" + MESSAGE_V1 + '\'' +
                    ", MESSAGE_V2='" + MESSAGE_V2 + '\'' +
                    ", MESSAGE_V3='" + MESSAGE_V3 + '\'' +
                    ", MESSAGE_V4='" + MESSAGE_V4 + '\'' +
                    '}';
        }
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public List<Error> getErrors() {
        return errors;
    }

    /**
     * Stores the given reference; passing null makes getErrors return null, not an empty list.
     */
    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FendeMexTransferOrderResponse response = (FendeMexTransferOrderResponse) o;
        // OrderNumber is checked first; then errors go through List.equals, which calls
        // Error.equals at each position.
        if (OrderNumber != null ? !OrderNumber.equals(response.OrderNumber) : response.OrderNumber != null)
            return false;
        return errors != null ? errors.equals(response.errors) : response.errors == null;
    }

    @Override
    public int hashCode() {
        // Worked example: OrderNumber null and errors an empty list give 0, then 31 * 0 + 1 = 1;
        // with both fields null the hash is 0.
        int result = OrderNumber != null ? OrderNumber.hashCode() : 0;
        result = 31 * result + (errors != null ? errors.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // errors expands through List.toString and then Error.toString for each entry; a null list
        // prints as errors=null.
        return "FendeMexTransferOrderResponse{" +
                "OrderNumber='" + OrderNumber + '\'' +
                ", errors=" + errors +
                '}';
    }
}
