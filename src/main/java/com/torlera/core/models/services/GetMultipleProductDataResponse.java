/*
 * Models the reply to a request for data on several products at once. It holds order-wide totals
 * (net and gross, as floats), a currency, a price service message, a list of addition cost items
 * and a list of per-article records. Each article is a nested value object whose setters mostly
 * return the instance, so one can be filled in a single chained expression. The reply and its
 * articles each define equals, hashCode and toString over their own fields, so two replies compare
 * by value down to every article.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.AdditionCostItem;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.services.helpers.Vat;

import java.util.Objects;

import java.util.List;

public class GetMultipleProductDataResponse extends IntershopServiceResponse {
	/**
	 * Status strings, each holding the same text as its constant name; compare strings against
	 * them with equals, since == tests identity.
	 */
	public static final String OK = "OK";
	public static final String ERROR_NOTAVAILABLE = "ERROR_NOTAVAILABLE";
	public static final String ERROR_FATALERROR = "ERROR_FATALERROR";
	public static final String ERROR_MORETHANONEPRODUCTFOUND = "ERROR_MORETHANONEPRODUCTFOUND";
	public static final String ERROR_NOPRODUCTFOUND = "ERROR_NOPRODUCTFOUND";
	public static final String ERROR_NOPRODUCTMASTER = "ERROR_NOPRODUCTMASTER";
	public static final String ERROR_RAL_COLOR = "ERROR_RAL_COLOR";

	private String                  currency;
	/**
	 * Totals are floats, so they keep about seven significant digits; equals compares them with
	 * Float.compare, which treats NaN as equal to NaN and 0.0 as different from -0.0.
	 */
	private float totalNetPrice;
	private float                   totalGrossPrice;
	private String                  priceServiceMessage;
	/**
	 * Both lists are stored and returned as the same reference, without copying, so a caller that
	 * changes a list after setting it changes this reply too; a null list is not equal to an empty
	 * one.
	 */
	private List<AdditionCostItem>  additionCostItems;
	private List<MultipleProductArticle> articles;

	/**
	 * Value record for one article. Each setter assigns one field and, except setAvailabilityText,
	 * returns this, so new MultipleProductArticle().setNumber(n).setPrice(p) builds one in a
	 * single expression.
	 */
	public static class MultipleProductArticle {
		private String        statusCode;
		private String        number;
		private String        product;
		private String        ean;
		private double        pu;
		private QuantityUnit  quantityUnit;
		private float         price;
		private String        currency;
		private String        availabilityStatus;
		private String        availabilityText;
		private String        condition;
		private String        designation;
		private String        name;
		private String        imageUrl;
		private Vat           vat;
		private boolean       priceVisible;
		private boolean       orderable;

		public MultipleProductArticle setStatusCode(String statusCode) {
			this.statusCode = statusCode;
			return this;
		}

		public MultipleProductArticle setNumber(String number) {
			this.number = number;
			return this;
		}

		public MultipleProductArticle setProduct(String product) {
			this.product = product;
			return this;
		}

		public MultipleProductArticle setEan(String ean) {
			this.ean = ean;
			return this;
		}

		public MultipleProductArticle setPu(double pu) {
			this.pu = pu;
			return this;
		}

		public MultipleProductArticle setQuantityUnit(QuantityUnit quantityUnit) {
			this.quantityUnit = quantityUnit;
			return this;
		}

		public MultipleProductArticle setPrice(float price) {
			this.price = price;
			return this;
		}

		public MultipleProductArticle setCurrency(String currency) {
			this.currency = currency;
			return this;
		}

		public MultipleProductArticle setAvailabilityStatus(String availabilityStatus) {
			this.availabilityStatus = availabilityStatus;
			return this;
		}

		/**
		 * Returns void, unlike the other setters here, so a setter chain has to end before this
		 * call or continue in a separate statement.
		 */
		public void setAvailabilityText(final String availabilityText) {
			this.availabilityText = availabilityText;
		}

		public MultipleProductArticle setCondition(String condition) {
			this.condition = condition;
			return this;
		}

		public MultipleProductArticle setDesignation(String designation) {
			this.designation = designation;
			return this;
		}

		public MultipleProductArticle setName(String name) {
			this.name = name;
			return this;
		}

		public MultipleProductArticle setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}

		public MultipleProductArticle setVat(Vat vat) {
			this.vat = vat;
			return this;
		}

		public MultipleProductArticle setPriceVisible(boolean priceVisible) {
			this.priceVisible = priceVisible;
			return this;
		}

		public MultipleProductArticle setOrderable(boolean orderable) {
			this.orderable = orderable;
			return this;
		}

		public String getStatusCode() {
			return statusCode;
		}

		public String getNumber() {
			return number;
		}

		public String getProduct() {
			return product;
		}

		public String getEan() {
			return ean;
		}

		public double getPu() {
			return pu;
		}

		public QuantityUnit getQuantityUnit() {
			return quantityUnit;
		}

		public float getPrice() {
			return price;
		}

		public String getCurrency() {
			return currency;
		}

		public String getAvailabilityStatus() {
			return availabilityStatus;
		}

		public String getAvailabilityText() {
			return availabilityText;
		}

		public String getCondition() {
			return condition;
		}

		public String getDesignation() {
			return designation;
		}

		public String getName() {
			return name;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public Vat getVat() {
			return vat;
		}

		public boolean isPriceVisible() {
			return priceVisible;
		}

		public boolean isOrderable() {
			return orderable;
		}

		/**
		 * Two articles are equal only if they are of exactly the same class and all seventeen
		 * fields match. The primitive comparisons run first, so a difference there returns false
		 * before any string is compared.
		 */
		@Override
		public boolean equals(final Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			final MultipleProductArticle that = (MultipleProductArticle) o;
			// Double.compare and Float.compare differ from ==: NaN counts as equal to NaN, and 0.0
			// counts as different from -0.0.
			if (Double.compare(that.pu, pu) != 0) return false;
			if (Float.compare(that.price, price) != 0) return false;
			if (priceVisible != that.priceVisible) return false;
			if (orderable != that.orderable) return false;
			// Objects.equals treats two nulls as equal and null against non-null as unequal, so
			// fields left unset on both articles match.
			if (!Objects.equals(statusCode, that.statusCode)) return false;
			if (!Objects.equals(number, that.number)) return false;
			if (!Objects.equals(product, that.product)) return false;
			if (!Objects.equals(ean, that.ean)) return false;
			if (!Objects.equals(quantityUnit, that.quantityUnit)) return false;
			if (!Objects.equals(currency, that.currency)) return false;
			if (!Objects.equals(availabilityStatus, that.availabilityStatus))
				return false;
			if (!Objects.equals(availabilityText, that.availabilityText))
				return false;
			if (!Objects.equals(condition, that.condition)) return false;
			if (!Objects.equals(designation, that.designation)) return false;
			if (!Objects.equals(name, that.name)) return false;
			if (!Objects.equals(imageUrl, that.imageUrl)) return false;
			return Objects.equals(vat, that.vat);
		}

		/**
		 * Combines the same fields that equals uses, in declaration order, with the multiply-by-31
		 * scheme and null contributing 0, so equal articles always hash alike.
		 */
		@Override
		public int hashCode() {
			int result;
			long temp;
			result = statusCode != null ? statusCode.hashCode() : 0;
			result = 31 * result + (number != null ? number.hashCode() : 0);
			result = 31 * result + (product != null ? product.hashCode() : 0);
			result = 31 * result + (ean != null ? ean.hashCode() : 0);
			// Folds the 64 bits of pu into an int by XOR of the high and low halves, as
			// Double.hashCode does; for pu = 1.0 the bits are 0x3FF0000000000000, giving
			// 0x3FF00000.
			temp = Double.doubleToLongBits(pu);
			result = 31 * result + (int) (temp ^ (temp >>> 32));
			result = 31 * result + (quantityUnit != null ? quantityUnit.hashCode() : 0);
			// A price of 0.0 or -0.0 contributes 0, because -0.0f != +0.0f is false; equals still
			// separates those two, which is allowed since unequal objects may share a hash. NaN
			// takes the first branch and gives its canonical bits, consistent with Float.compare
			// treating NaN as equal.
			result = 31 * result + (price != +0.0f ? Float.floatToIntBits(price) : 0);
			result = 31 * result + (currency != null ? currency.hashCode() : 0);
			result = 31 * result + (availabilityStatus != null ?
					availabilityStatus.hashCode() :
					0);
			result = 31 * result + (availabilityText != null ?
					availabilityText.hashCode() :
					0);
			result = 31 * result + (condition != null ? condition.hashCode() : 0);
			result = 31 * result + (designation != null ? designation.hashCode() : 0);
			result = 31 * result + (name != null ? name.hashCode() : 0);
			result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
			result = 31 * result + (vat != null ? vat.hashCode() : 0);
			result = 31 * result + (priceVisible ? 1 : 0);
			result = 31 * result + (orderable ? 1 : 0);
			return result;
		}

		/**
		 * String fields are wrapped in single quotes and numbers and objects are not, so a null
		 * name prints as 'null' while a null vat prints as null.
		 */
		@Override
		public String toString() {
			return "MultipleProductArticle{" +
					"statusCode='" +
					statusCode +
					'\'' +
					", number='" +
					number +
					'\'' +
					", product='" +
					product +
					'\'' +
					", ean='" +
					ean +
					'\'' +
					", pu=" +
					pu +
					", quantityUnit=" +
					quantityUnit +
					", price=" +
					price +
					", currency='" +
					currency +
					'\'' +
					", availabilityStatus='" +
					availabilityStatus +
					'\'' +
					", availabilityText='" +
					availabilityText +
					'\'' +
					", condition='" +
					condition +
					'\'' +
					", designation='" +
					designation +
					'\'' +
					", name='" +
					name +
					'\'' +
					", imageUrl='" +
					imageUrl +
					'\'' +
					", vat=" +
					vat +
					", priceVisible=" +
					priceVisible +
					", orderable=" +
					orderable +
					'}';
		}
	}

	public List<MultipleProductArticle> getArticles() {
		return articles;
	}

	public void setArticles(final List<MultipleProductArticle> articles) {
		this.articles = articles;
	}

	public List<AdditionCostItem> getAdditionCostItems() {
		return additionCostItems;
	}

	public void setAdditionCostItems(final List<AdditionCostItem> additionCostItems) {
		this.additionCostItems = additionCostItems;
	}


	public String getCurrency() {
		return currency;
	}

	public void setCurrency(final String currency) {
		this.currency = currency;
	}

	public float getTotalNetPrice() {
		return totalNetPrice;
	}

	public void setTotalNetPrice(final float totalNetPrice) {
		this.totalNetPrice = totalNetPrice;
	}

	public float getTotalGrossPrice() {
		return totalGrossPrice;
	}

	public void setTotalGrossPrice(final float totalGrossPrice) {
		this.totalGrossPrice = totalGrossPrice;
	}

	public String getPriceServiceMessage() {
		return priceServiceMessage;
	}

	public void setPriceServiceMessage(final String priceServiceMessage) {
		this.priceServiceMessage = priceServiceMessage;
	}

	/**
	 * Compares only the six fields declared in this class and does not call super.equals, so state
	 * held by the superclass does not affect the result; the exact-class check means a subclass
	 * instance never equals one of this class.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final GetMultipleProductDataResponse that = (GetMultipleProductDataResponse) o;

		if (Float.compare(that.totalNetPrice, totalNetPrice) != 0) return false;
		if (Float.compare(that.totalGrossPrice, totalGrossPrice) != 0) return false;
		if (currency != null ?
				!currency.equals(that.currency) :
				that.currency != null) return false;
		if (priceServiceMessage != null ?
				!priceServiceMessage.equals(that.priceServiceMessage) :
				that.priceServiceMessage != null)
			return false;
		if (additionCostItems != null ?
				!additionCostItems.equals(that.additionCostItems) :
				that.additionCostItems != null)
			return false;
		// List.equals compares sizes and then each element in order using
		// MultipleProductArticle.equals, so the same articles in a different order make two
		// replies unequal.
		return articles != null ? articles.equals(that.articles) : that.articles == null;
	}

	@Override
	public int hashCode() {
		int result = currency != null ? currency.hashCode() : 0;
		// As with the article price, a zero total of either sign hashes to 0, while equals still
		// tells 0.0 from -0.0.
		result = 31 * result + (totalNetPrice != +0.0f ? Float.floatToIntBits(totalNetPrice) : 0);
		result = 31 * result + (totalGrossPrice != +0.0f ? Float.floatToIntBits(totalGrossPrice) : 0);
		result = 31 * result + (priceServiceMessage != null ? priceServiceMessage.hashCode() : 0);
		result = 31 * result + (additionCostItems != null ? additionCostItems.hashCode() : 0);
		result = 31 * result + (articles != null ? articles.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "GetMultipleProductDataResponse{" +
				"currency='" +
				currency +
				'\'' +
				", totalNetPrice=" +
				totalNetPrice +
				", totalGrossPrice=" +
				totalGrossPrice +
				", priceServiceMessage='" +
				priceServiceMessage +
				'\'' +
				", additionCostItems=" +
				additionCostItems +
				", articles=" +
				articles +
				'}';
	}
}
