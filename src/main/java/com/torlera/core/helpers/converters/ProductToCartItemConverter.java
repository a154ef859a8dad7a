/*
 * Builds a shopping cart item from single-product data. toCartItem picks the article whose
 * packaging unit matches, and buildCartItem fills the item from the product, that article, the
 * quantity and the media code. Every item built here gets price -1.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GetSingleProductDataResponse;

public class ProductToCartItemConverter {

    private GetShoppingCartResponse.Item buildCartItem(GetSingleProductDataResponse productData, GetSingleProductDataResponse.Article article, int quantity, String mediaCode) {
        GetShoppingCartResponse.Item item = new GetShoppingCartResponse.Item();

        item.setProduct(productData.getNumber());
        item.setCount(quantity);
        item.setName(productData.getName());

        item.setDesignation(productData.getDesignation());
        // optional: article and ean
        if (article != null) {
            // When no article matched the packaging unit, the article number, EAN and packaging
            // unit stay unset on the item.
            item.setArticle(article.getNumber());
            item.setEan(article.getEan());
            item.setPu(article.getPu());
        }

        // optional: image url
        for (GetSingleProductDataResponse.Asset asset : productData.getAssets()) {
            // pick the right type of asset
            if (asset.getType().equals("2")) {
                // pick the first picture if available
                if (asset.getData().size() > 0) {
                    item.setImageUrl(asset.getData().get(0).getUrl());
                }
                // The loop stops at the first asset of type "2" even when its data list is empty,
                // so later assets of that type are never checked.
                break;
            }
        }

        item.setMediaCode(mediaCode);

        item.setPrice(-1);

        return item;
    }

    // finds the article with the given packaging unit
    private GetSingleProductDataResponse.Article findArticleByPu(GetSingleProductDataResponse productData, int pu) {
        // Returns the first article in list order with an equal packaging unit, or null. For
        // example, pu 100 against articles with pu 50 and 100 picks the second.
        for (GetSingleProductDataResponse.Article article : productData.getArticles()) {
            if (article.getPu() == pu) {
                return article;
            }
        }
        return null;
    }

    public GetShoppingCartResponse.Item toCartItem(GetSingleProductDataResponse productData, int packagingUnit, int quantity, String mediaCode) {
        GetSingleProductDataResponse.Article article = findArticleByPu(productData, packagingUnit);

        return buildCartItem(productData, article, quantity, mediaCode);
    }
}
