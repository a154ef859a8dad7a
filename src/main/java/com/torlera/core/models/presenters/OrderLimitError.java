/*
 * Describes a broken order limit: a name, the numeric limit value, and which of six limit kinds
 * was hit. There is only the default constructor, so setters return this and an error can be built
 * in one chained expression.
 */
package com.torlera.core.models.presenters;

public class OrderLimitError {
	private String name;
	private double value;
	private ErrorType errorType;

	public enum ErrorType {
		SINGLE_ARTICLE_MINIMUM,
		SINGLE_ARTICLE_MAXIMUM,
		CART_POSITION_MINIMUM,
		CART_POSITION_MAXIMUM,
		ORDER_MINIMUM,
		ORDER_MAXIMUM,
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		OrderLimitError that = (OrderLimitError) o;

		// Uses Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0.
		if (Double.compare(that.value, value) != 0) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		return errorType == that.errorType;
	}

	// Getters
	public ErrorType getErrorType() {
		return errorType;
	}

	public String getName() {
		return name;
	}

	public double getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		result = name != null ? name.hashCode() : 0;
		// Folds the 64-bit pattern into an int; for 1.0 the bits are 0x3FF0000000000000, which
		// gives 0x3FF00000.
		temp = Double.doubleToLongBits(value);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (errorType != null ? errorType.hashCode() : 0);
		return result;
	}

	// Setters
	public OrderLimitError setErrorType(ErrorType errorType) {
		this.errorType = errorType;
		return this;
	}

	public OrderLimitError setName(String name) {
		this.name = name;
		return this;
	}

	public OrderLimitError setValue(double value) {
		this.value = value;
		return this;
	}

	@Override
	public String toString() {
		return "OrderLimitError{" +
			"name='" + name + '\'' +
			", value=" + value +
			", errorType=" + errorType +
			'}';
	}
}
