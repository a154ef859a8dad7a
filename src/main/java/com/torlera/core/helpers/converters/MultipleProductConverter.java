/*
 * Decorates a scan-queue add-to-cart result with one display item per scanned article, then
 * returns the same result object. Each article's status is its own status code unless the merged
 * status map, built from the cart error articles and the replacement-product lookups, has an entry
 * for its EAN. The status and the article's availability then pick an icon, a theme color, a
 * description and, for replacement or packaging cases, a replacement EAN and enabled flag.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.presenters.PositionMetaData;
import com.torlera.core.models.services.CreateShoppingCartResponse;
import com.torlera.core.models.services.GetMultipleProductDataResponse;
import com.torlera.core.models.services.GetReplacementProductsResponse;
import com.torlera.core.models.usecases.AddScanQueueToCartResult;
import com.torlera.core.models.views.MultipleProductDisplayItem;

import app.support.LocalizedStrings;
import app.tracking.ThemeColors;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleProductConverter implements Function<AddScanQueueToCartResult, AddScanQueueToCartResult> {

    private final ThemeColors themeColors;

    public MultipleProductConverter(ThemeColors themeColors) {
        this.themeColors = themeColors;
    }

    @Override
    public AddScanQueueToCartResult apply(AddScanQueueToCartResult response) {
        List<MultipleProductDisplayItem> items = new ArrayList<>();

        // May be null; mergeErrors and getReplacementEan both check for that.
        Map<String, GetReplacementProductsResponse.Item> replacementProductsMap = response.getReplacementProductsMap();

        Map<String, String> statusMap = mergeErrors(response.getErrorArticles(), replacementProductsMap);

        for (GetMultipleProductDataResponse.MultipleProductArticle article : response.getArticles()) {

            String status = resolveStatus(article.getStatusCode(), article.getEan(), statusMap);

            // The first if-chain sets icon and color, the second sets the description; the second
            // runs afterwards, so its description overrides the first's.
            MultipleProductDisplayItem item = new MultipleProductDisplayItem()
                    .setEan(article.getEan())
                    .setProduct(article.getProduct())
                    .setPositionMetaData(getPositionMetaData(article.getEan(), response.getPositionMetaDataMap()));

            // choose the right icon and set color for the description
            if ("OK".equals(status) && !"NOT_ORDERABLE".equals(article.getAvailabilityStatus())) {
                item.setDescription(article.getName());
                item.setIcon("interface_tick");
                item.setColor(themeColors.getSuccessColor());
            } else if ("ERROR_COSTUNIT".equals(status) || "ERROR_COSTUNIT_TYPE".equals(status)
                    || "NOT_ORDERABLE".equals(article.getAvailabilityStatus())) {
                // NOT_ORDERABLE also lands here even with status OK, and the cost-unit text set
                // here is then replaced by the packaging-size text in the next chain.
                item.setDescription(LocalizedStrings.translate("cost_unit_error_add_to_cart_short"));
                item.setIcon("wuerth_information");
                item.setColor(themeColors.getErrorColor());
            } else {
                // Every other status gets the warning icon and secondary color; its description
                // comes only from the chain below, and stays unset for a status it does not list.
                item.setIcon("web_warning");
                item.setColor(themeColors.getSecondaryColor());
            }

            if ("PRODUCT_FOUND".equals(status) || "PACKING_FOUND".equals(status) || "NOT_ORDERABLE".equals(article.getAvailabilityStatus())) {
                // Only PRODUCT_FOUND gets the replacement text; PACKING_FOUND and NOT_ORDERABLE
                // both get the packaging-size text. For example, an article with status OK and
                // availability NOT_ORDERABLE ends with the error icon, the error color and the
                // packaging-size description.
                item.setDescription("PRODUCT_FOUND".equals(status)
                        ? LocalizedStrings.translate("multiscan_error_replacement_found")
                        : LocalizedStrings.translate("multiscan_error_choose_packaging_size"));
                // Null when no replacement item exists for the EAN; the item is enabled either
                // way.
                item.setReplacementEan(getReplacementEan(article.getEan(), replacementProductsMap));
                item.setEnabled(true);
            } else if ("ERROR_NOPRODUCTFOUND".equals(status)) {
                item.setDescription(LocalizedStrings.translate("no_product_found"));
            } else if ("ERROR_MORETHANONEPRODUCTFOUND".equals(status)) {
                item.setDescription(LocalizedStrings.translate("more_than_one_product_found"));
            } else if ("ERROR_NOPRODUCTMASTER".equals(status)) {
                item.setDescription(LocalizedStrings.translate("wuerthapp_error_unknown"));
            } else if ("ERROR_FATALERROR".equals(status)) {
                item.setDescription(LocalizedStrings.translate("wuerthapp_error_unknown"));
            } else if ("ERROR_RAL_COLOR".equals(status)) {
                item.setDescription(LocalizedStrings.translate("wuerthapp_error_unknown"));
            }

            items.add(item);
        }

        response.setScanDisplayItems(items);
        return response;
    }

    /**
     * A status-map entry for the EAN wins over the article's own status code.
     */
    String resolveStatus(String status, String ean, Map<String, String> statusMap) {
        if (statusMap.containsKey(ean))
            return statusMap.get(ean);
        else
            return status;
    }

    /**
     * Error articles are written first and replacement statuses second, so for an EAN present in
     * both, the replacement status wins. Either source may be null.
     */
    Map<String, String> mergeErrors(List<CreateShoppingCartResponse.ErrorArticle> errorArticles, Map<String, GetReplacementProductsResponse.Item> items) {
        Map<String, String> statusMap = new HashMap<>();

        if (errorArticles != null) {
            errorArticles.stream()
                    .forEach(errorArticle -> putErrorArticle(statusMap, errorArticle));
        }

        if (items != null) {
            items.forEach((ean, item) -> putReplacement(statusMap, ean, item));
        }
        return statusMap;
    }

    /**
     * Returns a new empty PositionMetaData when the EAN has no entry, so the display item never
     * gets null metadata; the map itself must not be null.
     */
    PositionMetaData getPositionMetaData(String ean, Map<String, PositionMetaData> positionMetaDataMap) {
        PositionMetaData positionMetaData = positionMetaDataMap.get(ean);
        if (positionMetaData == null) {
            positionMetaData = new PositionMetaData();
        }
        return positionMetaData;
    }

    private static void putErrorArticle(Map<String, String> statusMap, CreateShoppingCartResponse.ErrorArticle errorArticle) {
        putError(statusMap, errorArticle);
    }

    private static void putReplacement(Map<String, String> statusMap, String ean, GetReplacementProductsResponse.Item item) {
        putStatus(statusMap, ean, item);
    }

    private static void putError(Map<String, String> statusMap, CreateShoppingCartResponse.ErrorArticle errorArticle) {
        statusMap.put(errorArticle.getEan(), errorArticle.getError());
    }

    private static void putStatus(Map<String, String> statusMap, String ean, GetReplacementProductsResponse.Item item) {
        statusMap.put(ean, item.getStatus());
    }

    /**
     * Null when the map is null or holds no item for the EAN; otherwise the replacement item's own
     * EAN.
     */
    String getReplacementEan(String ean, Map<String, GetReplacementProductsResponse.Item> replacementProductMap) {
        if (replacementProductMap != null && replacementProductMap.get(ean) != null) {
            return replacementProductMap.get(ean).getEan();
        }

        return null;
    }
}
