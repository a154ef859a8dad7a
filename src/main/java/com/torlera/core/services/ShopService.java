/*
 * Declares reads for shop catalog data: article details, availability and images, plain and
 * filtered search, category listings and shop info, each returned as a raw Observable. Paging,
 * sorting, price and branch values are all passed as strings.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface ShopService {
    Observable getArticleDetails(String eanNumber, String mediaCode);

    Observable getArticleAvailability(String eanNumber);

    Observable searchArticles(String searchPhrase, String sortOrder, String elementsPerPage, String pageNo);

    Observable getShopInfo();

    /**
     * Parameter order differs between methods: pageNo comes before elementsPerPage here, but after
     * it in searchArticles.
     */
    Observable getCategoryArticles(String categoryId, String pageNo, String sortOrder, String elementsPerPage);

    Observable searchArticlesFiltered(String searchPhrase, String sortOrder, String pageNo, String elementsPerPage, String branchNo, String minPrice, String maxPrice, String categoryPath, String status);

    Observable getArticleImages(String imageSize, String articleNumbers, String mediaType);
}
