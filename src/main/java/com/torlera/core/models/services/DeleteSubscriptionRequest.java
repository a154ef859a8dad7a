/*
 * Request to delete a whole subscription, naming it by a requisition id set through the setter
 * after construction.
 */
package com.torlera.core.models.services;

public class DeleteSubscriptionRequest extends IntershopServiceRequest {

    private String requisitionId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited state must match before requisitionId is compared, and two null ids count as
        // equal.
        if (!super.equals(o)) return false;

        DeleteSubscriptionRequest that = (DeleteSubscriptionRequest) o;

        return requisitionId != null ? requisitionId.equals(that.requisitionId) : that.requisitionId == null;
    }

    public String getRequisitionId() {
        return requisitionId;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: with inherited hash 2 and requisitionId "A" (hash 65), the result is 31*2 + 65
        // = 127.
        result = 31 * result + (requisitionId != null ? requisitionId.hashCode() : 0);
        return result;
    }

    public void setRequisitionId(String requisitionId) {
        this.requisitionId = requisitionId;
    }

    @Override
    public String toString() {
        return "DeleteSubscriptionRequest{" +
            "requisitionId='" + requisitionId + '\'' +
            '}';
    }
}
