/*
 * Carries a list of branch search suggestions together with optional shopping-cart, branch-stock
 * and configuration data and an article number. The suggestion list is fixed at construction.
 * Cart, stock and article number can be added later through chained setters, while configuration
 * can be set only through the three-argument constructor. The constructor used decides
 * searchForBranchStock: the list-only and stock constructors set it to true, and the configuration
 * constructor leaves it false. Equality and hashing cover all seven fields.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.Objects;

import java.util.List;

public class BranchSearchSuggestionsPayload {
    /**
     * Final, so the list reference cannot be replaced after construction. The list itself is
     * stored without a copy and stays shared with the caller.
     */
    private final List<BranchSearchSuggestion> branchSearchSuggestions;
    private GetShoppingCartResponse shoppingCartResponse;
    private BranchStockResponse branchStockResponse;
    private boolean searchForBranchStock;
    private ConfigResponse configResponse;
    private ConfigResponse.CompanyConfig companyConfig;
    private String articleNumber;

    /**
     * List-only form: sets searchForBranchStock to true with no stock response yet;
     * setBranchStockResponse can attach one later.
     */
    public BranchSearchSuggestionsPayload(List<BranchSearchSuggestion> branchSearchSuggestions) {
        this.branchSearchSuggestions = branchSearchSuggestions;
        this.searchForBranchStock = true;
    }

    /**
     * Configuration form: searchForBranchStock keeps its default of false, and shopping cart,
     * stock and article number start as null.
     */
    public BranchSearchSuggestionsPayload(List<BranchSearchSuggestion> branchSearchSuggestions,
                                          ConfigResponse configResponse,
                                          ConfigResponse.CompanyConfig companyConfig) {
        this.branchSearchSuggestions = branchSearchSuggestions;
        this.configResponse = configResponse;
        this.companyConfig = companyConfig;
    }

    /**
     * Stock form: sets searchForBranchStock to true and attaches the stock response at once.
     */
    public BranchSearchSuggestionsPayload(List<BranchSearchSuggestion> branchSearchSuggestions,
                                          BranchStockResponse branchStockResponse) {
        this.branchSearchSuggestions = branchSearchSuggestions;
        this.branchStockResponse = branchStockResponse;
        this.searchForBranchStock = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BranchSearchSuggestionsPayload that = (BranchSearchSuggestionsPayload) o;
        // Checks the boolean first, then each reference with Objects.equals, which counts two
        // nulls as equal.
        return searchForBranchStock == that.searchForBranchStock &&
                Objects.equals(branchSearchSuggestions, that.branchSearchSuggestions) &&
                Objects.equals(shoppingCartResponse, that.shoppingCartResponse) &&
                Objects.equals(branchStockResponse, that.branchStockResponse) &&
                Objects.equals(configResponse, that.configResponse) &&
                Objects.equals(companyConfig, that.companyConfig) &&
                Objects.equals(articleNumber, that.articleNumber);
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public List<BranchSearchSuggestion> getBranchSearchSuggestions() {
        return branchSearchSuggestions;
    }

    public BranchStockResponse getBranchStockResponse() {
        return branchStockResponse;
    }

    public ConfigResponse.CompanyConfig getCompanyConfig() {
        return companyConfig;
    }

    public ConfigResponse getConfigResponse() {
        return configResponse;
    }

    public GetShoppingCartResponse getShoppingCartResponse() {
        return shoppingCartResponse;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, counting null as 0 and the flag as 1 or 0. For a
        // list-only payload with an empty list (List hashCode 1) and nothing else set, the steps
        // are 1, 31, 961, 29792, 923552, 28630112 and 887533472.
        int result = branchSearchSuggestions != null ? branchSearchSuggestions.hashCode() : 0;
        result = 31 * result + (shoppingCartResponse != null ? shoppingCartResponse.hashCode() : 0);
        result = 31 * result + (branchStockResponse != null ? branchStockResponse.hashCode() : 0);
        result = 31 * result + (searchForBranchStock ? 1 : 0);
        result = 31 * result + (configResponse != null ? configResponse.hashCode() : 0);
        result = 31 * result + (companyConfig != null ? companyConfig.hashCode() : 0);
        result = 31 * result + (articleNumber != null ? articleNumber.hashCode() : 0);
        return result;
    }

    public boolean isSearchForBranchStock() {
        return searchForBranchStock;
    }

    /**
     * Setters return this, so the optional parts can be chained after any constructor, as in new
     * BranchSearchSuggestionsPayload(list).setArticleNumber(n).
     */
    public BranchSearchSuggestionsPayload setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
        return this;
    }

    public BranchSearchSuggestionsPayload setBranchStockResponse(BranchStockResponse branchStockResponse) {
        this.branchStockResponse = branchStockResponse;
        return this;
    }

    public BranchSearchSuggestionsPayload setShoppingCartResponse(GetShoppingCartResponse shoppingCartResponse) {
        this.shoppingCartResponse = shoppingCartResponse;
        return this;
    }

    @Override
    public String toString() {
        return "BranchSearchSuggestionsPayload{" +
                "branchSearchSuggestions=" + branchSearchSuggestions +
                ", shoppingCartResponse=" + shoppingCartResponse +
                ", branchStockResponse=" + branchStockResponse +
                ", searchForBranchStock=" + searchForBranchStock +
                ", configResponse=" + configResponse +
                ", companyConfig=" + companyConfig +
                ", articleNumber='" + articleNumber + '\'' +
                '}';
    }
}
