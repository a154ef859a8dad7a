/*
 * Mutable holder pairing a list of display items with a list of image URLs and a count of product
 * variations. The constructor supplies all three, and setters can replace them. The lists are
 * stored as given, so later changes to the caller's list show up here. Equality and hashing cover
 * all three fields.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.views.ModelDisplayItem;

import java.util.List;

public class ModelDetailWrapper {
	private List<ModelDisplayItem> modelDisplayItems;
	private List<String> imageUrls;
	private int productVariationsCount;

	public ModelDetailWrapper(List<ModelDisplayItem> modelDisplayItems, List<String> imageUrls, int productVariationsCount) {
		this.modelDisplayItems = modelDisplayItems;
		this.imageUrls = imageUrls;
		this.productVariationsCount = productVariationsCount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ModelDetailWrapper that = (ModelDetailWrapper) o;

		// The cheap int check runs first. The lists are then compared with List.equals, element by
		// element and in order, so the same items in another order are not equal.
		if (productVariationsCount != that.productVariationsCount) return false;
		if (modelDisplayItems != null ? !modelDisplayItems.equals(that.modelDisplayItems) : that.modelDisplayItems != null)
			return false;
		return imageUrls != null ? imageUrls.equals(that.imageUrls) : that.imageUrls == null;
	}

	// Getters
	public List<String> getImageUrls() {
		return imageUrls;
	}

	public List<ModelDisplayItem> getModelDisplayItems() {
		return modelDisplayItems;
	}

	public int getProductVariationsCount() {
		return productVariationsCount;
	}

	@Override
	public int hashCode() {
		int result = modelDisplayItems != null ? modelDisplayItems.hashCode() : 0;
		result = 31 * result + (imageUrls != null ? imageUrls.hashCode() : 0);
		// The count is added last as it is; e.g. two null lists and a count of 3 give
		// 31*(31*0+0)+3 = 3.
		result = 31 * result + productVariationsCount;
		return result;
	}

	// Setters
	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public void setModelDisplayItems(List<ModelDisplayItem> modelDisplayItems) {
		this.modelDisplayItems = modelDisplayItems;
	}

	public void setProductVariationsCount(int productVariationsCount) {
		this.productVariationsCount = productVariationsCount;
	}

	@Override
	public String toString() {
		return "ModelDetailWrapper{" +
			"modelDisplayItems=" + modelDisplayItems +
			", imageUrls=" + imageUrls +
			", productVariationsCount=" + productVariationsCount +
			'}';
	}
}
