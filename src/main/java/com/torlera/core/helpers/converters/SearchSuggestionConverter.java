/*
 * Builds the ordered rows of the search suggestion panel from a suggestion response and the
 * current search event, plus rows for recent search terms. buildSearchSuggestions chooses headings
 * and catalog-switch rows from the nothing-found flag. It also compares the searched catalog, the
 * selected catalog and the first catalog from CatalogHelper. It then appends permutations,
 * did-you-mean results, compressed products, products and categories in a fixed order. At the end,
 * every row still lacking metadata receives one shared MetaData holding the term, the searched
 * catalog and the result count.
 */
package com.torlera.core.helpers.converters;

import app.support.CatalogHelper;
import app.support.LocalizedStrings;

import com.torlera.core.models.presenters.SearchChangeEvent;
import com.torlera.core.models.services.GetSearchSuggestionsResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.SearchSuggestionDisplayItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Maps search suggestion responses to {@link SearchSuggestionDisplayItem} values for the search UI. */
public class SearchSuggestionConverter
{
	/**
	 * Used as method references in the final pass of buildSearchSuggestions.
	 */
	static boolean hasNoMetaData(SearchSuggestionDisplayItem item)
	{
		return item.getMetaData() == null;
	}

	static void setMetaData(SearchSuggestionDisplayItem.MetaData metaData, SearchSuggestionDisplayItem item)
	{
		item.setMetaData(metaData);
	}

	/**
	 * The term is both title and identifier, and each recent row gets its own empty MetaData.
	 */
	private static SearchSuggestionDisplayItem newRecentItem(String recentItem)
	{
		return new SearchSuggestionDisplayItem()
			.setTitle(recentItem)
			.setTitleStyle("h3")
			.setIdentifier(recentItem)
			.setClickable(true)
			.setActionIcon("interface_circle_cross")
			.setSearchResultType(SearchSuggestionDisplayItem.SearchResultType.RECENT)
			.setMetaData(new SearchSuggestionDisplayItem.MetaData());
	}

	/**
	 * searchSuggestions and searchChangeEvent must be non-null. Rows come in this order: error and
	 * nothing-found headings, catalog-switch row, trademark heading, permutations, replacement
	 * heading, did-you-mean, compressed products and spare parts, products, a more-products
	 * heading, then categories.
	 */
	public List buildSearchSuggestions(GetSearchSuggestionsResponse searchSuggestions, SearchChangeEvent searchChangeEvent)
	{
		final List<SearchSuggestionDisplayItem> items = new ArrayList<>();

		final String searchTerm = searchChangeEvent.getSearchTerm();
		final String searchCatalogId = searchChangeEvent.getSearchCatalogId();
		final String selectedCatalogId = searchChangeEvent.getSelectedCatalogId();

		// One instance shared by every row that has no metadata of its own after the list is
		// built.
		final SearchSuggestionDisplayItem.MetaData metaData = new SearchSuggestionDisplayItem.MetaData(searchTerm, searchCatalogId, searchSuggestions.getResultCount());

		// A response equal to a default-constructed one adds two error headings; processing then
		// continues, so that response's own flags can still add rows.
		if (new GetSearchSuggestionsResponse().equals(searchSuggestions))
		{
			final String errorTitle = LocalizedStrings.translate("mywuerth_error");
			final String errorSearch = LocalizedStrings.translate("error_search");
			items.add(createHeadingItem(errorTitle, "h2", true));
			items.add(createHeadingItem(errorSearch, "h3", true));
		}

		final LoginResponse.Catalog defaultCatalog = CatalogHelper.getFirstCatalog();
		// A catalog counts as in effect only when a search catalog id is given and CatalogHelper
		// returns a first catalog. Example: searched "B", selected "A", first catalog "A" makes
		// both "not" flags true. With nothing found, this shows a row to switch to "A"; with
		// results, it shows a back-to-catalog row for "A" and hides the categories.
		final boolean isCatalogSelected = searchCatalogId != null  && defaultCatalog != null;
		final boolean isSelectedCatalogNotInSearchCatalog = isCatalogSelected && !searchCatalogId.equals(selectedCatalogId);
		final boolean isSearchCatalogInCatalogs = isCatalogSelected && searchCatalogId.equals(defaultCatalog.getId());
		final boolean isSearchCatalogNotInCatalogs = isCatalogSelected && !searchCatalogId.equals(defaultCatalog.getId());

		if (searchSuggestions.isNothingFound())
		{
			final String nothingFoundHeadline = LocalizedStrings.translate("search_nothing_found_heading");
			items.add(createHeadingItem(nothingFoundHeadline, "h2", true));
		}

		// Only one of these three applies: switching to the first catalog wins over going back to
		// the selected catalog, which wins over the plain description heading.
		if (searchSuggestions.isNothingFound() && isSearchCatalogNotInCatalogs)
		{
			items.add(createNoResultsCatalogItem(searchCatalogId, defaultCatalog));

		} else if (searchSuggestions.isNothingFound() && isSelectedCatalogNotInSearchCatalog)
		{
			items.add(createBackToCatalogItem(selectedCatalogId));

		} else if (searchSuggestions.isNothingFound())
        {
			final String nothingFoundDescription = LocalizedStrings.translate("search_nothing_found_description");
			items.add(createHeadingItem(nothingFoundDescription, "h3", true));
		}

		if (searchSuggestions.isContainsProtectedTrademarks())
        {
			final String protectedTrademarks = LocalizedStrings.translate("search_found_products_protected_trademark");
			items.add(createHeadingItem(protectedTrademarks, "h2", true));
		}

		if (searchSuggestions.getSearchPermutationResults() != null)
		{
			final String permutationHeadline = LocalizedStrings.translate("search_permutation_heading");
			items.add(createHeadingItem(permutationHeadline, "h3", false));

			for (GetSearchSuggestionsResponse.SearchResult permutationResult : searchSuggestions.getSearchPermutationResults())
			{
				items.add(createSearchResultItem(permutationResult, SearchSuggestionDisplayItem.SearchResultType.PERMUTATION));
			}
		}

		if (searchSuggestions.isContainsReplacementProducts())
		{
			final String replacementProductHeadline = LocalizedStrings.translate("search_replacement_products_heading");
			items.add(createHeadingItem(replacementProductHeadline, "h3",false));
		}

		// With results, the back-to-catalog row comes after the permutations and the replacement
		// heading rather than near the top.
		if (!searchSuggestions.isNothingFound() && isSelectedCatalogNotInSearchCatalog)
		{
			items.add(createBackToCatalogItem(selectedCatalogId));
		}

		if (searchSuggestions.getDidYouMeanResults() != null)
		{
			for (GetSearchSuggestionsResponse.SearchResult didYouMeanResult : searchSuggestions.getDidYouMeanResults())
			{
				items.add(createSearchResultItem(didYouMeanResult, SearchSuggestionDisplayItem.SearchResultType.DID_YOU_MEAN));
			}
		}

		// Main compressed products come before spare parts; a null list adds nothing.
		items.addAll(convertCompressedProducts(searchSuggestions.getCompressedProducts(), metaData));
		items.addAll(convertCompressedProducts(searchSuggestions.getCompressedProductsSpareParts(), metaData));

		if (searchSuggestions.getProducts()!= null)
		{
			for (GetSearchSuggestionsResponse.Product product : searchSuggestions.getProducts())
			{
				items.add(createProductItem(product));
			}
		}

		if (searchSuggestions.isMoreProductsExist())
		{
			final String moreProductsExistLabel = LocalizedStrings.translate("search_more_products_exist_heading");
			items.add(createHeadingItem(moreProductsExistLabel, "h3",false));
		}

		// Categories are shown only when no catalog is in effect or the searched catalog is the
		// first catalog.
		if (searchSuggestions.getCategories() != null
				&& !searchSuggestions.getCategories().isEmpty()
				&& (isSearchCatalogInCatalogs || !isCatalogSelected))
        {
			final String matchingCategoriesHeadline = LocalizedStrings.translate("search_matching_categories");
			items.add(createHeadingItem(matchingCategoriesHeadline, "h2",true));

			for (GetSearchSuggestionsResponse.Category category : searchSuggestions.getCategories())
			{
				items.add(createCategoryItem(category));
			}
		}

		// Rows that already hold metadata keep it; in this method only compressed products have
		// one set beforehand.
		items.stream()
			.filter(SearchSuggestionConverter::hasNoMetaData)
			.forEach(item -> setMetaData(metaData, item));

		return items;
	}

	/**
	 * Null or empty input gives a new empty list; otherwise one recent row per term, in input
	 * order.
	 */
	public List toDisplayItems(List<String> recentItems)
	{
		if (recentItems == null || recentItems.isEmpty())
		{
			return new ArrayList();
		}

		return recentItems.stream()
			.map(SearchSuggestionConverter::newRecentItem)
			.collect(Collectors.toList());
	}

	/**
	 * The heading text doubles as the identifier, so two headings with the same text share an
	 * identifier.
	 */
	SearchSuggestionDisplayItem createHeadingItem(String itemHeadline, String style, boolean hideDivider)
	{
		return new SearchSuggestionDisplayItem()
			.setTitle(itemHeadline)
			.setTitleStyle(style)
			.setIdentifier(itemHeadline)
			.setHideDivider(hideDivider);
	}

	/**
	 * The message pattern is filled with the searched catalog's name, then the first catalog's
	 * name. The identifier is the first catalog's id, and defaultCatalog must be non-null, which
	 * the calling flags guarantee.
	 */
	SearchSuggestionDisplayItem createNoResultsCatalogItem(String searchCatalogId, LoginResponse.Catalog defaultCatalog)
	{
		final String searchCatalogName = CatalogHelper.getCatalogName(searchCatalogId);
		final String defaultCatalogName = defaultCatalog.getName();
		final String labelSearchItem = MessageFormat.format(LocalizedStrings.translate("search_catalog_no_results_error"), searchCatalogName, defaultCatalogName);
		return new SearchSuggestionDisplayItem()
			.setTitle(labelSearchItem)
			.setTitleStyle("h3")
			.setActionIcon("interface_right")
			.setIdentifier(defaultCatalog.getId())
			.setSearchResultType(SearchSuggestionDisplayItem.SearchResultType.SWITCH_TO_DEFAULT_CATALOG)
			.setClickable(true)
			.setHideDivider(true);
	}

	/**
	 * The identifier is the selected catalog id, paired with the SWITCH_TO_SELECTED_CATALOG type.
	 */
	SearchSuggestionDisplayItem createBackToCatalogItem(String selectedCatalogId)
	{
		final String selectedCatalogName = CatalogHelper.getCatalogName(selectedCatalogId);
		final String selectedCatalogSearchText = MessageFormat.format(LocalizedStrings.translate("search_catalog_back_to_catalog"), selectedCatalogName);
		return new SearchSuggestionDisplayItem()
			.setTitle(selectedCatalogSearchText)
			.setTitleStyle("h3")
			.setActionIcon("interface_right")
			.setIdentifier(selectedCatalogId)
			.setSearchResultType(SearchSuggestionDisplayItem.SearchResultType.SWITCH_TO_SELECTED_CATALOG)
			.setClickable(true)
			.setHideDivider(true);
	}

	SearchSuggestionDisplayItem createCategoryItem(GetSearchSuggestionsResponse.Category category)
	{
		return new SearchSuggestionDisplayItem()
			.setTitle(category.getLabel())
			.setTitleStyle("h3")
			.setImageUrl(category.getImageUrl() != null ? category.getImageUrl() : "")
			.setIdentifier(category.getCategoryId())
			.setClickable(true)
			.setShouldHighlightContainedSearchTerm(true)
			.setSearchResultType(SearchSuggestionDisplayItem.SearchResultType.CATEGORY);
	}

	SearchSuggestionDisplayItem createCompressedProductItem(GetSearchSuggestionsResponse.CompressedProduct compressedProduct, SearchSuggestionDisplayItem.MetaData metaData)
	{
		// The category type is chosen only on an exact, case-sensitive "CATEGORY"; anything else,
		// including null, yields MODEL. A missing image URL becomes "".
		final boolean isCategoryType = compressedProduct.getCategoryType() != null && compressedProduct.getCategoryType().equals("CATEGORY");
		final SearchSuggestionDisplayItem.SearchResultType searchResultType = isCategoryType ? SearchSuggestionDisplayItem.SearchResultType.CATEGORY : SearchSuggestionDisplayItem.SearchResultType.MODEL;
		return new SearchSuggestionDisplayItem()
			.setTitle(compressedProduct.getLabel())
			.setTitleStyle("h3")
			.setImageUrl(compressedProduct.getImageUrl() != null ? compressedProduct.getImageUrl() : "")
			.setIdentifier(compressedProduct.getValue())
			.setClickable(true)
			.setShouldHighlightContainedSearchTerm(true)
			.setSearchResultType(searchResultType)
			.setMetaData(metaData);
	}

	/**
	 * The label is the title, and the subtitle puts the description and the value on two lines,
	 * e.g. "Hex bolt" and "123" give "Hex bolt\n123".
	 */
	SearchSuggestionDisplayItem createProductItem(GetSearchSuggestionsResponse.Product product)
	{
		StringBuilder titleBuilder = new StringBuilder();
		titleBuilder.append(product.getDescription());
		titleBuilder.append("\n").append(product.getValue());
		return new SearchSuggestionDisplayItem()
			.setTitle(product.getLabel())
			.setTitleStyle("h3withSubtitle")
			.setImageUrl(product.getImageUrl() != null ? product.getImageUrl() : "")
			.setSubtitle(titleBuilder.toString())
			.setIdentifier(product.getValue())
			.setClickable(true)
			.setShouldHighlightContainedSearchTerm(true)
			.setActionIcon("ecommerce_shopcart_download")
			.setSearchResultType(SearchSuggestionDisplayItem.SearchResultType.PRODUCT);
	}

	SearchSuggestionDisplayItem createSearchResultItem(GetSearchSuggestionsResponse.SearchResult searchResult, SearchSuggestionDisplayItem.SearchResultType searchResultType)
	{
		return new SearchSuggestionDisplayItem()
			.setTitle(searchResult.getLabel())
			.setTitleStyle("h3")
			.setIdentifier(searchResult.getValue())
			.setClickable(true)
			.setSearchResultType(searchResultType);
	}

	/**
	 * Null input gives an empty list. Each item gets its own MetaData with the shared term and
	 * result count but its own catalog id, so the final pass in buildSearchSuggestions leaves it
	 * alone.
	 */
	private List convertCompressedProducts(List<GetSearchSuggestionsResponse.CompressedProduct> compressedProducts, SearchSuggestionDisplayItem.MetaData metaData)
	{
		List<SearchSuggestionDisplayItem> compressedProductItems;
		compressedProductItems = new ArrayList<>();

		if (compressedProducts == null)
		{
			return compressedProductItems;
		}

		for (GetSearchSuggestionsResponse.CompressedProduct compressedProduct : compressedProducts)
		{
			compressedProductItems.add(createCompressedProductItem(compressedProduct, new SearchSuggestionDisplayItem.MetaData(metaData.getSearchTerm(), compressedProduct.getCatalogId(), metaData.getResultCount())));
		}

		return compressedProductItems;
	}
}
