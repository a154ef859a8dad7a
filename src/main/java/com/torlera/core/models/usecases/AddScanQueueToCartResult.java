/*
 * Carries a result made of two flags, a list of articles and a String-keyed map of position
 * metadata, plus error articles, replacement products and display items that can only be attached
 * afterwards through setters. Each setter returns this, so a caller can build the whole result in
 * one chained expression. equals, hashCode and toString all use the same seven fields. Lists and
 * maps are stored as passed, so later changes to a passed collection show up in this object's
 * equality and hash.
 */
package com.torlera.core.models.usecases;

import com.google.common.annotations.VisibleForTesting;
import com.torlera.core.models.presenters.PositionMetaData;
import com.torlera.core.models.services.CreateShoppingCartResponse;
import com.torlera.core.models.services.GetMultipleProductDataResponse.MultipleProductArticle;
import com.torlera.core.models.services.GetReplacementProductsResponse;
import com.torlera.core.models.views.MultipleProductDisplayItem;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"SameParameterValue", "unused"})
public class AddScanQueueToCartResult {

    // Neither constructor sets this field, so it stays null until setErrorArticles is called.
    private List<CreateShoppingCartResponse.ErrorArticle> errorArticles;
    private boolean allArticlesFound;
    private boolean hasErrors;
    // Keyed by String. Like errorArticles and scanDisplayItems, it is filled only through its
    // setter.
    private Map<String, GetReplacementProductsResponse.Item> replacementProductsMap;
    private List<MultipleProductArticle> articles;
    private List<MultipleProductDisplayItem> scanDisplayItems;
    private Map<String, PositionMetaData> positionMetaDataMap;

    // Builds a result with only the two flags. All five collection fields stay null, and equals
    // and hashCode treat that as matching other null fields.
    @VisibleForTesting
    public AddScanQueueToCartResult(boolean allArticlesFound,
                                    boolean hasErrors) {
        this.allArticlesFound = allArticlesFound;
        this.hasErrors = hasErrors;
    }

    // Sets the flags, the articles and the position metadata. errorArticles,
    // replacementProductsMap and scanDisplayItems remain null here.
    public AddScanQueueToCartResult(boolean allArticlesFound,
                                    boolean hasErrors,
                                    List<MultipleProductArticle> articles,
                                    Map<String, PositionMetaData> positionMetaDataMap) {
        this.allArticlesFound = allArticlesFound;
        this.hasErrors = hasErrors;
        this.articles = articles;
        this.positionMetaDataMap = positionMetaDataMap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than getClass lets a subclass instance pass this check and then be
        // compared field by field.
        if (!(o instanceof AddScanQueueToCartResult)) return false;
        AddScanQueueToCartResult that = (AddScanQueueToCartResult) o;
        if (allArticlesFound != that.allArticlesFound) return false;
        if (hasErrors != that.hasErrors) return false;
        if (scanDisplayItems != null ? !scanDisplayItems.equals(that.scanDisplayItems) : that.scanDisplayItems != null)
            return false;
        if (articles != null ? !articles.equals(that.articles) : that.articles != null)
            return false;
        if (errorArticles != null ? !errorArticles.equals(that.errorArticles) : that.errorArticles != null)
            return false;
        if (replacementProductsMap != null ? !replacementProductsMap.equals(that.replacementProductsMap) : that.replacementProductsMap != null)
            return false;
        return positionMetaDataMap != null ? positionMetaDataMap.equals(that.positionMetaDataMap) : that.positionMetaDataMap == null;
    }

    // Returns the stored list itself, so a caller that modifies it also changes this result's
    // equality and hash.
    public List<MultipleProductArticle> getArticles() {
        return articles;
    }

    public List<CreateShoppingCartResponse.ErrorArticle> getErrorArticles() {
        return errorArticles;
    }

    public Map<String, PositionMetaData> getPositionMetaDataMap() {
        return positionMetaDataMap;
    }

    public Map<String, GetReplacementProductsResponse.Item> getReplacementProductsMap() {
        return replacementProductsMap;
    }

    public List<MultipleProductDisplayItem> getScanDisplayItems() {
        return scanDisplayItems;
    }

    @Override
    public int hashCode() {
        // Seeds the hash from both flags: true/false gives 31, false/true gives 1, true/true gives
        // 32 and false/false gives 0, so no two flag pairs share a seed.
        int result = (allArticlesFound ? 1 : 0) * 31 + (hasErrors ? 1 : 0);
        // Each following field multiplies the running value by 31 and adds its own hash, or 0 when
        // the field is null.
        result = 31 * result + (scanDisplayItems != null ? scanDisplayItems.hashCode() : 0);
        result = 31 * result + (articles != null ? articles.hashCode() : 0);
        result = 31 * result + (errorArticles != null ? errorArticles.hashCode() : 0);
        result = 31 * result + (replacementProductsMap != null ? replacementProductsMap.hashCode() : 0);
        result = 31 * result + (positionMetaDataMap != null ? positionMetaDataMap.hashCode() : 0);
        return result;
    }

    public boolean isAllArticlesFound() {
        return allArticlesFound;
    }

    public boolean isHasErrors() {
        return hasErrors;
    }

    // Every setter stores the value as given and returns this, for example new
    // AddScanQueueToCartResult(true, false).setErrorArticles(list).setHasErrors(true).
    public AddScanQueueToCartResult setAllArticlesFound(boolean allArticlesFound) {
        this.allArticlesFound = allArticlesFound;
        return this;
    }

    public AddScanQueueToCartResult setArticles(List<MultipleProductArticle> articles) {
        this.articles = articles;
        return this;
    }

    public AddScanQueueToCartResult setErrorArticles(List<CreateShoppingCartResponse.ErrorArticle> errorArticles) {
        this.errorArticles = errorArticles;
        return this;
    }

    public AddScanQueueToCartResult setHasErrors(boolean hasErrors) {
        this.hasErrors = hasErrors;
        return this;
    }

    public AddScanQueueToCartResult setPositionMetaDataMap(Map<String, PositionMetaData> positionMetaDataMap) {
        this.positionMetaDataMap = positionMetaDataMap;
        return this;
    }

    public AddScanQueueToCartResult setReplacementProductsMap(Map<String, GetReplacementProductsResponse.Item> replacementProductsMap) {
        this.replacementProductsMap = replacementProductsMap;
        return this;
    }

    public AddScanQueueToCartResult setScanDisplayItems(List<MultipleProductDisplayItem> scanDisplayItems) {
        this.scanDisplayItems = scanDisplayItems;
        return this;
    }

    @Override
    public String toString() {
        return "AddScanQueueToCartResult{" +
                "allArticlesFound=" + allArticlesFound +
                ", hasErrors=" + hasErrors +
                ", scanDisplayItems=" + scanDisplayItems +
                ", articles=" + articles +
                ", errorArticles=" + errorArticles +
                ", replacementProductsMap=" + replacementProductsMap +
                ", positionMetaDataMap=" + positionMetaDataMap +
                '}';
    }

}
