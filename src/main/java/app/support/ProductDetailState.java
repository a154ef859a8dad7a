/*
 * A mutable, serializable description of the product a detail screen shows and how the user has
 * configured it: identifiers (ean, product number, catalog, category, site, favorite id), name,
 * media code, amount, favorite flag and a filter map. Instances start from a static factory that
 * seeds one identifier and an optional media code. Setters fill in the rest and return the same
 * object for chaining. equals and hashCode cover every field, and ProductDetailController.setState
 * relies on this to skip notifying when nothing changed.
 */
package app.support;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Java serialization succeeds only if the map held in filterMap, and its keys and values, are
 * serializable; the default empty HashMap is.
 */
public class ProductDetailState implements Serializable {
    private String ean;
    private String productNumber;
    private String catalogId;
    private String categoryId;
    private String name;
    private String mediaCode;
    private String favoriteId;
    private String siteId;
    /**
     * A new state starts with one unit until ProductDetailController.applySelection overwrites it.
     */
    private int amount = 1;
    private boolean favorite;
    /**
     * Starts as an empty mutable map, so ProductDetailController.updateFilter can put into it
     * straight away. setFilterMap can still replace it with any map, including null.
     */
    private Map filterMap = new HashMap();

    /**
     * Private, so code outside this class obtains instances only through the static factories.
     */
    private ProductDetailState() {
    }

    /**
     * Passes a null media code. ofEan and ofProductNumber delegate the same way.
     */
    public static ProductDetailState ofCategory(String categoryId) {
        return ofCategoryMedia(categoryId, null);
    }

    /**
     * Each factory sets one identifier plus the media code. Everything else keeps its default:
     * null strings, amount 1, favorite false and an empty filter map.
     */
    public static ProductDetailState ofCategoryMedia(String categoryId, String mediaCode) {
        return new ProductDetailState()
                .setCategoryId(categoryId)
                .setMediaCode(mediaCode);
    }

    public static ProductDetailState ofEan(String ean) {
        return ofEanMedia(ean, null);
    }

    public static ProductDetailState ofEanMedia(String ean, String mediaCode) {
        return new ProductDetailState()
                .setEan(ean)
                .setMediaCode(mediaCode);
    }

    public static ProductDetailState ofProductNumber(String productNumber) {
        return ofProductNumberMedia(productNumber, null);
    }

    public static ProductDetailState ofProductNumberMedia(String productNumber, String mediaCode) {
        return new ProductDetailState()
                .setProductNumber(productNumber)
                .setMediaCode(mediaCode);
    }

    public ProductDetailState setProductNumber(String productNumber) {
        this.productNumber = productNumber;

        return this;
    }

    public ProductDetailState setSiteId(String siteId) {
        this.siteId = siteId;

        return this;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass is never equal to a plain
     * ProductDetailState.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductDetailState that = (ProductDetailState) o;

        if (amount != that.amount) return false;
        if (favorite != that.favorite) return false;
        // Each String field, and the map at the end, is compared null-safely: two nulls count as
        // equal, while null and non-null do not.
        if (ean != null ? !ean.equals(that.ean) : that.ean != null)
            return false;
        if (productNumber != null ? !productNumber.equals(that.productNumber) : that.productNumber != null)
            return false;
        if (catalogId != null ? !catalogId.equals(that.catalogId) : that.catalogId != null)
            return false;
        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (mediaCode != null ? !mediaCode.equals(that.mediaCode) : that.mediaCode != null)
            return false;
        if (favoriteId != null ? !favoriteId.equals(that.favoriteId) : that.favoriteId != null)
            return false;
        if (siteId != null ? !siteId.equals(that.siteId) : that.siteId != null)
            return false;
        // Map equality goes by entries, so {size=null}, as written by updateFilter when removing,
        // differs from an empty map.
        return filterMap != null ? filterMap.equals(that.filterMap) : that.filterMap == null;
    }

    public int getAmount() {
        return this.amount;
    }

    public String getCatalogId() {
        return this.catalogId;
    }

    /**
     * Built from the same fields equals compares. With every string null, amount 1, favorite false
     * and an empty map, the eight string steps stay 0, amount gives 1, favorite gives 31 and the
     * map gives 31*31 = 961. A state kept in a hash set or used as a map key must not be changed
     * while it is stored there, because any setter changes this value.
     */
    @Override
    public int hashCode() {
        int result = ean != null ? ean.hashCode() : 0;
        result = 31 * result + (productNumber != null ? productNumber.hashCode() : 0);
        result = 31 * result + (catalogId != null ? catalogId.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (mediaCode != null ? mediaCode.hashCode() : 0);
        result = 31 * result + (favoriteId != null ? favoriteId.hashCode() : 0);
        result = 31 * result + (siteId != null ? siteId.hashCode() : 0);
        result = 31 * result + amount;
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + (filterMap != null ? filterMap.hashCode() : 0);
        return result;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getEan() {
        return this.ean;
    }

    public String getFavoriteId() {
        return this.favoriteId;
    }

    public Map getFilterMap() {
        return this.filterMap;
    }

    public String getMediaCode() {
        return this.mediaCode;
    }

    public String getName() {
        return this.name;
    }

    public String getProductNumber() {
        return this.productNumber;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public ProductDetailState setAmount(int amount) {
        this.amount = amount;

        return this;
    }

    public ProductDetailState setCatalogId(String catalogId) {
        this.catalogId = catalogId;

        return this;
    }

    public ProductDetailState setCategoryId(String categoryId) {
        this.categoryId = categoryId;

        return this;
    }

    public ProductDetailState setEan(String ean) {
        this.ean = ean;

        return this;
    }

    public ProductDetailState setFavorite(boolean favorite) {
        this.favorite = favorite;

        return this;
    }

    public ProductDetailState setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;

        return this;
    }

    public ProductDetailState setFilterMap(Map filterMap) {
        this.filterMap = filterMap;

        return this;
    }

    public ProductDetailState setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;

        return this;
    }

    public ProductDetailState setName(String name) {
        this.name = name;

        return this;
    }

    /**
     * Strings are wrapped in single quotes, so a null field prints as ean='null'. The filter map
     * prints with its own toString.
     */
    @Override
    public String toString() {
        return "ProductDetailState{" +
                "ean='" + ean + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", name='" + name + '\'' +
                ", mediaCode='" + mediaCode + '\'' +
                ", favoriteId='" + favoriteId + '\'' +
                ", siteId='" + siteId + '\'' +
                ", amount=" + amount +
                ", favorite=" + favorite +
                ", filterMap=" + filterMap +
                '}';
    }
}
