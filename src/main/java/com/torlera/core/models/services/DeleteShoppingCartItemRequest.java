/*
 * Request to remove one shopping cart item, naming it by the item UUID string passed to the
 * constructor.
 */
package com.torlera.core.models.services;

public class DeleteShoppingCartItemRequest extends IntershopServiceRequest {

    private String itemUUID;

    public DeleteShoppingCartItemRequest(String itemUUID) {
        this.itemUUID = itemUUID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Inherited fields must match first; then itemUUID is compared, with two nulls counting as
        // equal.
        if (!super.equals(o)) return false;

        DeleteShoppingCartItemRequest that = (DeleteShoppingCartItemRequest) o;

        return itemUUID != null ? itemUUID.equals(that.itemUUID) : that.itemUUID == null;
    }

    public String getItemUUID() {
        return itemUUID;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null itemUUID adds 0, so a request with no UUID hashes to 31 times the superclass
        // hash.
        result = 31 * result + (itemUUID != null ? itemUUID.hashCode() : 0);
        return result;
    }

    public void setItemUUID(String itemUUID) {
        this.itemUUID = itemUUID;
    }

    @Override
    public String toString() {
        return "DeleteShoppingCartItemRequest{" +
            "itemUUID='" + itemUUID + '\'' +
            '}';
    }
}
