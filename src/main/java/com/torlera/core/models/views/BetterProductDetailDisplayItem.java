/*
 * Row models for the product detail screen: each row class extends the base and adds its own
 * fields, while MediaAsset, Filter, Button and the ProductListItem family are element types held
 * inside rows. Setters return this for chaining, except currentIndex. Base setters return the base
 * type, so subclass fields go first: new HeadDataDisplayItem().setTitle("T").setViewType(1)
 * compiles, but calling setViewType first loses access to setTitle. No class here overrides
 * equals, so two rows with equal contents are still different objects.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.services.helpers.ScalePriceInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * One row of the product detail screen; viewType selects the row layout and viewIdentifier tells
 * rows apart when the list is updated.
 */
@Getter
@Setter
@Accessors(chain = true)
public class BetterProductDetailDisplayItem {
    private int viewType;
    private String viewIdentifier;

    /**
     * Slider row over a list of media assets, with the shown position kept in currentIndex.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    public static class ImageSliderDisplayItem extends BetterProductDetailDisplayItem {
        private List<MediaAsset> mediaAssets;
        /**
         * chain = false makes setCurrentIndex return void, so it cannot sit inside a setter chain
         * and must be called as its own statement.
         */
        @Accessors(chain = false)
        private int currentIndex;
    }

    /**
     * Element of the slider list, not a row itself, so it has no viewType.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    public static class MediaAsset {
        public enum MediaType {
            IMAGE, VIDEO
        }

        private String imageUrl;
        private String videoUrl;
        private MediaType mediaType;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class HeadDataDisplayItem extends BetterProductDetailDisplayItem {
        private String title;
        private String uspText;
        private String variationsText;
        private String designation;
    }

    /**
     * Row for price, availability and amount selection; price, availability and amount each have
     * their own loading flag, so each can show as pending on its own.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    public static class PriceAvailabilityDisplayItem extends BetterProductDetailDisplayItem {
        private Status availability;
        private boolean availabilityLoading;
        private boolean priceLoading;
        private String priceText;
        private String scalePriceInfoText;
        private List<ScalePriceInfo> scalePriceInfos;
        private String disposalCostsText;
        /**
         * Boxed Integer, so unlike the primitive fields it can be null.
         */
        private Integer amount;
        private String amountText;
        private QuantityUnit quantityUnit;
        private boolean amountLoading;
        private String ean;
        private String productNumber;
        private String sku;
        private boolean amountSelectionEnabled;
        private String productNumberText;
        private String generalLoadingText;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class LoginHintDisplayItem extends BetterProductDetailDisplayItem {
        private String hint;
        private String buttonTitle;
    }

    /**
     * Row for one filter group; each Filter repeats the group's categoryId and filterName, so a
     * single value carries its own category and filter name.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    public static class FilterGroupDisplayItem extends BetterProductDetailDisplayItem {
        private String categoryId;
        private String title;
        private String filterName;
        private List<Filter> filterValues;
    }

    /**
     * Single filter value held in a group's list; combinable and selected start false.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    public static class Filter {
        private String categoryId;
        private String filterName;
        private String value;
        private boolean combinable;
        private boolean selected;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class SectionTitleDisplayItem extends BetterProductDetailDisplayItem {
        private String title;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class TitleDescriptionDisplayItem extends BetterProductDetailDisplayItem {
        /**
         * NONE is an explicit value, so an unset field (null) and NONE are two different states.
         */
        public enum ActionType {
            NONE, DESCRIPTION, APPLICATION_DESCRIPTION, TECHNICAL_DATA, DOCUMENTS, PRODUCT_LINKS
        }

        private String title;
        private String description;
        private boolean divider;
        private ActionType actionType;
        private String optionalHTMLContent;
        /**
         * Product here is the nested ProductListItem subclass below.
         */
        private List<Product> optionalProducts;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class ContactPointsDisplayItem extends BetterProductDetailDisplayItem {
        private String title;
        /**
         * Reuses the contact point type of ProductDetailDisplayItem instead of defining its own.
         */
        private List<ProductDetailDisplayItem.ContactPoint> contactPoints;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class LastOrderDetailsDisplayItem extends BetterProductDetailDisplayItem {
        private String description;
        private String hmac;
        private String requisitionNumber;
        private String orderState;
        /**
         * An int, so it reads 0 when unset, the same value as an order placed today.
         */
        private int daysAgo;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class DiscontinuedArticleInfoDisplayItem extends BetterProductDetailDisplayItem {
        private String description;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class ActionButtonsDisplayItem extends BetterProductDetailDisplayItem {
        private List<Button> buttons;
    }

    /**
     * Element type of ActionButtonsDisplayItem, not a row; actionType is one of the three enum
     * values, or null when unset.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    public static class Button {
        public enum ButtonActionType {
            SIMILAR_PRODUCTS, NEAREST_BRANCH, ADD_TO_ORDER_TEMPLATE
        }

        private String title;
        private String identifier;
        private ButtonActionType actionType;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class RecommendationSliderDisplayItem extends BetterProductDetailDisplayItem {
        private List<Recommendation> recommendations;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class ItemInLockTableDisplayItem extends BetterProductDetailDisplayItem {
        private String hintTitle;
        private String hintMessage;
    }

    /**
     * Root of a serializable product list family; both subclasses share its int type and inherit
     * Serializable through it.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    public static class ProductListItem implements Serializable {
        private int type;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class ProductListTitle extends ProductListItem {
        private String title;
    }

    /**
     * Product list entry, also used by TitleDescriptionDisplayItem.optionalProducts; all its
     * fields are strings or booleans, so it stays serializable.
     */
    @Getter
    @Setter
    @Accessors(chain = true)
    public static class Product extends ProductListItem {
        private String imageUrl;
        private String title;
        private String subtitle;
        private String amountText;
        private boolean clickable;
        private String productNumber;
        private String mediaCode;
    }
}
