/*
 * Models a geocoding reply as a status string plus a list of Result entries, each holding a
 * formatted address and a Geometry that wraps a Location with latitude and longitude. Equality
 * follows the same chain: the outer equals compares the lists with List.equals, which calls
 * Result.equals per element, then Geometry.equals and Location.equals. The nested classes are
 * static, so they can be created without an enclosing response.
 */
package com.torlera.core.models.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleMapsApiGeocodeResponse {

    public static class Location {

        @Expose
        @SerializedName("lat")
        private Double lat;

        @Expose
        @SerializedName("lng")
        private Double lng;

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;
            Location location = (Location) other;
            // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal and two NaN values
            // are equal, unlike the == operator.
            if (lat != null ? !lat.equals(location.lat) : location.lat != null) return false;
            return lng != null ? lng.equals(location.lng) : location.lng == null;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        @Override
        public int hashCode() {
            // Folds lat, then lng, with the 31 multiplier; a null coordinate adds 0.
            int result = lat != null ? lat.hashCode() : 0;
            result = 31 * result + (lng != null ? lng.hashCode() : 0);
            return result;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        @Override
        public String toString() {
            return "Location{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
        }
    }

    public static class Geometry {

        private Location location;

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;
            Geometry geometry = (Geometry) other;
            // Two null locations count as equal; otherwise the comparison is delegated to
            // Location.equals.
            return location != null ? location.equals(geometry.location) : geometry.location == null;
        }

        public Location getLocation() {
            return location;
        }

        @Override
        public int hashCode() {
            return location != null ? location.hashCode() : 0;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        @Override
        public String toString() {
            return "Geometry{" +
                "location=" + location +
                '}';
        }
    }

    public static class Result {

        /**
         * Package-private, so code in this package can read these fields without the getters,
         * whose names keep the underscore.
         */
        String formatted_address;
        Geometry geometry;

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;
            Result result = (Result) other;
            // The address is compared first with String.equals, and only a match goes on to
            // compare the geometries.
            if (formatted_address != null ? !formatted_address.equals(result.formatted_address) : result.formatted_address != null)
                return false;
            return geometry != null ? geometry.equals(result.geometry) : result.geometry == null;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        @Override
        public int hashCode() {
            int result = formatted_address != null ? formatted_address.hashCode() : 0;
            result = 31 * result + (geometry != null ? geometry.hashCode() : 0);
            return result;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public void setGeometry(Geometry geometry) {
            this.geometry = geometry;
        }

        @Override
        public String toString() {
            return "Result{" +
                "formatted_address='" + formatted_address + '\'' +
                ", geometry=" + geometry +
                '}';
        }
    }

    /**
     * Package-private like Result's fields; results stays null until set, and getResults returns
     * the stored list itself, so changes made through it show in this response.
     */
    String status;
    List<Result> results;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || GoogleMapsApiGeocodeResponse.this.getClass() != other.getClass()) return false;
        GoogleMapsApiGeocodeResponse response = (GoogleMapsApiGeocodeResponse) other;
        if (status != null ? !status.equals(response.status) : response.status != null) return false;
        // List.equals needs the same size and equal elements in the same order, so the same
        // results in another order make the responses unequal.
        return results != null ? results.equals(response.results) : response.results == null;
    }

    public List<Result> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // The status hash times 31, plus the list hash, which List.hashCode builds from each
        // Result.hashCode in order.
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (results != null ? results.hashCode() : 0);
        return result;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "GoogleMapsApiGeocodeResponse{" +
            "status='" + status + '\'' +
            ", results=" + results +
            '}';
    }
}
