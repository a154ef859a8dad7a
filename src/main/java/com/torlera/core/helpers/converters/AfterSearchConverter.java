/*
 * Turns a search response into a DoAfterSearchResult, using optional availability and price
 * responses and a loading flag. buildResult emits a header when models were found, then one Result
 * row per model with price, availability status and loading states. apply is the RxJava entry that
 * casts four untyped arguments and calls buildResult. The static matchers compare product numbers
 * and are public so stream predicates can reach them. priceOf uses ArticleProductPredicate this
 * way.
 */
package com.torlera.core.helpers.converters;

import app.support.ArticleAvailabilityService;
import app.support.ArticleFinder;
import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;

import com.torlera.core.models.services.DoAfterSearchResponse;
import com.torlera.core.models.services.GetArticlesPriceResponse;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.usecases.DoAfterSearchResult;
import com.torlera.core.models.views.AfterSearchDisplayItem;
import com.torlera.core.models.views.Status;

import io.reactivex.functions.Function4;

import java.util.Optional;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AfterSearchConverter implements Function4 {
    /**
     * Turns an availability code and text pair into the Status shown on a row.
     */
    private final ArticleAvailabilityService statusFactory;

    public AfterSearchConverter(ArticleAvailabilityService articleAvailabilityService) {
        this.statusFactory = articleAvailabilityService;
    }

    private static boolean availabilityHasProduct(String product, GetAvailabilityResponse.Availability availability) {
        // The product is the receiver of equals, so a null product throws, while a null article
        // product only fails the match.
        return product.equals(availability.getProduct());
    }

    public static boolean availabilityMatches(String product, GetAvailabilityResponse.Availability availability) {
        return availabilityHasProduct(product, availability);
    }

    private static boolean articleHasProduct(String product, GetArticlesPriceResponse.Article article) {
        return product.equals(article.getProduct());
    }

    public static boolean articleMatches(String product, GetArticlesPriceResponse.Article article) {
        return articleHasProduct(product, article);
    }

    private static String formatArticlePrice(GetArticlesPriceResponse.Article article) {
        return PriceFormatter.formatPriceWithVisibility(article.getPrice(), article.getCurrency(), true, article.isPriceVisible());
    }

    public static String priceText(GetArticlesPriceResponse.Article article) {
        return formatArticlePrice(article);
    }

    /**
     * The loading flags come from bool and from which optional responses are present. For example,
     * with bool true, prices present and availabilities empty, priceLoading is false and
     * availabilityLoading is true. With bool false, both are false. hideShowMoreLoading depends
     * only on presence: it is true when both responses are empty, whatever bool is.
     */
    public DoAfterSearchResult buildResult(DoAfterSearchResponse doAfterSearchResponse, Optional<GetAvailabilityResponse> availabilities, Optional<GetArticlesPriceResponse> prices, Boolean bool) {
        boolean priceLoading;
        boolean singleProduct;
        boolean isAvailable;
        List results = new ArrayList();
        boolean availabilityLoading = true;
        if (bool.booleanValue() && !prices.isPresent()) {
            priceLoading = true;
        } else {
            priceLoading = false;
        }
        if (!bool.booleanValue() || availabilities.isPresent()) {
            availabilityLoading = false;
        }
        boolean hideShowMoreLoading = !prices.isPresent() && !availabilities.isPresent();
        // A header is added only for a positive found count, so an empty search yields rows
        // without a heading.
        if (doAfterSearchResponse.getNumberOfFoundModels() > 0) {
            results.add(new AfterSearchDisplayItem.Header(foundResultsHeader(doAfterSearchResponse)));
        }
        for (DoAfterSearchResponse.Model model : doAfterSearchResponse.getModels()) {
            // Only a model with exactly one product is treated as a product row. That row gets
            // amount 1 and a formatted amount text. It is also the only kind of row that can show
            // loading indicators.
            if (model.getNumberOfProducts() == 1) {
                singleProduct = true;
            } else {
                singleProduct = false;
            }
            // The package unit defaults to 0 when the list is null or empty. Otherwise only the
            // first entry is used.
            int pu = 0;
            if (model.getPus() != null && !model.getPus().isEmpty()) {
                pu = model.getPus().get(0).intValue();
            }
            QuantityUnit quantityUnit = new QuantityUnit(model.getQuantityUnit(), null);
            // Add-to-cart starts enabled. It is disabled only when a price response is present and
            // the matching article is not orderable. A missing article also leaves it enabled.
            if (prices.isPresent()) {
                GetArticlesPriceResponse.Article priceArticle = ArticleFinder.find(null, model.getProduct(), prices.get().getArticles());
                isAvailable = priceArticle != null ? priceArticle.isOrderable() : true;
            } else {
                isAvailable = true;
            }
            // A null image URL becomes an empty string. The view identifier falls back to the
            // product number when there is no category id.
            results.add(new AfterSearchDisplayItem.Result().setTitle(model.getName()).setSubtitle(model.getUspText()).setImageUrl(model.getImageUrl() != null ? model.getImageUrl() : "").setAmountText(singleProduct ? QuantityFormatter.format(1, pu, quantityUnit) : null).setQuantityUnit(quantityUnit).setAmount(singleProduct ? 1 : 0).setPrice(priceOf(model.getProduct(), prices)).setAvailabilityStatus(availabilityStatus(model.getProduct(), availabilities)).setAddToCartIcon("ecommerce_shopcart_download").setPriceLoading(singleProduct && priceLoading).setAvailabilityLoading(singleProduct && availabilityLoading).setAddToCartDisabled(!isAvailable).setPu(pu).setProductNumber(model.getProduct()).setCategoryId(model.getCategoryID()).setCategoryType(model.getCategoryType()).setCatalogId(model.getCatalogID()).setVariationsText(MessageFormat.format(LocalizedStrings.translate("productdetail_versions_count"), Integer.valueOf(model.getNumberOfProducts()))).setProductResult(singleProduct).setViewIdentifier(model.getCategoryID() != null ? model.getCategoryID() : model.getProduct()));
        }
        return new DoAfterSearchResult().setMoreFound(doAfterSearchResponse.isMoreModelsFound()).setHideShowMoreLoading(hideShowMoreLoading).setNativeSearch(doAfterSearchResponse.getNativeSearch()).setSearchResults(results);
    }

    @Override
    public Object apply(Object response, Object availabilities, Object prices, Object loadingEnabled) {
        // Arguments of the wrong type throw ClassCastException before any conversion.
        return buildResult((DoAfterSearchResponse) response, (Optional) availabilities, (Optional) prices, (Boolean) loadingEnabled);
    }

    /**
     * Formats the found count into the translated text. When a protected trademark is present, it
     * is placed on its own line above the count.
     */
    String foundResultsHeader(DoAfterSearchResponse doAfterSearchResponse) {
        String format = MessageFormat.format(LocalizedStrings.translate("after_search_found_results"), Integer.valueOf(doAfterSearchResponse.getNumberOfFoundModels()));
        if (!(doAfterSearchResponse.getProtectedTrademark() == null)) {
            return doAfterSearchResponse.getProtectedTrademark() + "\n" + format;
        }
        return format;
    }

    GetAvailabilityResponse.Availability findAvailability(String product, GetAvailabilityResponse getAvailabilityResponse) {
        // Returns the first availability for the product, or null. The caller must ensure the
        // availability list is not null.
        return getAvailabilityResponse.getAvailabilities().stream().filter(new AvailabilityProductPredicate(product)).findFirst().orElse(null);
    }

    Status availabilityStatus(String product, Optional<GetAvailabilityResponse> availabilities) {
        GetAvailabilityResponse.Availability findAvailability;
        if (product == null) {
            return null;
        }
        // The assignment inside the condition runs only when the response and its list are
        // present. This way findAvailability is never called on a missing list.
        if (!availabilities.isPresent() || availabilities.get().getAvailabilities() == null || (findAvailability = findAvailability(product, availabilities.get())) == null) {
            return null;
        }
        return this.statusFactory.statusForCompany(findAvailability.getAvailabilityStatus(), findAvailability.getAvailabilityText());
    }

    /**
     * Returns null for a null product, an absent response, a null article list or no matching
     * article.
     */
    String priceOf(String product, Optional<GetArticlesPriceResponse> prices) {
        if (product == null) {
            return null;
        }
        if (!prices.isPresent() || prices.get().getArticles() == null) {
            return null;
        }
        // Only the first article with an equal product is used. Its price comes from
        // ArticlePriceFunction, and an empty result maps to null.
        return (String) prices.get().getArticles().stream().filter(new ArticleProductPredicate(product)).findFirst().map(new ArticlePriceFunction()).orElse(null);
    }
}
