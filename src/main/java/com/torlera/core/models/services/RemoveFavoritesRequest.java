/*
 * Request that carries a list of item ID strings on top of the IntershopServiceRequest state.
 * equals and hashCode combine the superclass result with the list.
 */
package com.torlera.core.models.services;

import java.util.List;

public class RemoveFavoritesRequest extends IntershopServiceRequest {
    /**
     * Stored by reference: the setter keeps the caller's list and the getter returns that same
     * list, so later changes to it also change equals and hashCode.
     */
    private List<String> listItemIDs;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        RemoveFavoritesRequest that = (RemoveFavoritesRequest) o;

        // List equality compares elements one by one in order, so the same IDs in a different
        // order are not equal. A null list matches only another null list.
        return listItemIDs != null ? listItemIDs.equals(that.listItemIDs) : that.listItemIDs == null;
    }

    public List<String> getListItemIDs() {
        return listItemIDs;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The list hash depends on each element and its position; a null list adds 0.
        result = 31 * result + (listItemIDs != null ? listItemIDs.hashCode() : 0);
        return result;
    }

    public void setListItemIDs(List<String> listItemIDs) {
        this.listItemIDs = listItemIDs;
    }

    @Override
    public String toString() {
        return "RemoveFavoritesRequest{" +
                "listItemIDs=" + listItemIDs +
                '}';
    }
}
