/*
 * Value object bundling a receipt type, a sort type and a sort direction into one query. The
 * constructor sets all three, and chainable setters can replace them later. Equals and hashCode
 * use all three fields, so two queries built with the same values match as map keys or in change
 * checks.
 */
package com.torlera.core.models.presenters;

public class GetReceiptsQuery {
	private ReceiptType receiptType;
	private ReceiptSortType sortType;
	private SortDirection sortDirection;

	public GetReceiptsQuery(ReceiptType receiptType, ReceiptSortType sortType, SortDirection sortDirection) {
		this.receiptType = receiptType;
		this.sortType = sortType;
		this.sortDirection = sortDirection;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		GetReceiptsQuery that = (GetReceiptsQuery) o;

		// Fields are compared with ==, that is by identity, and a null field matches only another
		// null.
		if (sortType != that.sortType) return false;
		if (receiptType != that.receiptType) return false;
		return sortDirection == that.sortDirection;
	}

	// Getters
	public ReceiptType getReceiptType() {
		return receiptType;
	}

	public SortDirection getSortDirection() {
		return sortDirection;
	}

	public ReceiptSortType getSortType() {
		return sortType;
	}

	@Override
	public int hashCode() {
		// Null fields hash as 0, and each step multiplies by 31 before adding the next field,
		// covering the same fields equals checks.
		int result = sortType != null ? sortType.hashCode() : 0;
		result = 31 * result + (receiptType != null ? receiptType.hashCode() : 0);
		result = 31 * result + (sortDirection != null ? sortDirection.hashCode() : 0);
		return result;
	}

	// Setters
	public GetReceiptsQuery setReceiptType(ReceiptType receiptType) {
		this.receiptType = receiptType;
		return this;
	}

	public GetReceiptsQuery setSortDirection(SortDirection sortDirection) {
		this.sortDirection = sortDirection;
		return this;
	}

	public GetReceiptsQuery setSortType(ReceiptSortType sortType) {
		this.sortType = sortType;
		return this;
	}

	@Override
	public String toString() {
		return "GetReceiptsQuery{" +
			"sortType=" + sortType +
			", receiptType=" + receiptType +
			", sortDirection=" + sortDirection +
			'}';
	}
}
