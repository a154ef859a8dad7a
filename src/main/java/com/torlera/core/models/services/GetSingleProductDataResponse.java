/*
 * Response describing one product with identifiers, text, links, a price and currency, media
 * assets and its articles. Each Article adds pu, stock, an orderable flag, a pricePU string,
 * disposal costs, scale prices and an available quantity.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.ProductLink;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.services.helpers.ScalePriceInfo;
import java.util.List;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@lombok.Data
public class GetSingleProductDataResponse extends IntershopServiceResponse {
    private String number;
    private String categoryID;
    private String name;
    private String statusCode;
    private String familyCategoryID;
    private List<Asset> assets;
    private List<Article> articles;
    private String designation;
    private List<ProductLink> links;
    /**
     * pricePSL and each article's pricePU are strings, not numbers, so any arithmetic on them
     * needs parsing first.
     */
    private String pricePSL;
    private String currency;
    private String description;
    private String technical;
    private String recoID;

    @lombok.Data
    public static class Article {
        private int pu;
        private String ean;
        private String number;
        private String stock;
        private boolean orderable;
        private QuantityUnit quantityUnit;
        private String pricePU;
        private double disposalCosts;
        private List<ScalePriceInfo> scalePriceInfos;
        /**
         * A long, so large quantities fit; like the other primitives here it reads 0 when absent.
         */
        private long availableQuantityInPackingUnits;
    }

    @lombok.Data
    public static class Asset {
        private List<Data> data;
        private String type;

        @lombok.Data
        public static class Data {
            private String url;
            private String youtubeId;
        }
    }
}
