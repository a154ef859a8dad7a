/*
 * Adds a queue of scanned positions to a cart. The positions are split into EANs, article numbers
 * and items, product data is requested for them, and the returned articles are matched back to the
 * scanned items. The matched items go to the cart update while replacements are fetched for the
 * articles ValidArticlePredicate selects. Both replies are merged into an
 * AddScanQueueToCartResult, and an ErrorLists failure from either becomes an error result instead.
 * Every result goes through the converter before it is emitted.
 */
package app.shop2;

import app.exception.ErrorLists;

import app.support.ScanQueueParser;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.MultipleProductConverter;
import com.torlera.core.models.presenters.MultiScanItem;
import com.torlera.core.models.presenters.PositionMetaData;
import com.torlera.core.models.services.GetMultipleProductDataResponse;
import com.torlera.core.models.services.GetMultipleProductDataResponse.MultipleProductArticle;
import com.torlera.core.models.services.GetReplacementProductsRequest;
import com.torlera.core.models.services.GetReplacementProductsResponse;
import com.torlera.core.models.usecases.AddScanQueueToCartResult;
import com.torlera.core.models.usecases.ScanQueueSplitResult;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ShoppingCartService2;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScanQueueProcessor {
    private final ShoppingCartService2 scanService;
    private final CheckoutService2 productService;
    private final MultipleProductConverter converter;
    private final ScanQueueParser scanQueueSplitter;

    public ScanQueueProcessor(ShoppingCartService2 scanService, CheckoutService2 productService, MultipleProductConverter converter, ScanQueueParser scanQueueSplitter) {
        this.scanService = scanService;
        this.productService = productService;
        this.converter = converter;
        this.scanQueueSplitter = scanQueueSplitter;
    }

    public Observable processScanQueue(List positions, String cartId) {
        final ScanQueueSplitResult splitResult = this.scanQueueSplitter.parseScanQueue(positions);
        Observable<GetMultipleProductDataResponse> productQuery = this.productService.mergeItems(splitResult.getScannedEans(), splitResult.getScannedArticleNumbers());

        return productQuery.flatMap(productData -> {
            final List<MultipleProductArticle> articles = productData.getArticles();
            // matchScannedItems removes matched entries from the split result's item list, so this
            // call changes that list.
            final List<MultiScanItem> matchedItems = matchScannedItems(splitResult.getScannedItems(), articles);
            final Map<String, PositionMetaData> metaDataMap = buildPositionMetaDataMap(matchedItems);
            final List<MultipleProductArticle> validArticles = filterValidArticles(articles);
            final List<GetReplacementProductsRequest.Item> notAvailableItems = collectReplacementArticles(articles);

            // fetchReplacements emits one empty Optional without a request when nothing needs
            // replacing, so the cart update alone then drives the result.
            return Observable.combineLatest(
            this.scanService.updateItems(matchedItems, cartId), fetchReplacements(notAvailableItems),
                    (successfullyUpdated, replacements) -> {
                        AddScanQueueToCartResult result = buildCartResult(articles, metaDataMap, validArticles, (Boolean) successfullyUpdated, (Optional) replacements);
                        return result;
                    }
            )
            .onErrorResumeNext(e -> {
                // Only ErrorLists is turned into a result, built from all returned articles and
                // the metadata map; the cart update and replacement values are not used in that
                // case.
                if (e instanceof ErrorLists) {
                    return Observable.just(buildErrorResult((ErrorLists) e, productData.getArticles(), metaDataMap));
                }
                // error whilst updating the scan service / replacement query

                return Observable.error((Throwable) e);
            });
        }).map(this.converter);
    }

    /**
     * Each article claims at most one position: the first remaining one whose non-null EAN or
     * article number equals the article's. That position gets the article attached and is removed
     * from the input list, so no later article can claim it. Positions left unmatched stay in the
     * input list and are not returned.
     */
    List<MultiScanItem> matchScannedItems(List<MultiScanItem> positions, List<MultipleProductArticle> articles) {
        List<MultiScanItem> matchedPositions = new ArrayList<>();

        for (MultipleProductArticle article : articles) {
            Iterator<MultiScanItem> positionsIterator = positions.listIterator();
            while(positionsIterator.hasNext()) {
                MultiScanItem position = positionsIterator.next();
                boolean matchesEan = position.getEan() != null && position.getEan().equals(article.getEan());
                boolean matchesArticleNumber = position.getArticleNumber() != null && position.getArticleNumber().equals(article.getNumber());
                if (matchesEan || matchesArticleNumber) {
                    position.setArticle(article);
                    matchedPositions.add(position);
                    positionsIterator.remove();
                    break;
                }
            }
        }

        // if we have no or only partial matches, we need to generate manual positions for all that were missed.
        if (articles.size() != matchedPositions.size()) {
            List<MultiScanItem> manualPositions = new ArrayList<>();

            // Each article adds at most one position, so equal sizes mean every article was
            // matched. Example: with articles A, B and C and matches only for A and C, the count
            // is 2 of 3, so one manual position with B's EAN and number and a fresh
            // PositionMetaData is appended.
            for (MultipleProductArticle singleArticle : articles) {
                boolean articleIsNotPresent =
                        matchedPositions.stream()
                        .noneMatch(new MultiScanArticlePredicate(singleArticle));

                if (articleIsNotPresent) {
                    MultiScanItem manualPosition = new MultiScanItem(singleArticle.getEan(), singleArticle.getNumber(), new PositionMetaData(), 1);
                    manualPosition.setArticle(singleArticle);

                    manualPositions.add(manualPosition);
                }
            }

            matchedPositions.addAll(manualPositions);
        }

        return matchedPositions;
    }

    /**
     * Keys each item's metadata by its article's EAN. The first item for an EAN wins unless its
     * metadata equals a default PositionMetaData; then a later item for that EAN replaces it. For
     * example, a default entry followed by a custom one keeps the custom one, but a custom entry
     * is never replaced.
     */
    Map<String, PositionMetaData> buildPositionMetaDataMap(List<MultiScanItem> matchedItems) {
        Map<String, PositionMetaData> map = new HashMap<>();
        for (MultiScanItem item : matchedItems) {
            // Items without an article are skipped; items from matchScannedItems all carry one.
            if (item.getArticle() != null) {
                String articleEan = item.getArticle().getEan();
                PositionMetaData existing = map.get(articleEan);
                if ((existing == null) || (existing.equals(new PositionMetaData()))) {
                    map.put(articleEan, item.getPositionMetaData());
                }
            }
        }
        return map;
    }

    List<MultipleProductArticle> filterValidArticles(List<MultipleProductArticle> articles) {
        // Keeps the articles that MultipleProductArticleFilter accepts; buildCartResult only
        // checks whether this list is empty.
        return (List) articles.stream().filter(new MultipleProductArticleFilter()).collect(Collectors.toList());
    }

    List<GetReplacementProductsRequest.Item> collectReplacementArticles(List<MultipleProductArticle> articles) {
        return (List) articles.stream().filter(new ValidArticlePredicate()).map(new ReplacementRequestItemMapper()).collect(Collectors.toList());
    }

    Observable<Optional<Map<String, GetReplacementProductsResponse.Item>>> fetchReplacements(List<GetReplacementProductsRequest.Item> notAvailableItems) {

        Optional<Map<String, GetReplacementProductsResponse.Item>> emptyItems = Optional.empty();
        Observable<Optional<Map<String, GetReplacementProductsResponse.Item>>> replacements = Observable.just(emptyItems);

        // With no items the replacement service is not called, and the single empty Optional set
        // above is emitted.
        if (notAvailableItems.size() > 0) {
            replacements = this.productService.validateItems(notAvailableItems).map(replacementItems -> mapReplacementItems(notAvailableItems, (GetReplacementProductsResponse) replacementItems));
        }

        return replacements;
    }

    AddScanQueueToCartResult buildErrorResult(ErrorLists errors, List<MultipleProductArticle> articles,
                                              Map<String, PositionMetaData> metaDataMap) {
        List failedScanQueueEntries = errors.getErrors();
        List arePotentialErrors = errors.getWarnings();

        // Missing or empty warnings count as all found; errors count only when the list is
        // non-null and non-empty.
        boolean allFound = null == arePotentialErrors || arePotentialErrors.size() == 0;
        boolean hasErrors = null != failedScanQueueEntries && failedScanQueueEntries.size() > 0;

        return new AddScanQueueToCartResult(allFound, hasErrors, articles, metaDataMap).setErrorArticles(failedScanQueueEntries);
    }

    private static AddScanQueueToCartResult buildCartResult(List<MultipleProductArticle> articles,
                                                    Map<String, PositionMetaData> metaDataMap,
                                                    List<MultipleProductArticle> validArticles,
                                                    Boolean successfullyUpdated,
                                                    Optional<Map<String, GetReplacementProductsResponse.Item>> replacements) {
        // successfullyUpdated and false take the places where buildErrorResult passes allFound and
        // hasErrors; a non-empty filtered article list then sets all-found to false.
        AddScanQueueToCartResult result = new AddScanQueueToCartResult(successfullyUpdated, false, articles, metaDataMap);
        if (!validArticles.isEmpty()) result.setAllArticlesFound(false);

        // we only accept the replacements Map if it is present
        replacements.ifPresent(new ReplacementMapConsumer(result));
        return result;
    }

    /**
     * Pairs replies with requests by index: the i-th response item is keyed by the EAN of the i-th
     * request item. The reply must keep request order and be no longer than the request list, or
     * get throws IndexOutOfBoundsException. Duplicate EANs keep the later item.
     */
    private static Optional<Map<String, GetReplacementProductsResponse.Item>> mapReplacementItems(List<GetReplacementProductsRequest.Item> notAvailableItems, GetReplacementProductsResponse response) {
        Map<String, GetReplacementProductsResponse.Item> replacementsMap = new HashMap<>();
        for (int i = 0; i < response.getItems().size(); i++) {
            replacementsMap.put(notAvailableItems.get(i).getEan(), response.getItems().get(i));
        }
        return Optional.of(replacementsMap);
    }

    public static boolean isArticleNotAvailable(MultipleProductArticle article) {
        // Calling equals on the constant returns false for a null status code instead of throwing.
        return "ERROR_NOTAVAILABLE".equals(article.getStatusCode());
    }

    public static boolean isArticleNotOrderable(MultipleProductArticle article) {
        return "NOT_ORDERABLE".equals(article.getAvailabilityStatus());
    }

    /**
     * The article number is sent as the SKU.
     */
    public static GetReplacementProductsRequest.Item toReplacementRequestItem(MultipleProductArticle article) {
        GetReplacementProductsRequest.Item requestItem = new GetReplacementProductsRequest.Item();
        requestItem.setEan(article.getEan());
        requestItem.setSku(article.getNumber());
        return requestItem;
    }

    public static boolean matchesArticle(MultipleProductArticle article, MultiScanItem position) {
        // Throws NullPointerException if the position has no article attached.
        return position.getArticle().equals(article);
    }
}
