/*
 * Implements CheckoutService2 by mapping each call onto one product-data REST endpoint: it fills a
 * request object from the arguments and sends it through the shared RequestExecutor. Several
 * public methods fill different fields of the same request type and then share a private fetch
 * helper, so each endpoint and its error handling are defined once. Most requests attach a small
 * static Function whose validate step returns the response when its status is acceptable and
 * otherwise throws a specific exception, falling back to NoBranchStockException. Single-product
 * replies are also rewritten so that their type "3" assets carry a resolved URL and an id cut from
 * that URL.
 */
package com.torlera.core.services;

import app.exception.AuthenticationException;
import app.exception.CodedException;
import app.exception.NoBranchStockException;
import app.exception.NoCategoryException;
import app.exception.ProductNotFoundException;

import app.support.YouTube;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetArticlesPriceRequest;
import com.torlera.core.models.services.GetArticlesPriceResponse;
import com.torlera.core.models.services.GetAvailabilityRequest;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.GetDocumentsRequest;
import com.torlera.core.models.services.GetDocumentsResponse;
import com.torlera.core.models.services.GetEssentialModelDataRequest;
import com.torlera.core.models.services.GetEssentialModelDataResponse;
import com.torlera.core.models.services.GetEssentialProductDataRequest;
import com.torlera.core.models.services.GetEssentialProductDataResponse;
import com.torlera.core.models.services.GetLastOrderDetailsRequest;
import com.torlera.core.models.services.GetLastOrderDetailsResponse;
import com.torlera.core.models.services.GetModelFilterAttributesRequest;
import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.services.GetMultipleProductDataRequest;
import com.torlera.core.models.services.GetMultipleProductDataResponse;
import com.torlera.core.models.services.GetPackagingUnitsRequest;
import com.torlera.core.models.services.GetPackagingUnitsResponse;
import com.torlera.core.models.services.GetProductLinksRequest;
import com.torlera.core.models.services.GetProductLinksResponse;
import com.torlera.core.models.services.GetReplacementProductsRequest;
import com.torlera.core.models.services.GetReplacementProductsResponse;
import com.torlera.core.models.services.GetSingleProductDataRequest;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductDataServiceImpl implements CheckoutService2 {

    /**
     * This is the only collaborator; every request built here is sent through it, and each method
     * returns the Observable it gives back.
     */
    private final RequestExecutor requestExecutor;

    public ProductDataServiceImpl(RequestExecutor requestExecutor) {
        this.requestExecutor = requestExecutor;
    }

    @Override
    public Observable addAllItems(List ean) {
        // The list is put into the body as given; a null or empty list is not checked here.
        final GetAvailabilityRequest getAvailabilityRequest = new GetAvailabilityRequest();
        getAvailabilityRequest.setProducts(ean);

        // The request needs authentication and is checked by AvailabilityErrorChecker, so any
        // status other than OK reaches the subscriber as a NoBranchStockException.
        return requestExecutor.observeRequestWithRecovery(new Request<>(GetAvailabilityResponse.class)
                .setCacheable(true)
                .setRequestBody(getAvailabilityRequest)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getAvailability/{locale}/1.0;sid=")
                .setErrorChecker(new AvailabilityErrorChecker())
        );
    }

    /**
     * Passed to the request as its error checker. apply casts the untyped input and hands it to
     * validate, so a response of any other class fails with ClassCastException; each checker below
     * follows the same pattern.
     */
    static class AvailabilityErrorChecker implements Function {
        public GetAvailabilityResponse validate(GetAvailabilityResponse response) {
            // The constant comes first, so a null status code leads to NoBranchStockException
            // rather than a NullPointerException.
            if ("OK".equals(response.getStatusCode())) {
                return response;
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return validate((GetAvailabilityResponse) o);
        }
    }

    @Override
    public Observable updateAttributes(Map ean, Map products) {
        final GetArticlesPriceRequest getArticlesPriceRequest = new GetArticlesPriceRequest();

        // Both maps feed one list, EAN entries first and then product entries, each in its own
        // map's iteration order. For example, ean {A=2} and products {P=1} give two articles: the
        // first with ean A and count 2, the second with product P and count 1.
        List<GetArticlesPriceRequest.Article> articles = new ArrayList<>();

        // Either map may be null and is then skipped; if both are null, an empty article list is
        // still sent.
        if (ean != null) {
            Set eans = ean.entrySet();
            Iterator it = eans.iterator();

            while (it.hasNext()) {
                // The map is raw, so this cast is unchecked and does not verify that keys are
                // strings or values are integers.
                Map.Entry<String, Integer> e = (Map.Entry<String, Integer>)it.next();

                GetArticlesPriceRequest.Article article = new GetArticlesPriceRequest.Article();
                article.setEan(e.getKey());
                article.setCount(e.getValue());

                articles.add(article);
            }
        }

        if (products != null) {
            Set productSet = products.entrySet();
            Iterator it = productSet.iterator();

            while (it.hasNext()) {
                Map.Entry<String, Integer> p = (Map.Entry<String, Integer>)it.next();

                GetArticlesPriceRequest.Article article = new GetArticlesPriceRequest.Article();
                article.setProduct(p.getKey());
                article.setCount(p.getValue());

                articles.add(article);
            }
        }

        getArticlesPriceRequest.setArticles(articles);

        return requestExecutor.observeRequestWithRecovery(new Request<>(GetArticlesPriceResponse.class)
                .setCacheable(true)
                .setRequestBody(getArticlesPriceRequest)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getArticlesPrice/{locale}/1.1;sid=")
                .setErrorChecker(new ArticlesPriceErrorChecker())
        );
    }

    /**
     * Unlike the status-based checkers, this one treats a non-null article list as success;
     * updateAttributes and removeItems both use it.
     */
    static class ArticlesPriceErrorChecker implements Function {
        public GetArticlesPriceResponse validate(GetArticlesPriceResponse response) {
            if (response.getArticles() != null) {
                return response;
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return validate((GetArticlesPriceResponse) o);
        }
    }

    @Override
    public Observable getOrderByNumber(String materialgroup, String ean) {
        // Sent without authentication, as are getOrderStatus, createOrder and searchOrders; every
        // other endpoint here requires it.
        final GetProductLinksRequest productLinksRequest = new GetProductLinksRequest();
        productLinksRequest.setProduct(materialgroup);
        productLinksRequest.setEan(ean);

        return requestExecutor.observeRequestWithRecovery(new Request<>(GetProductLinksResponse.class)
                .setCacheable(true)
                .setRequestBody(productLinksRequest)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getProductLinks/{locale}/1.0;sid=")
                .setErrorChecker(new ProductLinksErrorChecker())
        );
    }

    static class ProductLinksErrorChecker implements Function {
        public GetProductLinksResponse validate(GetProductLinksResponse response) {
            if ("OK".equals(response.getStatusCode())) {
                return response;
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return validate((GetProductLinksResponse) o);
        }
    }

    @Override
    public Observable getOrderStatus(String material, String ean) {
        final GetDocumentsRequest getDocumentsRequest = new GetDocumentsRequest();
        getDocumentsRequest.setProduct(material);
        getDocumentsRequest.setEan(ean);

        return requestExecutor.observeRequestWithRecovery(new Request<>(GetDocumentsResponse.class)
                .setCacheable(true)
                .setRequestBody(getDocumentsRequest)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getDocuments/{locale}/1.0;sid=")
                .setErrorChecker(new DocumentsErrorChecker())
        );
    }

    static class DocumentsErrorChecker implements Function {
        public GetDocumentsResponse validate(GetDocumentsResponse response) {
            // A switch on a String throws NullPointerException when the status code is null,
            // before any case is tried; unknown codes fall through to NoBranchStockException.
            switch (response.getStatusCode()) {
                case "OK":
                    return response;
                case "ERROR_NO_PRODUCT":
                    throw new ProductNotFoundException();
                case "ERROR_AUTHENTICATION":
                    throw new AuthenticationException();
                default:
                    throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            return validate((GetDocumentsResponse) o);
        }
    }

    @Override
    public Observable cancelOrder(String nav) {
        final GetSingleProductDataRequest getSingleProductDataRequest = new GetSingleProductDataRequest();
        // cancelOrder fills only the EAN and getInvoice fills only the product field; both then
        // share fetchSingleProductData and its checker.
        getSingleProductDataRequest.setEan(nav);

        return fetchSingleProductData(getSingleProductDataRequest);
    }

    @Override
    public Observable getInvoice(String material) {
        final GetSingleProductDataRequest getSingleProductDataRequest = new GetSingleProductDataRequest();
        getSingleProductDataRequest.setProduct(material);

        return fetchSingleProductData(getSingleProductDataRequest);
    }

    private Observable fetchSingleProductData(GetSingleProductDataRequest request) {
        // The emitted value is cast and handed to collectAssetUrls, which emits the same response
        // object once its type "3" assets have resolved URLs and ids; the cast fails if anything
        // else is emitted.
        return requestExecutor.observeRequestWithRecovery(new Request<>(GetSingleProductDataResponse.class)
                .setCacheable(true)
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getSingleProductData/{locale}/1.4;sid=")
                .setErrorChecker(new SingleProductDataErrorChecker())
        ).flatMap(object -> {
            GetSingleProductDataResponse response = (GetSingleProductDataResponse) object;
            return collectAssetUrls(response);
        });
    }

    static class SingleProductDataErrorChecker implements Function {
        public GetSingleProductDataResponse validate(GetSingleProductDataResponse response) {
            if ("OK".equals(response.getStatusCode())) {
                return response;
            }
            // Codes are tested in order, so a status that matches none of the three, null
            // included, ends in NoBranchStockException.
            if ("ERROR_NOPRODUCTFOUND".equals(response.getStatusCode())) {
                throw new ProductNotFoundException();
            }
            if ("ERROR_NOTAVAILABLE".equals(response.getStatusCode())) {
                // Null ids become empty strings, so CodedException always gets two non-null
                // values; for example, a null category id with family id F gives
                // CodedException("", "F").
                String catalogId = response.getCategoryID() != null ? response.getCategoryID() : "";
                String categoryId = response.getFamilyCategoryID() != null ? response.getFamilyCategoryID() : "";
                throw new CodedException(catalogId, categoryId);
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return validate((GetSingleProductDataResponse) o);
        }
    }

    @Override
    public Observable getDelivery(String nav) {
        final GetPackagingUnitsRequest getPackagingUnitsRequest = new GetPackagingUnitsRequest();
        // getDelivery sets the product field and getAddress sets the EAN field of the same request
        // type, so both share this endpoint and its checker.
        getPackagingUnitsRequest.setProduct(nav);

        return fetchPackagingUnits(getPackagingUnitsRequest);
    }

    private Observable fetchPackagingUnits(GetPackagingUnitsRequest request) {
        return requestExecutor.observeRequestWithRecovery(new Request<>(GetPackagingUnitsResponse.class)
                .setCacheable(true)
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getPackagingUnits/{locale}/1.0;sid=")
                .setErrorChecker(new PackagingUnitsErrorChecker()));
    }

    static class PackagingUnitsErrorChecker implements Function {
        public GetPackagingUnitsResponse validate(GetPackagingUnitsResponse response) {
            if ("OK".equals(response.getStatusCode())) {
                return response;
            }
            // Only this code maps to ProductNotFoundException; every other status that is not OK,
            // null included, becomes NoBranchStockException.
            if ("ERROR_NO_PRODUCT".equals(response.getStatusCode())) {
                throw new ProductNotFoundException();
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return validate((GetPackagingUnitsResponse) o);
        }
    }

    @Override
    public Observable getPayment(String ean) {
        final GetLastOrderDetailsRequest getLastOrderDetailsRequest = new GetLastOrderDetailsRequest();
        getLastOrderDetailsRequest.setEan(ean);

        return fetchLastOrderDetails(getLastOrderDetailsRequest);
    }

    /**
     * No error checker is attached, so the reply reaches the subscriber whatever its status.
     * getPayment fills the EAN and getCustomer fills the product.
     */
    private Observable fetchLastOrderDetails(GetLastOrderDetailsRequest request) {
        return requestExecutor.observeRequestWithRecovery(new Request<>(GetLastOrderDetailsResponse.class)
                .setCacheable(true)
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getLastOrderDetails/{locale}/1.0;sid=")
        );
    }

    @Override
    public Observable getCustomer(String nav) {
        final GetLastOrderDetailsRequest getLastOrderDetailsRequest = new GetLastOrderDetailsRequest();
        getLastOrderDetailsRequest.setProduct(nav);

        return fetchLastOrderDetails(getLastOrderDetailsRequest);
    }

    @Override
    public Observable getAddress(String customer) {
        final GetPackagingUnitsRequest getPackagingUnitsRequest = new GetPackagingUnitsRequest();
        getPackagingUnitsRequest.setEan(customer);

        return fetchPackagingUnits(getPackagingUnitsRequest);
    }

    @Override
    public Observable updateCustomer(String customer, String address) {
        // Delegates with null category and catalog ids, so customer is sent as the EAN and address
        // as the product of an essential-product-data request.
        return updateOrder(customer, address, null, null);
    }

    @Override
    public Observable deleteItems(List customer) {
        // The list goes to the request constructor. erpInfo is set to ALL here and in mergeItems,
        // so both reach fetchMultipleProductData with the same setting.
        final GetMultipleProductDataRequest getMultipleProductDataRequest = new GetMultipleProductDataRequest(customer);
        getMultipleProductDataRequest.setErpInfo("ALL");

        return fetchMultipleProductData(getMultipleProductDataRequest);
    }

    private Observable fetchMultipleProductData(GetMultipleProductDataRequest request) {
        // Like fetchLastOrderDetails, this helper attaches no error checker.
        return requestExecutor.observeRequestWithRecovery(new Request<>(GetMultipleProductDataResponse.class)
                .setCacheable(true)
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getMultipleProductData/{locale}/2.1;sid=")
        );
    }

    @Override
    public Observable createOrder(String category, String catalogId, String productNumber, String artikelnummer) {
        // The argument order differs from the field order: catalogId goes to the catalog field,
        // category to the category field, productNumber to the product and artikelnummer to the
        // EAN.
        final GetModelFilterAttributesRequest getModelFilterAttributesRequest = new GetModelFilterAttributesRequest();
        getModelFilterAttributesRequest.setCatalogID(catalogId);
        getModelFilterAttributesRequest.setCategoryID(category);
        getModelFilterAttributesRequest.setProduct(productNumber);
        getModelFilterAttributesRequest.setEan(artikelnummer);

        return requestExecutor.observeRequestWithRecovery(new Request<>(GetModelFilterAttributesResponse.class)
                .setCacheable(true)
                .setRequestBody(getModelFilterAttributesRequest)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getModelFilterAttributes/{locale}/1.0;sid=")
                .setErrorChecker(new ModelFilterAttributesErrorChecker())
        );
    }

    static class ModelFilterAttributesErrorChecker implements Function {
        public GetModelFilterAttributesResponse validate(GetModelFilterAttributesResponse response) {
            if ("OK".equals(response.getStatusCode())) {
                return response;
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return validate((GetModelFilterAttributesResponse) o);
        }
    }

    @Override
    public Observable mergeItems(List article, List ean) {
        final GetMultipleProductDataRequest getMultipleProductDataRequest = new GetMultipleProductDataRequest(article, ean);
        getMultipleProductDataRequest.setErpInfo("ALL");

        return fetchMultipleProductData(getMultipleProductDataRequest);
    }

    @Override
    public Observable updateOrder(String orderId, String eanNumber, String categoryId, String catalogId) {
        final GetEssentialProductDataRequest getEssentialProductDataRequest = new GetEssentialProductDataRequest();
        // Argument names do not match the fields: orderId becomes the EAN and eanNumber becomes
        // the product.
        getEssentialProductDataRequest.setEan(orderId);
        getEssentialProductDataRequest.setProduct(eanNumber);
        getEssentialProductDataRequest.setCategoryID(categoryId);
        getEssentialProductDataRequest.setCatalogID(catalogId);

        return requestExecutor.observeRequestWithRecovery(new Request<>(GetEssentialProductDataResponse.class)
                .setCacheable(true)
                .setRequestBody(getEssentialProductDataRequest)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getEssentialProductData/{locale}/1.0;sid=")
                .setErrorChecker(new EssentialProductDataErrorChecker()));
    }

    static class EssentialProductDataErrorChecker implements Function {
        public GetEssentialProductDataResponse validate(GetEssentialProductDataResponse response) {
            // ERROR_NOTAVAILABLE is returned just like OK, so callers must read the status
            // themselves. A null status throws NullPointerException from the switch, and any
            // unlisted code becomes NoBranchStockException.
            switch (response.getStatusCode()) {
                case "OK":
                case "ERROR_NOTAVAILABLE":
                    return response;
                case "ERROR_NO_CATEGORY":
                    throw new NoCategoryException();
                case "ERROR_NO_PRODUCT":
                    throw new ProductNotFoundException();
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return validate((GetEssentialProductDataResponse) o);
        }
    }

    @Override
    public Observable validateItems(List ean) {
        // The items go in as given and no checker is attached; getLatestOrder reuses this method
        // with a one-item list.
        final GetReplacementProductsRequest getReplacementProductsRequest = new GetReplacementProductsRequest();
        getReplacementProductsRequest.setItems(ean);

        return requestExecutor.observeRequestWithRecovery(new Request<>(GetReplacementProductsResponse.class)
                .setCacheable(true)
                .setRequestBody(getReplacementProductsRequest)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getReplacementProducts/{locale}/1.0;sid=")
        );
    }

    @Override
    public Observable getLatestOrder(String ean, String product) {

        // Sends one item carrying both the EAN and the SKU, then reduces the reply to its first
        // item.
        final List<GetReplacementProductsRequest.Item> items = new ArrayList<>();
        final GetReplacementProductsRequest.Item item = new GetReplacementProductsRequest.Item();
        item.setEan(ean);
        item.setSku(product);
        items.add(item);

        return validateItems(items)
                .map(object -> firstReplacementItem((GetReplacementProductsResponse) object));
    }

    @Override
    public Observable removeItems(List skus) {
        final GetArticlesPriceRequest getArticlesPriceRequest = new GetArticlesPriceRequest();
        // The raw list is set directly as the article list, without the conversion
        // updateAttributes does, and is checked by the same ArticlesPriceErrorChecker.
        getArticlesPriceRequest.setArticles(skus);

        return requestExecutor.observeRequestWithRecovery(new Request<>(GetArticlesPriceResponse.class)
                .setCacheable(true)
                .setRequestBody(getArticlesPriceRequest)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getArticlesPrice/{locale}/1.1;sid=")
                .setErrorChecker(new ArticlesPriceErrorChecker())
        );
    }

    @Override
    public Observable searchOrders(String categoryId, String catalogId) {
        final GetEssentialModelDataRequest getEssentialModelDataRequest = new GetEssentialModelDataRequest();
        getEssentialModelDataRequest.setCategoryID(categoryId);
        getEssentialModelDataRequest.setCatalogID(catalogId);

        return requestExecutor.observeRequestWithRecovery(new Request<>(GetEssentialModelDataResponse.class)
                .setCacheable(true)
                .setRequestBody(getEssentialModelDataRequest)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getEssentialModelData/{locale}/1.0;sid=")
                .setErrorChecker(new EssentialModelDataErrorChecker())
        );
    }

    /**
     * Only ERROR_NO_CATEGORY has its own exception here; any other status besides OK, null
     * included, becomes NoBranchStockException.
     */
    static class EssentialModelDataErrorChecker implements Function {
        public GetEssentialModelDataResponse validate(GetEssentialModelDataResponse response) {
            if ("OK".equals(response.getStatusCode())) {
                return response;
            }

            if ("ERROR_NO_CATEGORY".equals(response.getStatusCode())) {
                throw new NoCategoryException();
            }

            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return validate((GetEssentialModelDataResponse) o);
        }
    }

    /**
     * Sources that already start with http map to an empty string, which collectAssetUrls later
     * filters out; any other value is passed to YouTube.thumbnailUrl. A null source throws
     * NullPointerException. The method is protected, so a subclass can change how URLs are
     * resolved.
     */
    protected String toDisplayUrl(String source) {
        if (source.startsWith("http")) {
            return "";
        }
        return YouTube.thumbnailUrl(source);
    }

    private Observable collectAssetUrls(final GetSingleProductDataResponse raw) {
        // Flattens the data entries of every type "3" asset in asset order, resolves each URL,
        // drops empty results and gathers the rest into one list, which applyYoutubeIds then
        // writes back into the same response. The order must be kept because applyYoutubeIds reads
        // the list by position. A null asset list makes fromIterable fail with
        // NullPointerException.
        return Observable.fromIterable(raw.getAssets())
                .filter(asset -> isYoutubeAsset(asset))
                .flatMapIterable(asset -> asset.getData())
                .map(data -> resolveAssetUrl(data))
                .filter(url -> isNotEmpty(url))
                .toList()
                .toObservable()
                .map(object -> applyYoutubeIds(raw, (List) object));
    }

    private static GetSingleProductDataResponse applyYoutubeIds(GetSingleProductDataResponse raw, List youtubeUrls) {
        // offset marks where the current asset's URLs start in the flat list and grows by each
        // type "3" asset's kept entry count. For example, assets with 2 and then 3 kept entries
        // read indices 0 to 1 and then 2 to 4.
        int offset = 0;
        for (GetSingleProductDataResponse.Asset asset : raw.getAssets()) {
            if (asset.getType().equals("3")) {

                if (youtubeUrls.size() != asset.getData().size()) {
                    // Entries with full URLs were dropped from the resolved list, so drop them here too
                    List<GetSingleProductDataResponse.Asset.Data> filterList = new ArrayList<>();
                    for (GetSingleProductDataResponse.Asset.Data data : asset.getData()) {
                        if (!data.getUrl().startsWith("http")) {
                            filterList.add(data);
                        }
                    }
                    asset.setData(filterList);
                }

                List<GetSingleProductDataResponse.Asset.Data> newDataList = new ArrayList<>();
                // assign the resolved URL and take the YouTube id from its path
                for (int i = 0; i < asset.getData().size(); i++) {
                    // If the flat list holds fewer URLs than the entries being walked, get throws
                    // IndexOutOfBoundsException.
                    String youtubeUrl = (String) youtubeUrls.get(offset + i);
                    String assetId = youtubeUrl.split("/")[4];
                    asset.getData().get(i).setUrl(youtubeUrl);
                    asset.getData().get(i).setYoutubeId(assetId);
                    newDataList.add(asset.getData().get(i));
                }
                offset += newDataList.size();
                asset.setData(newDataList);
            }
        }
        // The entries were changed in place and the lists replaced, so the returned object is the
        // same response that came in.
        return raw;
    }

    private static GetReplacementProductsResponse.Item firstReplacementItem(GetReplacementProductsResponse response) {
        // An empty item list makes get(0) throw IndexOutOfBoundsException, which reaches
        // getLatestOrder's subscriber as an error from map.
        return response.getItems().get(0);
    }

    private static boolean isYoutubeAsset(GetSingleProductDataResponse.Asset asset) {
        // equals is called on the type, so an asset with a null type throws NullPointerException
        // inside the filter.
        return asset.getType().equals("3");
    }

    private String resolveAssetUrl(GetSingleProductDataResponse.Asset.Data data) {
        return toDisplayUrl(data.getUrl());
    }

    private static boolean isNotEmpty(String url) {
        // Rejects exactly the empty string that toDisplayUrl returns for sources starting with
        // http.
        return !"".equals(url);
    }

}
