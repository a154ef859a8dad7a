/*
 * One flat holder for every row of the product detail screen. Type picks the row, and each row
 * fills only the fields it uses, leaving the rest null, false or 0. Nested classes hold the
 * last-order details, images, contact points and favorite state.
 */
package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ProductDetailDisplayItem {
    private int type;
    private LastOrderDetails lastOrderDetails;
    private String description;
    private String name;
    private boolean enabled;
    private List<ProductImage> productImages;
    private String packagingSize;
    private String price;
    private String pricePsl;
    /**
     * Integer rather than int, so an amount that was never set stays null instead of reading as 0.
     */
    private Integer amount;
    private String iconName;
    private String color;
    private String shipmentDetail;
    private String imageUrl;
    private List<Recommendation> recommendations;
    private List<ContactPoint> contactPoints;
    private FavoriteInfo favoriteInfo;
    private boolean subscriptionsAvailable;
    private String htmlDescription;

    @Data
    @Accessors(chain = true)
    public static class ContactPoint {
        private String link;

        private String image;
    }

    @Data
    @Accessors(chain = true)
    public static class FavoriteInfo {
        private boolean visible;
        private boolean favorite;
    }

    @Data
    @Accessors(chain = true)
    public static class LastOrderDetails {
        private String orderState;
        private int daysAgo;
        private String requisitionNumber;
        private String hmac;

        private String description;
        private boolean ordered;
    }

    @Data
    @Accessors(chain = true)
    public static class ProductImage {
        /**
         * An image entry can carry a youtubeId as well as a url; nothing here requires either one.
         */
        private String youtubeId;
        private String url;
    }
}
