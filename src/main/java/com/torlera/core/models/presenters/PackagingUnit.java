/*
 * Serializable description of one packaging unit: its size, EAN, number, a disabled flag, and
 * stock held as text. Instances start from the default constructor with null strings, size 0 and
 * not disabled, and are filled through chainable setters. Equals and hashCode use all five fields.
 */
package com.torlera.core.models.presenters;

import java.io.Serializable;

public class PackagingUnit implements Serializable {
	private int packagingSize;
	private String ean;
	private String number;
	private boolean disabled;
	/**
	 * Stored as a string, so equals compares stock values textually.
	 */
	private String stock;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PackagingUnit that = (PackagingUnit) o;

		// Primitive fields are compared first. The strings follow, with two nulls counting as
		// equal.
		if (packagingSize != that.packagingSize) return false;
		if (disabled != that.disabled) return false;
		if (ean != null ? !ean.equals(that.ean) : that.ean != null) return false;
		if (number != null ? !number.equals(that.number) : that.number != null) return false;
		return stock != null ? stock.equals(that.stock) : that.stock == null;
	}

	// Getters
	public String getEan() {
		return ean;
	}

	public String getNumber() {
		return number;
	}

	public int getPackagingSize() {
		return packagingSize;
	}

	public String getStock() {
		return stock;
	}

	@Override
	public int hashCode() {
		int result = packagingSize;
		result = 31 * result + (ean != null ? ean.hashCode() : 0);
		result = 31 * result + (number != null ? number.hashCode() : 0);
		// The flag contributes 1 or 0; e.g. size 6 with null strings and disabled false gives
		// 6*31^4 = 5541126.
		result = 31 * result + (disabled ? 1 : 0);
		result = 31 * result + (stock != null ? stock.hashCode() : 0);
		return result;
	}

	public boolean isDisabled() {
		return disabled;
	}

	// Setters
	public PackagingUnit setDisabled(boolean disabled) {
		this.disabled = disabled;
		return this;
	}

	public PackagingUnit setEan(String ean) {
		this.ean = ean;
		return this;
	}

	public PackagingUnit setNumber(String number) {
		this.number = number;
		return this;
	}

	public PackagingUnit setPackagingSize(int packagingSize) {
		this.packagingSize = packagingSize;
		return this;
	}

	public PackagingUnit setStock(String stock) {
		this.stock = stock;
		return this;
	}

	@Override
	public String toString() {
		return "PackagingUnit{" +
			"packagingSize=" + packagingSize +
			", ean='" + ean + '\'' +
			", number='" + number + '\'' +
			", disabled=" + disabled +
			", stock='" + stock + '\'' +
			'}';
	}
}
