/*
 * Turns each ShopService lookup into a request to one glue service URL and returns the Observable
 * produced by the executor. Most methods only pick a GlueRequest factory and pass the body to
 * executeGlueRequest, which sets the URL, marks the request cacheable and expects a
 * GlueOptionsResponse. The two search methods build their own Request because their replies are
 * parsed as a GlueResultCountResponse and as a list of GlueProductResponse. Every lookup uses the
 * single RequestExecutor given to the constructor, and none marks its request as needing
 * authentication.
 */
package com.torlera.core.services;

import cache.RequestCache;
import io.reactivex.Observable;

import com.google.common.reflect.TypeToken;
import com.torlera.core.models.services.GlueOptionsResponse;
import com.torlera.core.models.services.GlueProductResponse;
import com.torlera.core.models.services.GlueRequest;
import com.torlera.core.models.services.GlueResultCountResponse;
import com.torlera.core.models.services.helpers.Request;

import java.util.List;

public class GlueServiceImpl implements ShopService {

    /**
     * Kept for the object's lifetime; every lookup in the class sends its request through this
     * executor's observeRequestWithRecovery.
     */
    private final RequestExecutor requestExecutor;
    private final RequestCache responseCache;

    public GlueServiceImpl(RequestExecutor requestExecutor) {
        this.requestExecutor = requestExecutor;
        // A new RequestCache is made for each instance; only the executor comes from the caller.
        responseCache = new RequestCache();
    }

    /**
     * @see ShopService#getArticleDetails(String, String)
     */
    @Override
    public Observable getArticleDetails(String primaryID, String language) {
        // Between the delegating methods, only the chosen factory and its arguments differ; the
        // URL, caching flag and response type all come from executeGlueRequest.
        return executeGlueRequest(GlueRequest.createMaterialgruppe2(primaryID, language));
    }

    /**
     * @see ShopService#getArticleImages(String, String, String)
     */
    @Override
    public Observable getArticleImages(String primaryID, String secondaryID, String language) {
        return executeGlueRequest(GlueRequest.createMaterial2(primaryID, secondaryID, language));
    }

    /**
     * @see ShopService#searchArticles(String, String, String, String)
     */
    @Override
    public Observable searchArticles(String primaryID, String secondaryID, String language, String keyword) {
        // Built inline rather than through executeGlueRequest because the reply is parsed as a
        // GlueResultCountResponse, not a GlueOptionsResponse; the URL is the same template, with
        // its {company} and {locale_language} tokens left unfilled here.
        return requestExecutor.observeRequestWithRecovery(
                new Request<>(GlueResultCountResponse.class)
                        .setCacheable(true)
                        .setUrl("https://media.example/stmedia/shop/finders/glue_service.php?context={company}_{locale_language}")
                        .setRequestBody(GlueRequest.createCount(primaryID, secondaryID, language, keyword))
        );
    }

    /**
     * @see ShopService#getArticleAvailability(String)
     */
    @Override
    public Observable getArticleAvailability(String type) {
        return executeGlueRequest(GlueRequest.createMaterial1(type));
    }

    /**
     * @see ShopService#getCategoryArticles(String, String, String, String)
     */
    @Override
    public Observable getCategoryArticles(String type, String primaryID, String secondaryID, String language) {
        return executeGlueRequest(GlueRequest.createProperties(type, primaryID, secondaryID, language));
    }

    /**
     * @see ShopService#searchArticlesFiltered(String, String, String, String, String, String, String, String, String)
     */
    @Override
    public Observable searchArticlesFiltered(
            String primaryID,
            String secondaryID,
            String limit,
            String keyword,
            String searchParameter,
            String searchValue,
            String language,
            String type,
            String TypeID
    ) {
        // A TypeToken subclass is needed because, under erasure, a class literal cannot carry the
        // List<GlueProductResponse> element type. All nine strings go into the body unchanged and
        // in the order received, so swapping two arguments sends wrong fields without any error
        // here.
        return requestExecutor.observeRequestWithRecovery(
                new Request<>(new TypeToken<List<GlueProductResponse>>(){})
                        .setCacheable(true)
                        .setUrl("https://media.example/stmedia/shop/finders/glue_service.php?context={company}_{locale_language}")
                        .setRequestBody(GlueRequest.createResults(
                                primaryID,
                                secondaryID,
                                limit,
                                keyword,
                                searchParameter,
                                searchValue,
                                language,
                                type,
                                TypeID
                        )));
    }

    /**
     * @see ShopService#getShopInfo()
     */
    @Override
    public Observable getShopInfo() {
        return executeGlueRequest(GlueRequest.createMaterialgruppe1());
    }

    /**
     * Execute a Glue service request
     * @param data of the request
     * @return Result of the call
     */
    private Observable executeGlueRequest(GlueRequest data) {
        // Shared by the five lookups whose reply is a GlueOptionsResponse, so a change to the URL,
        // the caching flag or the response type here affects all of them at once.
        return requestExecutor.observeRequestWithRecovery(
                new Request<>(GlueOptionsResponse.class)
                        .setCacheable(true)
                        .setUrl("https://media.example/stmedia/shop/finders/glue_service.php?context={company}_{locale_language}")
                        .setRequestBody(data));
    }


}
