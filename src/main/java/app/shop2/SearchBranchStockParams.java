/*
 * Holds the inputs for a branch stock search and is built through two factories. bySearchTerm sets
 * ignoreStock to true and leaves the startup type and article number null. create fills all fields
 * and asks for stock. The setters are public and return this, so an instance stays mutable after
 * construction.
 */
package app.shop2;

import java.util.Objects;

import startup.StartupType;

public class SearchBranchStockParams {

    private String searchTerm;
    private StartupType startupType;
    private String articleNumber;
    private boolean ignoreStock;

    private SearchBranchStockParams() {
    }

    public String getArticleNumber() {
        return this.articleNumber;
    }

    public String getSearchTerm() {
        return this.searchTerm;
    }

    public StartupType getStartupType() {
        return this.startupType;
    }

    public boolean isIgnoreStock() {
        return this.ignoreStock;
    }

    public static SearchBranchStockParams bySearchTerm(String searchTerm) {
        return new SearchBranchStockParams()
                .setSearchTerm(searchTerm)
                .setIgnoreStock(true);
    }

    public static SearchBranchStockParams create(String searchTerm, StartupType type, String articleNumber) {
        return new SearchBranchStockParams()
                .setSearchTerm(searchTerm)
                .setStartupType(type)
                .setArticleNumber(articleNumber)
                .setIgnoreStock(false);
    }

    /**
     * All four fields decide equality: strings through Objects.equals, so two nulls match, and the
     * startup type by reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SearchBranchStockParams that = (SearchBranchStockParams) obj;

        if (this.ignoreStock != that.ignoreStock) {
            return false;
        }

        if (!Objects.equals(this.searchTerm, that.searchTerm)) {
            return false;
        }

        if (this.startupType != that.startupType) {
            return false;
        }

        return Objects.equals(this.articleNumber, that.articleNumber);
    }

    public SearchBranchStockParams setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
        return this;
    }

    public SearchBranchStockParams setIgnoreStock(boolean ignoreStock) {
        this.ignoreStock = ignoreStock;
        return this;
    }

    /**
     * Built from the same four fields as equals, with null counting as 0 and ignoreStock as 1 or
     * 0, each step multiplying by 31. Changing a field through a setter changes the hash, so an
     * instance should not be changed while it is a key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        int result = (this.searchTerm != null ? this.searchTerm.hashCode() : 0);
        result = 31 * result + (this.startupType != null ? this.startupType.hashCode() : 0);
        result = 31 * result + (this.articleNumber != null ? this.articleNumber.hashCode() : 0);
        result = 31 * result + (this.ignoreStock ? 1 : 0);
        return result;
    }

    public SearchBranchStockParams setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        return this;
    }

    public SearchBranchStockParams setStartupType(StartupType startupType) {
        this.startupType = startupType;
        return this;
    }

    @Override
    public String toString() {
        return "SearchBranchStockParams{searchTerm='" + this.searchTerm + "', startupType=" + this.startupType + ", articleNumber='" + this.articleNumber + "', ignoreStock=" + this.ignoreStock + "}";
    }
}
