/*
 * Mutable state for a list of multiple-product display items together with an EAN marked for
 * update. There is no explicit constructor, so both fields start null until their setters run, and
 * the factory creates such empty instances. Equality and hashing compare the list element by
 * element and the EAN as text.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.views.MultipleProductDisplayItem;

import java.util.List;

public class MultiScanListState {
	private List<MultipleProductDisplayItem> displayItems;
	/**
	 * May be null; equals treats two null values as equal.
	 */
	private String eanToUpdate;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MultiScanListState that = (MultiScanListState) o;

		if (displayItems != null ? !displayItems.equals(that.displayItems) : that.displayItems != null) return false;
		return eanToUpdate != null ? eanToUpdate.equals(that.eanToUpdate) : that.eanToUpdate == null;
	}

	// Getters
	public List<MultipleProductDisplayItem> getDisplayItems() {
		return displayItems;
	}

	public String getEanToUpdate() {
		return eanToUpdate;
	}

	@Override
	public int hashCode() {
		int result = displayItems != null ? displayItems.hashCode() : 0;
		result = 31 * result + (eanToUpdate != null ? eanToUpdate.hashCode() : 0);
		return result;
	}

	// Setters
	public void setDisplayItems(List<MultipleProductDisplayItem> displayItems) {
		this.displayItems = displayItems;
	}

	public void setEanToUpdate(String eanToUpdate) {
		this.eanToUpdate = eanToUpdate;
	}

	@Override
	public String toString() {
		return "MultiScanListState{" +
			"displayItems=" + displayItems +
			", eanToUpdate='" + eanToUpdate + '\'' +
			'}';
	}
}
