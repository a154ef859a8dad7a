/*
 * Mutable pair of latitude and longitude, both held as strings, with value-based equality. It is
 * filled either through the no-argument constructor followed by the setters, or through the
 * two-argument constructor.
 */
package com.torlera.core.models.presenters;

public class Location {
	/**
	 * Coordinates are kept as text, so equality is textual: "1.5" and "1.50" count as different
	 * locations.
	 */
	private String latitude;
	private String longitude;

	/**
	 * Leaves both coordinates null; the factory builds instances this way.
	 */
	public Location() {
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Location location = (Location) o;

		if (latitude != null ? !latitude.equals(location.latitude) : location.latitude != null) return false;
		return longitude != null ? longitude.equals(location.longitude) : location.longitude == null;
	}

	// Getters
	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	@Override
	public int hashCode() {
		int result = latitude != null ? latitude.hashCode() : 0;
		result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
		return result;
	}

	// Setters
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "Location{" +
			"latitude='" + latitude + '\'' +
			", longitude='" + longitude + '\'' +
			'}';
	}

	public Location(String latitude, String longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
