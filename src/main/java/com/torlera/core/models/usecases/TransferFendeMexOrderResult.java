/*
 * Reports the outcome of transferring an order as one of three result types plus an optional error
 * message. The one-argument constructor leaves the message null and the two-argument one sets both
 * fields. Two results are equal only with the same type and equal messages, where a null message
 * matches only another null message.
 */
package com.torlera.core.models.usecases;

public class TransferFendeMexOrderResult {
    private String errorMessage;
    private ResultType resultType;

    public TransferFendeMexOrderResult(ResultType resultType) {
        this.resultType = resultType;
    }

    public TransferFendeMexOrderResult(ResultType resultType, String errorMessage) {
        this.errorMessage = errorMessage;
        this.resultType = resultType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransferFendeMexOrderResult that = (TransferFendeMexOrderResult) o;
        if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null)
            return false;
        // Enum constants are single instances, so == compares them correctly, including when both
        // are null.
        return resultType == that.resultType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ResultType getResultType() {
        return resultType;
    }

    @Override
    public int hashCode() {
        int result = errorMessage != null ? errorMessage.hashCode() : 0;
        // Enum hashCode is identity-based, so this hash can differ between JVM runs and should not
        // be stored or sent elsewhere.
        result = 31 * result + (resultType != null ? resultType.hashCode() : 0);
        return result;
    }

    public TransferFendeMexOrderResult setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public TransferFendeMexOrderResult setResultType(ResultType resultType) {
        this.resultType = resultType;
        return this;
    }

    @Override
    public String toString() {
        return "TransferFendeMexOrderResult{" +
                "errorMessage='" + errorMessage + '\'' +
                ", resultType=" + resultType +
                '}';
    }

    public enum ResultType {
        SUCCESS, ERROR_TRANSFER_ORDER, ERROR_UNKNOWN
    }
}
