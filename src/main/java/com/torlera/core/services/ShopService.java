package com.torlera.core.services;

import bd.c_2;

/**
 * Article, category and search queries. Paging, sorting and price bounds are passed as strings,
 * not numbers.
 */
public interface ShopService {
    c_2 getArticleDetails(String eanNumber, String mediaCode);

    c_2 getArticleAvailability(String eanNumber);

    c_2 searchArticles(String searchPhrase, String sortOrder, String elementsPerPage, String pageNo);

    c_2 getShopInfo();

    c_2 getCategoryArticles(String categoryId, String pageNo, String sortOrder, String elementsPerPage);

    c_2 searchArticlesFiltered(String searchPhrase, String sortOrder, String pageNo, String elementsPerPage, String branchNo, String minPrice, String maxPrice, String categoryPath, String status);

    c_2 getArticleImages(String imageSize, String articleNumbers, String mediaType);
}
