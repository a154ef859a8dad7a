/*
 * Holds the detail of one subscription as returned by a service call: header values, totals, the
 * creator, the address, and a cart of Position entries, each of which may carry a QuoteInfo. Every
 * value is set and read through plain accessors, and nothing here computes, validates or parses
 * any of them. Totals, counts and date texts are therefore only as consistent as whoever fills
 * them. Value equality runs down the tree: the response compares its lists with List.equals, which
 * calls Position.equals for each entry, which in turn calls QuoteInfo.equals. In each of the three
 * classes, equals and hashCode cover the same fields, so both must change together when a field is
 * added.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.AdditionCostItem;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.services.helpers.RemoteAddress;
import com.torlera.core.models.services.helpers.Subscriptor;
import com.torlera.core.models.services.helpers.Vat;

import java.util.Objects;

import java.util.List;

/**
 * Extends IntershopServiceResponse, and its equals and hashCode call the superclass versions
 * first. Two responses therefore match only if the inherited state matches as well.
 */
public class GetSubscriptionDetailResponse extends IntershopServiceResponse {

	/**
	 * These are plain string values. Nothing in this class compares statusCode or overviewStatus
	 * against them, so those fields accept any text.
	 */
	public static final String FEATURE_INACTIVE = "FEATURE_INACTIVE";
	public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
	public static final String STATE_PROGRESS = "PROGRESS";
	public static final String STATE_ACTIVE = "ACTIVE";
	public static final String STATE_DISABLED = "DISABLED";
	public static final String ERROR_SUBSCRIPTION_NOT_FOUND = "ERROR_SUBSCRIPTION_NOT_FOUND";
	public static final String ERROR_SUBSCRIPTION_NOT_VALID = "ERROR_SUBSCRIPTION_NOT_VALID";
	public static final String ERROR_CREATE_RESPONSE = "ERROR_CREATE_RESPONSE";
	public static final String OK = "OK";

	private String statusCode;
	private String requisitionId;
	private String name;
	/**
	 * lastRun, nextRun and creationTimestamp are kept as raw text and never parsed here, so their
	 * format is whatever the setter received.
	 */
	private String lastRun;
	private String nextRun;
	private String creationTimestamp;
	private String email;
	private String additionalText;
	private String customerOrderNumber;
	private String deliveryType;
	private String paymentType;
	private String costUnit;
	private String costUnitType;
	private String currency;
	/**
	 * This one field backs both the isActive/setActive and the isStatus/setStatus pairs, so a
	 * write through either pair changes what both getters return.
	 */
	private boolean status;
	private String overviewStatus;
	private boolean valid;
	/**
	 * Stored independently of cart, and nothing here keeps it equal to the number of cart
	 * positions.
	 */
	private int articleCount;
	private int interval;

	/**
	 * Stored as given, not summed from the cart. Because equals uses Double.compare on them, 0.0
	 * and -0.0 count as different while two NaN values count as equal.
	 */
	private double totalNetPrice;
	private double totalGrossPrice;

	/**
	 * The lists are held by reference: setters keep the caller's instance and getters hand out
	 * that same instance. Changing a list afterwards therefore changes the results of equals and
	 * hashCode, which matters if a response is used as a key in a hash-based collection.
	 */
	private List<String> shippingFooterTexts;
	private List<Coupon> coupons;
	private List<AdditionCostItem> additionCostItems;
	private List<Position> cart;
	/**
	 * createdBy and address take part in equality through their own equals and hashCode.
	 */
	private Subscriptor createdBy;
	private RemoteAddress address;
	
	public List<AdditionCostItem> getAdditionCostItems() {
		return additionCostItems;
	}
	public String getAdditionalText() {
		return additionalText;
	}
	public RemoteAddress getAddress() {
		return address;
	}
	public int getArticleCount() {
		return articleCount;
	}
	public List<Position> getCart() {
		return cart;
	}
	public String getCostUnit() {
		return costUnit;
	}
	public String getCostUnitType() {
		return costUnitType;
	}
	public List<Coupon> getCoupons() {
		return coupons;
	}
	public Subscriptor getCreatedBy() {
		return createdBy;
	}
	public String getCreationTimestamp() {
		return creationTimestamp;
	}
	public String getCurrency() {
		return currency;
	}
	public String getCustomerOrderNumber() {
		return customerOrderNumber;
	}
	public String getDeliveryType() {
		return deliveryType;
	}
	public String getEmail() {
		return email;
	}
	public int getInterval() {
		return interval;
	}
	public String getLastRun() {
		return lastRun;
	}
	public String getName() {
		return name;
	}
	public String getNextRun() {
		return nextRun;
	}
	public String getOverviewStatus() {
		return overviewStatus;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public String getRequisitionId() {
		return requisitionId;
	}
	public List<String> getShippingFooterTexts() {
		return shippingFooterTexts;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public double getTotalGrossPrice() {
		return totalGrossPrice;
	}
	public double getTotalNetPrice() {
		return totalNetPrice;
	}
	/**
	 * Reads the same field as isStatus, so the two getters always return the same value.
	 */
	public boolean isActive() {
		return status;
	}
	public boolean isStatus() {
		return status;
	}
	public boolean isValid() {
		return valid;
	}
	/**
	 * Writes the same field as setStatus, so whichever of the two is called last decides the
	 * value.
	 */
	public void setActive(boolean status) {
		this.status = status;
	}
	public void setAdditionCostItems(List<AdditionCostItem> additionCostItems) {
		this.additionCostItems = additionCostItems;
	}
	public void setAdditionalText(String additionalText) {
		this.additionalText = additionalText;
	}
	public void setAddress(RemoteAddress address) {
		this.address = address;
	}
	public void setArticleCount(int articleCount) {
		this.articleCount = articleCount;
	}
	public void setCart(List<Position> cart) {
		this.cart = cart;
	}
	public void setCostUnit(String costUnit) {
		this.costUnit = costUnit;
	}
	public void setCostUnitType(String costUnitType) {
		this.costUnitType = costUnitType;
	}
	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
	}
	public void setCreatedBy(Subscriptor createdBy) {
		this.createdBy = createdBy;
	}
	public void setCreationTimestamp(String creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setCustomerOrderNumber(String customerOrderNumber) {
		this.customerOrderNumber = customerOrderNumber;
	}
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setInterval(int interval) {
		this.interval = interval;
	}
	public void setLastRun(String lastRun) {
		this.lastRun = lastRun;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNextRun(String nextRun) {
		this.nextRun = nextRun;
	}
	public void setOverviewStatus(String overviewStatus) {
		this.overviewStatus = overviewStatus;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public void setRequisitionId(String requisitionId) {
		this.requisitionId = requisitionId;
	}
	public void setShippingFooterTexts(List<String> shippingFooterTexts) {
		this.shippingFooterTexts = shippingFooterTexts;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public void setTotalGrossPrice(double totalGrossPrice) {
		this.totalGrossPrice = totalGrossPrice;
	}
	public void setTotalNetPrice(double totalNetPrice) {
		this.totalNetPrice = totalNetPrice;
	}
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * Equal only when both objects have exactly the same runtime class, the superclass equals
	 * agrees, and every field below matches. Because of the getClass test, a subclass instance
	 * never equals an instance of this class, even with identical fields.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// The inherited state is checked before any local field, so a mismatch there returns
		// early.
		if (!super.equals(o)) return false;

		GetSubscriptionDetailResponse that = (GetSubscriptionDetailResponse) o;

		// Primitives are compared first because those checks are cheap. The order does not change
		// the result, only how soon a mismatch returns.
		if (status != that.status) return false;
		if (valid != that.valid) return false;
		if (articleCount != that.articleCount) return false;
		if (interval != that.interval) return false;
		// Double.compare is used instead of == so that equality agrees with hashCode, which uses
		// doubleToLongBits. Under this rule NaN equals NaN, and 0.0 does not equal -0.0.
		if (Double.compare(that.totalNetPrice, totalNetPrice) != 0) return false;
		if (Double.compare(that.totalGrossPrice, totalGrossPrice) != 0) return false;
		// Objects.equals treats two nulls as equal and a null against a non-null as different, and
		// never throws.
		if (!Objects.equals(statusCode, that.statusCode)) return false;
		if (!Objects.equals(requisitionId, that.requisitionId)) return false;
		if (!Objects.equals(name, that.name)) return false;
		if (!Objects.equals(lastRun, that.lastRun)) return false;
		if (!Objects.equals(nextRun, that.nextRun)) return false;
		if (!Objects.equals(creationTimestamp, that.creationTimestamp))
			return false;
		if (!Objects.equals(email, that.email)) return false;
		if (!Objects.equals(additionalText, that.additionalText)) return false;
		if (!Objects.equals(customerOrderNumber, that.customerOrderNumber))
			return false;
		if (!Objects.equals(deliveryType, that.deliveryType)) return false;
		if (!Objects.equals(paymentType, that.paymentType)) return false;
		if (!Objects.equals(costUnit, that.costUnit)) return false;
		if (!Objects.equals(costUnitType, that.costUnitType)) return false;
		if (!Objects.equals(currency, that.currency)) return false;
		if (!Objects.equals(overviewStatus, that.overviewStatus)) return false;
		// List comparison is ordered and element by element, so the same coupons or positions in a
		// different order make two responses unequal. Cart entries are compared with
		// Position.equals.
		if (!Objects.equals(shippingFooterTexts, that.shippingFooterTexts))
			return false;
		if (!Objects.equals(coupons, that.coupons)) return false;
		if (!Objects.equals(additionCostItems, that.additionCostItems))
			return false;
		if (!Objects.equals(cart, that.cart)) return false;
		if (!Objects.equals(createdBy, that.createdBy)) return false;
		return Objects.equals(address, that.address);
	}

	@Override
	public int hashCode() {
		// Each field is folded into a running value with multiplier 31, starting from the
		// inherited hash. A null reference contributes 0, and int overflow simply wraps around.
		// The fields are exactly those checked by equals, which keeps equal objects on equal
		// hashes.
		int result = super.hashCode();
		result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
		result = 31 * result
				+ (requisitionId != null ? requisitionId.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (lastRun != null ? lastRun.hashCode() : 0);
		result = 31 * result + (nextRun != null ? nextRun.hashCode() : 0);
		result = 31 * result
				+ (creationTimestamp != null ? creationTimestamp.hashCode() : 0);
		result = 31 * result + (email != null ? email.hashCode() : 0);
		result = 31 * result
				+ (additionalText != null ? additionalText.hashCode() : 0);
		result = 31
				* result
				+ (customerOrderNumber != null ? customerOrderNumber.hashCode()
						: 0);
		result = 31 * result
				+ (deliveryType != null ? deliveryType.hashCode() : 0);
		result = 31 * result
				+ (paymentType != null ? paymentType.hashCode() : 0);
		result = 31 * result + (costUnit != null ? costUnit.hashCode() : 0);
		result = 31 * result
				+ (costUnitType != null ? costUnitType.hashCode() : 0);
		result = 31 * result + (currency != null ? currency.hashCode() : 0);
		// A boolean adds 1 when true and 0 when false.
		result = 31 * result + (status ? 1 : 0);
		result = 31 * result
				+ (overviewStatus != null ? overviewStatus.hashCode() : 0);
		result = 31 * result + (valid ? 1 : 0);
		result = 31 * result + articleCount;
		result = 31 * result + interval;
		long temp;
		// A double's 64 bits are folded to 32 by XORing the high half into the low half. For
		// example, 1.0 has the bit pattern 0x3FF0000000000000, so 0x3FF00000 XOR 0 gives
		// 0x3FF00000 as its contribution.
		temp = Double.doubleToLongBits(totalNetPrice);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(totalGrossPrice);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		// List.hashCode combines the element hashes in order, so it shifts whenever an element or
		// the order changes.
		result = 31
				* result
				+ (shippingFooterTexts != null ? shippingFooterTexts.hashCode()
						: 0);
		result = 31 * result + (coupons != null ? coupons.hashCode() : 0);
		result = 31
				* result
				+ (additionCostItems != null ? additionCostItems.hashCode() : 0);
		result = 31 * result + (cart != null ? cart.hashCode() : 0);
		result = 31 * result + (createdBy != null ? createdBy.hashCode() : 0);
		result = 31 * result + (address != null ? address.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Builds one line containing every field, with string fields wrapped in single quotes. A
		// null string therefore prints as 'null' and looks the same as the text null. Lists and
		// nested objects are rendered by their own toString.
		return "GetSubscriptionDetailResponse{"
				+ "statusCode='" + statusCode + '\''
				+ ", requisitionId='" + requisitionId + '\''
				+ ", name='" + name + '\''
				+ ", lastRun='" + lastRun + '\''
				+ ", nextRun='" + nextRun + '\''
				+ ", creationTimestamp='" + creationTimestamp + '\''
				+ ", email='" + email + '\''
				+ ", additionalText='" + additionalText + '\''
				+ ", customerOrderNumber='" + customerOrderNumber + '\''
				+ ", deliveryType='" + deliveryType + '\''
				+ ", paymentType='" + paymentType + '\''
				+ ", costUnit='" + costUnit + '\''
				+ ", costUnitType='" + costUnitType + '\''
				+ ", currency='" + currency + '\''
				+ ", status=" + status
				+ ", overviewStatus='" + overviewStatus + '\''
				+ ", valid=" + valid
				+ ", articleCount=" + articleCount
				+ ", interval=" + interval
				+ ", totalNetPrice=" + totalNetPrice
				+ ", totalGrossPrice=" + totalGrossPrice
				+ ", shippingFooterTexts=" + shippingFooterTexts
				+ ", coupons=" + coupons
				+ ", additionCostItems=" + additionCostItems
				+ ", cart=" + cart
				+ ", createdBy=" + createdBy
				+ ", address=" + address
				+ '}';
	}

	/**
	 * One cart line of the response, holding identifying texts, availability, a price, a nested
	 * Vat, QuantityUnit and QuoteInfo, and per-line addition costs. Like the outer class, it has
	 * no logic beyond accessors and value equality.
	 */
	public static class Position {
		private String ean;
		private String costUnit;
		private String costUnitType;
		private String mediaCode;
		private String article;
		private String condition;
		private String product;
		private String name;
		private String designation;
		private String imageUrl;
		/**
		 * Each position has its own currency, costUnit and costUnitType alongside the
		 * response-level fields of the same names, and nothing here checks that they agree.
		 */
		private String currency;
		private String itemUUID;
		private String matNo;
		private String availabilityStatus;
		private String availabilityText;
		private String text1;
		private String text2;
		private String text3;
		private String text4;
		private String color;
		/**
		 * The available quantities are floats while count and pu are ints. Nothing here converts
		 * between them or checks one against another.
		 */
		private float availableQuantityInPackingUnits;
		private float availableQuantityInPieces;
		private int pu;
		private int count;
		private double price;
		private Vat vat;
		private QuantityUnit quantityUnit;
		/**
		 * May be null; equals and hashCode handle a null quoteInfo without throwing.
		 */
		private QuoteInfo quoteInfo;
		/**
		 * Kept separately from the response-level additionCostItems list and compared in order,
		 * element by element.
		 */
		private List<AdditionCostItem> additionCostItems;
	
		public String getEan() {
			return ean;
		}
		public String getCostUnit() {
			return costUnit;
		}
		public String getCostUnitType() {
			return costUnitType;
		}
		public String getMediaCode() {
			return mediaCode;
		}
		public String getArticle() {
			return article;
		}
		public String getCondition() {
			return condition;
		}
		public String getProduct() {
			return product;
		}
		public String getName() {
			return name;
		}
		public String getDesignation() {
			return designation;
		}
		public String getImageUrl() {
			return imageUrl;
		}
		public String getCurrency() {
			return currency;
		}
		public String getItemUUID() {
			return itemUUID;
		}
		public String getMatNo() {
			return matNo;
		}
		public String getAvailabilityStatus() {
			return availabilityStatus;
		}
		public String getAvailabilityText() {
			return availabilityText;
		}
		public String getText1() {
			return text1;
		}
		public String getText2() {
			return text2;
		}
		public String getText3() {
			return text3;
		}
		public String getText4() {
			return text4;
		}
		public String getColor() {
			return color;
		}
		public float getAvailableQuantityInPackingUnits() {
			return availableQuantityInPackingUnits;
		}
		public float getAvailableQuantityInPieces() {
			return availableQuantityInPieces;
		}
		public int getPu() {
			return pu;
		}
		public int getCount() {
			return count;
		}
		public double getPrice() {
			return price;
		}
		public Vat getVat() {
			return vat;
		}
		public QuantityUnit getQuantityUnit() {
			return quantityUnit;
		}
		public QuoteInfo getQuoteInfo() {
			return quoteInfo;
		}
		public List<AdditionCostItem> getAdditionCostItems() {
			return additionCostItems;
		}
		public void setEan(String ean) {
			this.ean = ean;
		}
		public void setCostUnit(String costUnit) {
			this.costUnit = costUnit;
		}
		public void setCostUnitType(String costUnitType) {
			this.costUnitType = costUnitType;
		}
		public void setMediaCode(String mediaCode) {
			this.mediaCode = mediaCode;
		}
		public void setArticle(String article) {
			this.article = article;
		}
		public void setCondition(String condition) {
			this.condition = condition;
		}
		public void setProduct(String product) {
			this.product = product;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setDesignation(String designation) {
			this.designation = designation;
		}
		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
		public void setCurrency(String currency) {
			this.currency = currency;
		}
		public void setItemUUID(String itemUUID) {
			this.itemUUID = itemUUID;
		}
		public void setMatNo(String matNo) {
			this.matNo = matNo;
		}
		public void setAvailabilityStatus(String availabilityStatus) {
			this.availabilityStatus = availabilityStatus;
		}
		public void setAvailabilityText(String availabilityText) {
			this.availabilityText = availabilityText;
		}
		public void setText1(String text1) {
			this.text1 = text1;
		}
		public void setText2(String text2) {
			this.text2 = text2;
		}
		public void setText3(String text3) {
			this.text3 = text3;
		}
		public void setText4(String text4) {
			this.text4 = text4;
		}
		public void setColor(String color) {
			this.color = color;
		}
		public void setAvailableQuantityInPackingUnits(
				float availableQuantityInPackingUnits) {
			this.availableQuantityInPackingUnits = availableQuantityInPackingUnits;
		}
		public void setAvailableQuantityInPieces(float availableQuantityInPieces) {
			this.availableQuantityInPieces = availableQuantityInPieces;
		}
		public void setPu(int pu) {
			this.pu = pu;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setPrice(double price) {
			this.price = price;
		}
		public void setVat(Vat vat) {
			this.vat = vat;
		}
		public void setQuantityUnit(QuantityUnit quantityUnit) {
			this.quantityUnit = quantityUnit;
		}
		public void setQuoteInfo(QuoteInfo quoteInfo) {
			this.quoteInfo = quoteInfo;
		}
		public void setAdditionCostItems(List<AdditionCostItem> additionCostItems) {
			this.additionCostItems = additionCostItems;
		}

		/**
		 * Follows the same pattern as the outer equals, written with explicit null checks instead
		 * of Objects.equals. No superclass state is compared because Position declares no
		 * superclass.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Position position = (Position) o;

			// Float.compare keeps float equality consistent with hashing: two NaN quantities
			// match, while 0.0f and -0.0f do not.
			if (Float.compare(position.availableQuantityInPackingUnits, availableQuantityInPackingUnits) != 0)
				return false;
			if (Float.compare(position.availableQuantityInPieces, availableQuantityInPieces) != 0)
				return false;
			if (pu != position.pu) return false;
			if (count != position.count) return false;
			if (Double.compare(position.price, price) != 0) return false;
			// This ternary is null-safe: when this side is null, the fields match only if the
			// other side is null too.
			if (ean != null ? !ean.equals(position.ean) : position.ean != null)
				return false;
			if (costUnit != null ? !costUnit.equals(position.costUnit) :
					position.costUnit != null)
				return false;
			if (costUnitType != null ? !costUnitType.equals(position.costUnitType) :
					position.costUnitType != null)
				return false;
			if (mediaCode != null ? !mediaCode.equals(position.mediaCode) :
					position.mediaCode != null)
				return false;
			if (article != null ? !article.equals(position.article) :
					position.article != null)
				return false;
			if (condition != null ? !condition.equals(position.condition) :
					position.condition != null)
				return false;
			if (product != null ? !product.equals(position.product) :
					position.product != null)
				return false;
			if (name != null ? !name.equals(position.name) : position.name != null)
				return false;
			if (designation != null ? !designation.equals(position.designation) :
					position.designation != null)
				return false;
			if (imageUrl != null ? !imageUrl.equals(position.imageUrl) :
					position.imageUrl != null)
				return false;
			if (currency != null ? !currency.equals(position.currency) :
					position.currency != null)
				return false;
			if (itemUUID != null ? !itemUUID.equals(position.itemUUID) :
					position.itemUUID != null)
				return false;
			if (matNo != null ? !matNo.equals(position.matNo) :
					position.matNo != null)
				return false;
			if (availabilityStatus != null ?
					!availabilityStatus.equals(position.availabilityStatus) :
					position.availabilityStatus != null)
				return false;
			if (availabilityText != null ?
					!availabilityText.equals(position.availabilityText) :
					position.availabilityText != null)
				return false;
			if (text1 != null ? !text1.equals(position.text1) : position.text1 != null)
				return false;
			if (text2 != null ? !text2.equals(position.text2) : position.text2 != null)
				return false;
			if (text3 != null ? !text3.equals(position.text3) : position.text3 != null)
				return false;
			if (text4 != null ? !text4.equals(position.text4) : position.text4 != null)
				return false;
			if (color != null ? !color.equals(position.color) : position.color != null)
				return false;
			// Vat and QuantityUnit are compared with their own equals, and quoteInfo with
			// QuoteInfo.equals.
			if (vat != null ? !vat.equals(position.vat) : position.vat != null)
				return false;
			if (quantityUnit != null ? !quantityUnit.equals(position.quantityUnit) :
					position.quantityUnit != null)
				return false;
			if (quoteInfo != null ? !quoteInfo.equals(position.quoteInfo) :
					position.quoteInfo != null)
				return false;
			return additionCostItems != null
							? additionCostItems.equals(position.additionCostItems)
							: position.additionCostItems == null;
		}

		/**
		 * Starts from ean's hash instead of a superclass hash, then folds the other fields in with
		 * multiplier 31, in declaration order.
		 */
		@Override
		public int hashCode() {
			int result = (ean != null ? ean.hashCode() : 0);
			result = 31 * result + (costUnit != null ? costUnit.hashCode() : 0);
			result = 31 * result + (costUnitType != null ? costUnitType.hashCode() : 0);
			result = 31 * result + (mediaCode != null ? mediaCode.hashCode() : 0);
			result = 31 * result + (article != null ? article.hashCode() : 0);
			result = 31 * result + (condition != null ? condition.hashCode() : 0);
			result = 31 * result + (product != null ? product.hashCode() : 0);
			result = 31 * result + (name != null ? name.hashCode() : 0);
			result = 31 * result + (designation != null ? designation.hashCode() : 0);
			result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
			result = 31 * result + (currency != null ? currency.hashCode() : 0);
			result = 31 * result + (itemUUID != null ? itemUUID.hashCode() : 0);
			result = 31 * result + (matNo != null ? matNo.hashCode() : 0);
			result = 31 * result + (availabilityStatus != null ? availabilityStatus.hashCode() : 0);
			result = 31 * result + (availabilityText != null ? availabilityText.hashCode() : 0);
			result = 31 * result + (text1 != null ? text1.hashCode() : 0);
			result = 31 * result + (text2 != null ? text2.hashCode() : 0);
			result = 31 * result + (text3 != null ? text3.hashCode() : 0);
			result = 31 * result + (text4 != null ? text4.hashCode() : 0);
			result = 31 * result + (color != null ? color.hashCode() : 0);
			// A float that compares equal to +0.0f contributes 0. That test is numeric, so -0.0f
			// also contributes 0 even though equals treats -0.0f and 0.0f as different; this is
			// allowed because unequal objects may share a hash. Any other value, NaN included,
			// contributes its floatToIntBits pattern, and every NaN maps to a single canonical
			// pattern.
			result = 31 * result + (availableQuantityInPackingUnits != +0.0f ? Float.floatToIntBits(availableQuantityInPackingUnits) : 0);
			result = 31 * result + (availableQuantityInPieces != +0.0f ? Float.floatToIntBits(availableQuantityInPieces) : 0);
			result = 31 * result + pu;
			result = 31 * result + count;
			long temp;
			// Uses the same 64-to-32-bit fold of the price as the outer hashCode.
			temp = Double.doubleToLongBits(price);
			result = 31 * result + (int) (temp ^ (temp >>> 32));
			result = 31 * result + (vat != null ? vat.hashCode() : 0);
			result = 31 * result + (quantityUnit != null ? quantityUnit.hashCode() : 0);
			result = 31 * result + (quoteInfo != null ? quoteInfo.hashCode() : 0);
			// A null list contributes 0, and an empty list contributes 1, because List.hashCode
			// starts at 1.
			result = 31 * result + (additionCostItems != null ? additionCostItems.hashCode() : 0);
			return result;
		}

		/**
		 * Uses the same format as the outer toString, with quoteInfo printed by
		 * QuoteInfo.toString.
		 */
		@Override
		public String toString() {
			return "Position{" +
							"ean='" + ean + '\'' +
							", costUnit='" + costUnit + '\'' +
							", costUnitType='" + costUnitType + '\'' +
							", mediaCode='" + mediaCode + '\'' +
							", article='" + article + '\'' +
							", condition='" + condition + '\'' +
							", product='" + product + '\'' +
							", name='" + name + '\'' +
							", designation='" + designation + '\'' +
							", imageUrl='" + imageUrl + '\'' +
							", currency='" + currency + '\'' +
							", itemUUID='" + itemUUID + '\'' +
							", matNo='" + matNo + '\'' +
							", availabilityStatus='" + availabilityStatus + '\'' +
							", availabilityText='" + availabilityText + '\'' +
							", text1='" + text1 + '\'' +
							", text2='" + text2 + '\'' +
							", text3='" + text3 + '\'' +
							", text4='" + text4 + '\'' +
							", color='" + color + '\'' +
							", availableQuantityInPackingUnits=" + availableQuantityInPackingUnits +
							", availableQuantityInPieces=" + availableQuantityInPieces +
							", pu=" + pu +
							", count=" + count +
							", price=" + price +
							", vat=" + vat +
							", quantityUnit=" + quantityUnit +
							", quoteInfo=" + quoteInfo +
							", additionCostItems=" + additionCostItems +
							'}';
		}
	}

	/**
	 * Quote data attached to a position: two identifiers, a validity date kept as unparsed text,
	 * and packing and price units. priceUnit and pricePerPriceUnit are stored separately, and
	 * nothing here multiplies them into a line price.
	 */
	public static class QuoteInfo {
		private String itemNo;
		private String quoteNo;
		private String validUntilDate;
		private int numberOfPackingUnits;
		private int priceUnit;
		private float pricePerPriceUnit;

		public String getItemNo() {
			return itemNo;
		}

		public String getQuoteNo() {
			return quoteNo;
		}

		public String getValidUntilDate() {
			return validUntilDate;
		}

		public int getNumberOfPackingUnits() {
			return numberOfPackingUnits;
		}

		public int getPriceUnit() {
			return priceUnit;
		}

		public float getPricePerPriceUnit() {
			return pricePerPriceUnit;
		}

		public void setItemNo(String itemNo) {
			this.itemNo = itemNo;
		}

		public void setQuoteNo(String quoteNo) {
			this.quoteNo = quoteNo;
		}

		public void setValidUntilDate(String validUntilDate) {
			this.validUntilDate = validUntilDate;
		}

		public void setNumberOfPackingUnits(int numberOfPackingUnits) {
			this.numberOfPackingUnits = numberOfPackingUnits;
		}

		public void setPriceUnit(int priceUnit) {
			this.priceUnit = priceUnit;
		}

		public void setPricePerPriceUnit(float pricePerPriceUnit) {
			this.pricePerPriceUnit = pricePerPriceUnit;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			QuoteInfo quoteInfo = (QuoteInfo) o;

			// The int fields are compared first, then pricePerPriceUnit through Float.compare, so
			// a NaN price matches a NaN price.
			if (numberOfPackingUnits != quoteInfo.numberOfPackingUnits) return false;
			if (priceUnit != quoteInfo.priceUnit) return false;
			if (Float.compare(quoteInfo.pricePerPriceUnit, pricePerPriceUnit) != 0) return false;
			if (itemNo != null ? !itemNo.equals(quoteInfo.itemNo) :
					quoteInfo.itemNo != null)
				return false;
			if (quoteNo != null ? !quoteNo.equals(quoteInfo.quoteNo) :
					quoteInfo.quoteNo != null)
				return false;
			// The last string comparison returns its result directly: two null dates count as
			// equal.
			return validUntilDate != null ? validUntilDate.equals(quoteInfo.validUntilDate) :
																quoteInfo.validUntilDate == null;
		}

		@Override
		public int hashCode() {
			// For example, with all three strings null, numberOfPackingUnits 2, priceUnit 1 and
			// pricePerPriceUnit 0.0f, the running value goes 0, 0, 0, then 31*0+2=2, then
			// 31*2+1=63, and ends at 31*63+0=1953.
			int result = (itemNo != null ? itemNo.hashCode() : 0);
			result = 31 * result + (quoteNo != null ? quoteNo.hashCode() : 0);
			result = 31 * result + (validUntilDate != null ? validUntilDate.hashCode() : 0);
			result = 31 * result + numberOfPackingUnits;
			result = 31 * result + priceUnit;
			// Same zero test as in Position: both +0.0f and -0.0f add 0, and any other value adds
			// its floatToIntBits pattern.
			result = 31 * result + (pricePerPriceUnit != +0.0f ? Float.floatToIntBits(pricePerPriceUnit) : 0);
			return result;
		}

		@Override
		public String toString() {
			// Strings are quoted and numbers printed bare, so a null date shows as 'null'.
			return "QuoteInfo{" +
							"itemNo='" + itemNo + '\'' +
							", quoteNo='" + quoteNo + '\'' +
							", validUntilDate='" + validUntilDate + '\'' +
							", numberOfPackingUnits=" + numberOfPackingUnits +
							", priceUnit=" + priceUnit +
							", pricePerPriceUnit=" + pricePerPriceUnit +
							'}';
		}
	}
}
