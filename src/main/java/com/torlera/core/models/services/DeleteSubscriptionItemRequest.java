/*
 * Request to remove one item from a subscription, naming the subscription by requisition id and
 * the item by UUID; both are filled through setters after construction.
 */
package com.torlera.core.models.services;

public class DeleteSubscriptionItemRequest extends IntershopServiceRequest {

    private String requisitionId;

    private String itemUUID;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited state is compared before either field, so requests with equal ids but
        // different superclass state are unequal.
        if (!super.equals(o)) return false;

        DeleteSubscriptionItemRequest that = (DeleteSubscriptionItemRequest) o;

        // Fields are checked in the order requisitionId, then itemUUID, returning false at the
        // first mismatch; two nulls count as equal.
        if (requisitionId != null ? !requisitionId.equals(that.requisitionId) : that.requisitionId != null) return false;
        return itemUUID != null ? itemUUID.equals(that.itemUUID) : that.itemUUID == null;
    }

    public String getItemUUID() {
        return itemUUID;
    }

    public String getRequisitionId() {
        return requisitionId;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (requisitionId != null ? requisitionId.hashCode() : 0);
        // Example: with inherited hash 0, requisitionId "A" (hash 65) and a null itemUUID, the
        // result is 31*(31*0 + 65) + 0 = 2015.
        result = 31 * result + (itemUUID != null ? itemUUID.hashCode() : 0);
        return result;
    }

    public void setItemUUID(String itemUUID) {
        this.itemUUID = itemUUID;
    }

    public void setRequisitionId(String requisitionId) {
        this.requisitionId = requisitionId;
    }

    @Override
    public String toString() {
        return "DeleteSubscriptionItemRequest{" +
            "requisitionId='" + requisitionId + '\'' +
            ", itemUUID='" + itemUUID + '\'' +
            '}';
    }
}
