/*
 * Models the result of a search-suggestion lookup: a status string, two counters, four flags and
 * several lists of nested result types. SearchResult is the base value/label pair. Product and
 * CompressedProduct extend it and chain to its equals and hashCode, while Category is a separate
 * bean with chainable setters. The outer equals and hashCode cover every field in declaration
 * order after the inherited state, and toString prints all of them. All types are mutable, and
 * their setters keep the references they are given.
 */
package com.torlera.core.models.services;

import java.util.Objects;

import java.util.List;

public class GetSearchSuggestionsResponse extends IntershopServiceResponse {

    /**
     * These are possible statusCode values, but statusCode itself is a free String and nothing
     * here checks it against these constants.
     */
    public static final String OK = "OK";
    public static final String ERROR_SEARCH = "ERROR_SEARCH";
    public static final String NO_RESULTS = "NO_RESULTS";
    private String statusCode;
    /**
     * resultCount and numberOfFoundProducts are separate counters set by the caller. Nothing here
     * keeps them consistent with each other or with the sizes of the lists.
     */
    private int resultCount;
    private int numberOfFoundProducts;
    /**
     * The four flags are independent booleans that the caller sets. They are not derived from the
     * lists, so nothingFound can stay false while products is empty.
     */
    private boolean nothingFound;
    private boolean moreProductsExist;
    private boolean containsReplacementProducts;
    private boolean containsProtectedTrademarks;
    private List<Product> products;
    /**
     * Both lists hold CompressedProduct entries but are compared and hashed separately, so moving
     * an entry from one list to the other changes equality and the hash.
     */
    private List<CompressedProduct> compressedProducts;
    private List<CompressedProduct> compressedProductsSpareParts;
    private List<SearchResult> searchPermutationResults;
    private List<SearchResult> didYouMeanResults;
    private List<Category> categories;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The instanceof check also rejects null, and the inherited state must match before any
        // field of this class is compared.
        if (!(o instanceof GetSearchSuggestionsResponse)) return false;
        if (!super.equals(o)) return false;

        final GetSearchSuggestionsResponse that = (GetSearchSuggestionsResponse) o;

        // The int and boolean fields are checked first, then each reference field, where two nulls
        // count as equal. The first mismatch returns false.
        if (resultCount != that.resultCount) return false;
        if (numberOfFoundProducts != that.numberOfFoundProducts) return false;
        if (nothingFound != that.nothingFound) return false;
        if (moreProductsExist != that.moreProductsExist) return false;
        if (containsReplacementProducts != that.containsReplacementProducts) return false;
        if (containsProtectedTrademarks != that.containsProtectedTrademarks) return false;
        if (statusCode != null ? !statusCode.equals(that.statusCode) : that.statusCode != null)
            return false;
        // List equality compares elements pairwise in order using their own equals, so the nested
        // types' equals methods decide whether two lists match.
        if (products != null ? !products.equals(that.products) : that.products != null)
            return false;
        if (compressedProducts != null ? !compressedProducts.equals(that.compressedProducts) : that.compressedProducts != null)
            return false;
        if (compressedProductsSpareParts != null ? !compressedProductsSpareParts.equals(that.compressedProductsSpareParts) : that.compressedProductsSpareParts != null)
            return false;
        if (searchPermutationResults != null ? !searchPermutationResults.equals(that.searchPermutationResults) : that.searchPermutationResults != null)
            return false;
        if (didYouMeanResults != null ? !didYouMeanResults.equals(that.didYouMeanResults) : that.didYouMeanResults != null)
            return false;
        return categories != null ? categories.equals(that.categories) : that.categories == null;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<CompressedProduct> getCompressedProducts() {
        return compressedProducts;
    }

    public List<CompressedProduct> getCompressedProductsSpareParts() {
        return compressedProductsSpareParts;
    }

    public List<SearchResult> getDidYouMeanResults() {
        return didYouMeanResults;
    }

    public int getNumberOfFoundProducts() {
        return numberOfFoundProducts;
    }

    public List<Product> getProducts() {
        return products;
    }

    public int getResultCount() {
        return resultCount;
    }

    public List<SearchResult> getSearchPermutationResults() {
        return searchPermutationResults;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        // int fields are added directly and booleans contribute 1 or 0. For example, a super hash
        // of 0, a null statusCode, resultCount 3 and numberOfFoundProducts 0 give 0, then 3, then
        // 93. Products of 31 may overflow and wrap, as Java int arithmetic defines.
        result = 31 * result + resultCount;
        result = 31 * result + numberOfFoundProducts;
        result = 31 * result + (nothingFound ? 1 : 0);
        result = 31 * result + (moreProductsExist ? 1 : 0);
        result = 31 * result + (containsReplacementProducts ? 1 : 0);
        result = 31 * result + (containsProtectedTrademarks ? 1 : 0);
        result = 31 * result + (products != null ? products.hashCode() : 0);
        result = 31 * result + (compressedProducts != null ? compressedProducts.hashCode() : 0);
        result = 31 * result + (compressedProductsSpareParts != null ? compressedProductsSpareParts.hashCode() : 0);
        result = 31 * result + (searchPermutationResults != null ? searchPermutationResults.hashCode() : 0);
        result = 31 * result + (didYouMeanResults != null ? didYouMeanResults.hashCode() : 0);
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        return result;
    }

    public boolean isContainsProtectedTrademarks() {
        return containsProtectedTrademarks;
    }

    public boolean isContainsReplacementProducts() {
        return containsReplacementProducts;
    }

    public boolean isMoreProductsExist() {
        return moreProductsExist;
    }

    public boolean isNothingFound() {
        return nothingFound;
    }

    public void setCategories(final List<Category> categories) {
        this.categories = categories;
    }

    public void setCompressedProducts(final List<CompressedProduct> compressedProducts) {
        this.compressedProducts = compressedProducts;
    }

    public void setCompressedProductsSpareParts(final List<CompressedProduct> compressedProductsSpareParts) {
        this.compressedProductsSpareParts = compressedProductsSpareParts;
    }

    public void setContainsProtectedTrademarks(final boolean containsProtectedTrademarks) {
        this.containsProtectedTrademarks = containsProtectedTrademarks;
    }

    public void setContainsReplacementProducts(final boolean containsReplacementProducts) {
        this.containsReplacementProducts = containsReplacementProducts;
    }

    public void setDidYouMeanResults(final List<SearchResult> didYouMeanResults) {
        this.didYouMeanResults = didYouMeanResults;
    }

    public void setMoreProductsExist(final boolean moreProductsExist) {
        this.moreProductsExist = moreProductsExist;
    }

    public void setNothingFound(final boolean nothingFound) {
        this.nothingFound = nothingFound;
    }

    public void setNumberOfFoundProducts(final int numberOfFoundProducts) {
        this.numberOfFoundProducts = numberOfFoundProducts;
    }

    public void setProducts(final List<Product> products) {
        this.products = products;
    }

    public void setResultCount(final int resultCount) {
        this.resultCount = resultCount;
    }

    public void setSearchPermutationResults(final List<SearchResult> searchPermutationResults) {
        this.searchPermutationResults = searchPermutationResults;
    }

    public void setStatusCode(final String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "GetSearchSuggestionsResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", resultCount=" + resultCount +
                ", numberOfFoundProducts=" + numberOfFoundProducts +
                ", nothingFound=" + nothingFound +
                ", moreProductsExist=" + moreProductsExist +
                ", containsReplacementProducts=" + containsReplacementProducts +
                ", containsProtectedTrademarks=" + containsProtectedTrademarks +
                ", products=" + products +
                ", compressedProducts=" + compressedProducts +
                ", compressedProductsSpareParts=" + compressedProductsSpareParts +
                ", searchPermutationResults=" + searchPermutationResults +
                ", didYouMeanResults=" + didYouMeanResults +
                ", categories=" + categories +
                '}';
    }

    /**
     * Plain holder for a label, an image URL and category and catalog ids. It is built through
     * setters that return this, e.g. new Category().setLabel(l).setCategoryId(id).
     */
    public static class Category {

        private String label;

        private String imageUrl;

        private String categoryId;

        private String catalogId;

        public String getCatalogId() {
            return catalogId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Returning this, unlike the void setters of the other beans here, lets a Category be
         * configured in one expression.
         */
        public Category setCatalogId(final String catalogId) {
            this.catalogId = catalogId;
            return this;
        }

        public Category setCategoryId(final String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Category setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Category setLabel(final String label) {
            this.label = label;
            return this;
        }

        @Override
        public String toString() {
            return "Category{" +
                    "label='" + label + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", categoryId='" + categoryId + '\'' +
                    ", catalogId='" + catalogId + '\'' +
                    '}';
        }
    }

    /**
     * A SearchResult that adds a category type, an image URL, a catalog id and a product count.
     * equals requires exactly the same class, and the inherited value and label must match before
     * its own fields are compared.
     */
    public static class CompressedProduct extends SearchResult {
        /**
         * Candidate values for categoryType. setCategoryType accepts any String, so holding one of
         * these is not enforced.
         */
        public static final String TYPE_MODEL = "MODEL";
        public static final String TYPE_CATEGORY = "CATEGORY";
        private String categoryType;

        private String imageUrl;

        private String catalogId;

        private int numberOfFoundProducts;

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            final CompressedProduct that = (CompressedProduct) o;

            if (numberOfFoundProducts != that.numberOfFoundProducts) return false;
            // Objects.equals is null-safe, so a null field matches only another null, the same
            // rule as the ternary form used elsewhere.
            if (!Objects.equals(imageUrl, that.imageUrl)) return false;
            if (!Objects.equals(categoryType,that.categoryType)) return false;
            return Objects.equals(catalogId, that.catalogId);
        }

        public String getCatalogId() {
            return catalogId;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getNumberOfFoundProducts() {
            return numberOfFoundProducts;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            result = 31 * result + (categoryType != null ? categoryType.hashCode() : 0);
            result = 31 * result + (catalogId != null ? catalogId.hashCode() : 0);
            // The count is added last as a raw int, so two entries that differ only in count have
            // hashes that differ by exactly that count difference.
            result = 31 * result + numberOfFoundProducts;
            return result;
        }

        public void setCatalogId(final String catalogId) {
            this.catalogId = catalogId;
        }

        public void setCategoryType(final String categoryType) {
            this.categoryType = categoryType;
        }

        public void setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setNumberOfFoundProducts(final int numberOfFoundProducts) {
            this.numberOfFoundProducts = numberOfFoundProducts;
        }

        @Override
        public String toString() {
            return "CompressedProduct{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", categoryType='" + categoryType + '\'' +
                    ", catalogId='" + catalogId + '\'' +
                    ", numberOfFoundProducts=" + numberOfFoundProducts +
                    '}';
        }
    }

    /**
     * A SearchResult with a description and an image URL. equals admits any Product via
     * instanceof, needs the inherited value and label to match, then compares description and
     * imageUrl.
     */
    public static class Product extends SearchResult {

        private String description;

        private String imageUrl;

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof Product)) return false;
            if (!super.equals(o)) return false;

            final Product product = (Product) o;

            if (description != null ? !description.equals(product.description) : product.description != null)
                return false;
            return imageUrl != null ? imageUrl.equals(product.imageUrl) : product.imageUrl == null;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (description != null ? description.hashCode() : 0);
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            return result;
        }

        public void setDescription(final String description) {
            this.description = description;
        }

        public void setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public String toString() {
            // Prints only description and imageUrl. The inherited value and label do not appear in
            // this text.
            return "Product{" +
                    "description='" + description + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    '}';
        }
    }

    /**
     * Base value/label pair for suggestion entries. Both equality and hash use value and then
     * label. A null field hashes to 0, so an entry with both fields null has hash 0.
     */
    public static class SearchResult {
        private String value;
        private String label;

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof SearchResult)) return false;

            final SearchResult that = (SearchResult) o;

            if (value != null ? !value.equals(that.value) : that.value != null) return false;
            return label != null ? label.equals(that.label) : that.label == null;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            int result = value != null ? value.hashCode() : 0;
            result = 31 * result + (label != null ? label.hashCode() : 0);
            return result;
        }

        public void setLabel(final String label) {
            this.label = label;
        }

        public void setValue(final String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "SearchResult{" +
                    "value='" + value + '\'' +
                    ", label='" + label + '\'' +
                    '}';
        }
    }
}
