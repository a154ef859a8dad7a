/*
 * Mutable record for one scanned line: EAN, article number, position metadata, amount, and an
 * article taken from a multiple-product-data response. The constructor fills everything except the
 * article, which stays null until setArticle is called. Equals and hashCode cover all five fields,
 * including the article and the amount.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.services.GetMultipleProductDataResponse;

public class MultiScanItem {
	private String ean;
	private String articleNumber;
	private PositionMetaData positionMetaData;
	/**
	 * Null after construction; once set, it is compared and hashed like the other fields.
	 */
	private GetMultipleProductDataResponse.MultipleProductArticle article;
	private int amount;

	public MultiScanItem(String ean, String articleNumber, PositionMetaData positionMetaData, int amount) {
		this.ean = ean;
		this.articleNumber = articleNumber;
		this.positionMetaData = positionMetaData;
		this.amount = amount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MultiScanItem that = (MultiScanItem) o;

		// Amount is checked first as the cheapest comparison. String and object fields use their
		// own equals, and two nulls count as equal.
		if (amount != that.amount) return false;
		if (ean != null ? !ean.equals(that.ean) : that.ean != null) return false;
		if (articleNumber != null ? !articleNumber.equals(that.articleNumber) : that.articleNumber != null)
			return false;
		if (positionMetaData != null ? !positionMetaData.equals(that.positionMetaData) : that.positionMetaData != null)
			return false;
		return article != null ? article.equals(that.article) : that.article == null;
	}

	// Getters
	public int getAmount() {
		return amount;
	}

	public GetMultipleProductDataResponse.MultipleProductArticle getArticle() {
		return article;
	}

	public String getArticleNumber() {
		return articleNumber;
	}

	public String getEan() {
		return ean;
	}

	public PositionMetaData getPositionMetaData() {
		return positionMetaData;
	}

	@Override
	public int hashCode() {
		// Every field feeds the hash. Changing the amount, or attaching the article, after putting
		// an item into a HashSet or using it as a HashMap key changes its hash, and the collection
		// will no longer find it.
		int result = ean != null ? ean.hashCode() : 0;
		result = 31 * result + (articleNumber != null ? articleNumber.hashCode() : 0);
		result = 31 * result + (positionMetaData != null ? positionMetaData.hashCode() : 0);
		result = 31 * result + (article != null ? article.hashCode() : 0);
		result = 31 * result + amount;
		return result;
	}

	// Setters
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setArticle(GetMultipleProductDataResponse.MultipleProductArticle article) {
		this.article = article;
	}

	public void setArticleNumber(String articleNumber) {
		this.articleNumber = articleNumber;
	}

	public void setEan(String ean) {
		this.ean = ean;
	}

	public void setPositionMetaData(PositionMetaData positionMetaData) {
		this.positionMetaData = positionMetaData;
	}

	@Override
	public String toString() {
		return "MultiScanItem{" +
			"ean='" + ean + '\'' +
			", articleNumber='" + articleNumber + '\'' +
			", positionMetaData=" + positionMetaData +
			", article=" + article +
			", amount=" + amount +
			'}';
	}
}
