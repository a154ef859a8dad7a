/*
 * Three sort orders offered as SortType values: creation time, or alphabetic ascending or
 * descending.
 */
package com.torlera.core.models.presenters;

public enum DalteRioSortType implements SortType {
	CREATED_AT,
	ALPHABETIC_ASC,
	ALPHABETIC_DESC
}
