/*
 * Names one order template item to delete by its itemUUID string; equality and hashing combine the
 * parent request's result with that single field.
 */
package com.torlera.core.models.services;

public class DeleteOrderTemplateItemRequest extends IntershopServiceRequest {
    private String itemUUID;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            }
            DeleteOrderTemplateItemRequest that = (DeleteOrderTemplateItemRequest) o;
            return this.itemUUID != null ? this.itemUUID.equals(that.itemUUID) : that.itemUUID == null;
        } else {
            return false;
        }
    }

    public String getItemUUID() {
        return this.itemUUID;
    }

    /**
     * For example, parent hash 1 with itemUUID null gives 31; the string is never checked for UUID
     * format.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.itemUUID != null ? this.itemUUID.hashCode() : 0);
        return result;
    }

    public void setItemUUID(String itemUUID) {
        this.itemUUID = itemUUID;
    }

    public String toString() {
        return "DeleteOrderTemplateItemRequest{itemUUID='" + this.itemUUID + '\'' + '}';
    }
}
