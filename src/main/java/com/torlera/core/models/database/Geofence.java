/*
 * Describes a circular geofence by id, centre coordinates, radius and an expiration value, plus a
 * triggered flag that can change while the other fields stay fixed. equals, hashCode and toString
 * all leave triggered out, so a fence marked triggered stays equal to, and hashes like, its
 * untriggered copy. A HashSet therefore still finds the instance after setTriggered is called.
 */
package com.torlera.core.models.database;

import java.util.Objects;

public class Geofence {

    private String id;

    private double latitude;

    private double longitude;

    /**
     * Excluded from equals, hashCode and toString.
     */
    private boolean triggered;

    private float radius;

    private long expirationDate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Geofence geofence = (Geofence) o;

        // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as different from
        // -0.0.
        if (Double.compare(geofence.latitude, latitude) != 0) return false;
        if (Double.compare(geofence.longitude, longitude) != 0) return false;
        if (Float.compare(geofence.radius, radius) != 0) return false;
        if (expirationDate != geofence.expirationDate) return false;
        return Objects.equals(id, geofence.id);
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id != null ? id.hashCode() : 0;
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // In Java -0.0f == +0.0f, so both zeros add 0 here even though equals tells them apart;
        // unequal objects sharing a hash is allowed by the hashCode contract.
        result = 31 * result + (radius != +0.0f ? Float.floatToIntBits(radius) : 0);
        result = 31 * result + (int) (expirationDate ^ (expirationDate >>> 32));
        return result;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public Geofence setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    public Geofence setId(String id) {
        this.id = id;
        return this;
    }

    public Geofence setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Geofence setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Geofence setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public Geofence setTriggered(boolean triggered) {
        this.triggered = triggered;
        return this;
    }

    @Override
    public String toString() {
        return "Geofence{" +
                "id='" + id + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", radius=" + radius +
                ", expirationDate=" + expirationDate +
                '}';
    }
}
