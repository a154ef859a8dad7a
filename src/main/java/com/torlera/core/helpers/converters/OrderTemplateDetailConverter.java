/*
 * Joins product data from a multi-product lookup with the items of an order template, producing
 * one detail item for each matched, usable article. The loop is driven by articles. For each
 * article whose status is OK or ERROR_NOTAVAILABLE, the first template item accepted by an
 * ArticlePredicate built for that article supplies the count and UUID, and the article supplies
 * the product fields. Output follows the article order, and template items that match no article
 * are left out.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.BiFunction;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.GetMultipleProductDataResponse;
import com.torlera.core.models.services.GetDalteRioResponse;
import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.Optional;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderTemplateDetailConverter implements
        BiFunction<GetMultipleProductDataResponse, List<GetDalteRioResponse.OrderTemplateItem>, List<DalteRioDetailDisplayItem>> {

    public static boolean matchesArticle(final GetMultipleProductDataResponse.MultipleProductArticle article, final GetDalteRioResponse.OrderTemplateItem item) {
        return hasSameEan(article, item);
    }

    /**
     * Calls equals on the template item's EAN, so that value must be non-null; a null article EAN
     * simply yields false.
     */
    private static boolean hasSameEan(final GetMultipleProductDataResponse.MultipleProductArticle article, final GetDalteRioResponse.OrderTemplateItem item) {
        return item.getEan().equals(article.getEan());
    }

    @Override
    public List<DalteRioDetailDisplayItem> apply(final GetMultipleProductDataResponse productData, final List<GetDalteRioResponse.OrderTemplateItem> templateItems) {
        return buildDisplayItems(productData, templateItems);
    }

    public List<DalteRioDetailDisplayItem> buildDisplayItems(final GetMultipleProductDataResponse productData, final List<GetDalteRioResponse.OrderTemplateItem> templateItems) {
        final List<DalteRioDetailDisplayItem> displayItems = new ArrayList<>();

        if (productData.getArticles() != null) {
            for (final GetMultipleProductDataResponse.MultipleProductArticle article : productData.getArticles()) {
                // Any other status code skips the article. ERROR_NOTAVAILABLE articles still get a
                // row but are flagged as not available. For example, articles with OK,
                // ERROR_NOTAVAILABLE and any third status yield two rows, and the second is
                // flagged.
                if ("ERROR_NOTAVAILABLE".equals(article.getStatusCode())
                        || "OK".equals(article.getStatusCode())) {
                    // Because of findFirst, when several template items match one article, only
                    // the first in template order is used. Two articles accepted for the same
                    // template item each get a row built from it.
                    Optional<GetDalteRioResponse.OrderTemplateItem> templateItem = templateItems.stream().filter(new ArticlePredicate(article)).findFirst();
                    if (templateItem.isPresent()) {
                        GetDalteRioResponse.OrderTemplateItem item = templateItem.get();
                        DalteRioDetailDisplayItem displayItem = new DalteRioDetailDisplayItem();
                        if ("ERROR_NOTAVAILABLE".equals(article.getStatusCode())) {
                            displayItem.setNotAvailable(true);
                        }
                        displayItem.setCount(item.getCount());
                        displayItem.setNumber(article.getNumber());
                        displayItem.setPu(article.getPu());
                        displayItem.setProduct(article.getProduct());
                        displayItem.setName(article.getName());
                        displayItem.setDesignation(article.getDesignation());
                        displayItem.setProductNr(MessageFormat.format(LocalizedStrings.translate("productdetail_articlenumber"), article.getProduct()));
                        displayItem.setImageUrl(article.getImageUrl());
                        displayItem.setEan(article.getEan());
                        displayItem.setUuid(item.getUuid());
                        displayItem.setSelected(false);
                        displayItem.setAmount(MessageFormat.format(LocalizedStrings.translate("mywuerth_order_template_amount"), item.getCount()));
                        displayItems.add(displayItem);
                    }
                }
            }
        }
        return displayItems;
    }
}
