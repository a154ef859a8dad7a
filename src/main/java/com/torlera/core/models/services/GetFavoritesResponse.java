/*
 * Holds a response made of a status code string and a list of Favorite entries, each a flat record
 * of five strings. Fields are filled through setters after construction, so every field starts
 * null and every comparison treats null as equal only to null. Two responses are equal exactly
 * when their status codes match and their lists match element by element. Any state in the
 * superclass takes no part in equals, hashCode or toString.
 */
package com.torlera.core.models.services;

import java.util.List;

public class GetFavoritesResponse extends IntershopServiceResponse {
    /**
     * May be null. The setter stores the caller's list reference, so later changes to that list
     * show up here and change this object's hashCode.
     */
    private List<Favorite> favorites;
    private String         statusCode;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Using getClass() rather than instanceof means an instance of a subclass never equals a
        // GetFavoritesResponse, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass())
            return false;

        GetFavoritesResponse response = (GetFavoritesResponse) o;

        // Null-safe check: two null status codes match, but a null against a non-null value does
        // not.
        if (statusCode != null ? !statusCode.equals(response.statusCode) : response.statusCode != null)
            return false;
        // List.equals depends on order and calls Favorite.equals pairwise, so the same favorites
        // in a different order make the responses unequal.
        return favorites != null ? favorites.equals(response.favorites) : response.favorites == null;
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        // Starts from the status code hash (0 when null) and folds in the list with the
        // multiply-by-31 step. For example, a null status code and an empty list give 31 * 0 + 1 =
        // 1, because an empty List hashes to 1.
        int result = statusCode != null ? statusCode.hashCode() : 0;
        result = 31 * result + (favorites != null ? favorites.hashCode() : 0);
        return result;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "GetFavoritesResponse{" +
            "statusCode='" + statusCode + '\'' +
            ", favorites=" + favorites +
            '}';
    }

    /**
     * An entry of five independent strings. None is required, and each may be null.
     */
    public static class Favorite {
        private String number;
        private String designation;
        private String name;
        private String imageUrl;
        private String listItemID;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            Favorite favorite = (Favorite) o;

            // Fields are checked in declaration order, and the first mismatch returns false
            // without looking at the rest.
            if (number != null ? !number.equals(favorite.number) : favorite.number != null)
                return false;
            if (designation != null ? !designation.equals(favorite.designation) : favorite.designation != null)
                return false;
            if (name != null ? !name.equals(favorite.name) : favorite.name != null)
                return false;
            if (imageUrl != null ? !imageUrl.equals(favorite.imageUrl) : favorite.imageUrl != null)
                return false;
            return listItemID != null ? listItemID.equals(favorite.listItemID) : favorite.listItemID == null;
        }

        public String getDesignation() {
            return designation;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getListItemID() {
            return listItemID;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        @Override
        public int hashCode() {
            // Folds the five fields in the same order as equals. With number "A" (hash 65) and
            // every other field null, the result is 65 * 31^4 = 60,028,865.
            int result = number != null ? number.hashCode() : 0;
            result = 31 * result + (designation != null ? designation.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            result = 31 * result + (listItemID != null ? listItemID.hashCode() : 0);
            return result;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setListItemID(String listItemID) {
            this.listItemID = listItemID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public String toString() {
            return "Favorite{" +
                "number='" + number + '\'' +
                ", designation='" + designation + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", listItemID='" + listItemID + '\'' +
                '}';
        }
    }
}
