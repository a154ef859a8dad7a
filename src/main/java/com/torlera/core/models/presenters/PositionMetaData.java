/*
 * Serializable set of three strings attached to a position: cost center, cost unit type and
 * position text. An instance can be built empty, from three strings, or as a copy of another
 * instance. setFromPositionMetaData overwrites an existing instance in place with another
 * instance's values. Equality and hashing compare all three strings.
 */
package com.torlera.core.models.presenters;

import java.io.Serializable;

public class PositionMetaData implements Serializable {
	private String costCenter;
	private String costUnitType;
	private String positionText;

	/**
	 * Starts each field as an empty string instead of null; the factory builds instances through
	 * this constructor.
	 */
	public PositionMetaData() {
		this.costCenter = "";
		this.costUnitType = "";
		this.positionText = "";
	}

	@SuppressWarnings("CopyConstructorMissesField")
	public PositionMetaData(PositionMetaData positionMetaData) {
		// Delegates to the three-string constructor; a null argument throws NullPointerException.
		this(positionMetaData.getCostCenter(), positionMetaData.getCostUnitType(), positionMetaData.getPositionText());
	}

	/**
	 * Takes the values as given, so fields can be null here; equals and hashCode handle that.
	 */
	public PositionMetaData(String costCenter, String costUnitType, String positionText) {
		this.costCenter = costCenter;
		this.costUnitType = costUnitType;
		this.positionText = positionText;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PositionMetaData that = (PositionMetaData) o;

		if (costCenter != null ? !costCenter.equals(that.costCenter) : that.costCenter != null) return false;
		if (costUnitType != null ? !costUnitType.equals(that.costUnitType) : that.costUnitType != null) return false;
		return positionText != null ? positionText.equals(that.positionText) : that.positionText == null;
	}

	// Getters
	public String getCostCenter() {
		return costCenter;
	}

	public String getCostUnitType() {
		return costUnitType;
	}

	public String getPositionText() {
		return positionText;
	}

	@Override
	public int hashCode() {
		int result = costCenter != null ? costCenter.hashCode() : 0;
		result = 31 * result + (costUnitType != null ? costUnitType.hashCode() : 0);
		result = 31 * result + (positionText != null ? positionText.hashCode() : 0);
		return result;
	}

	// Setters
	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}

	public void setCostUnitType(String costUnitType) {
		this.costUnitType = costUnitType;
	}

	public void setFromPositionMetaData(PositionMetaData positionMetaData) {
		// Copies into this instance rather than creating a new one, so every holder of this
		// reference sees the new values. A null argument throws NullPointerException.
		this.costCenter = positionMetaData.getCostCenter();
		this.costUnitType = positionMetaData.getCostUnitType();
		this.positionText = positionMetaData.getPositionText();
	}

	public void setPositionText(String positionText) {
		this.positionText = positionText;
	}

	@Override
	public String toString() {
		return "PositionMetaData{" +
			"costCenter='" + costCenter + '\'' +
			", costUnitType='" + costUnitType + '\'' +
			", positionText='" + positionText + '\'' +
			'}';
	}
}
