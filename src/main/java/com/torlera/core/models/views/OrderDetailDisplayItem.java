/*
 * Rows of the order detail screen share the int type from the base class, and each row subclass
 * adds its own fields. Data, Button, Step and ArticlesWithTitle are parts held inside rows, not
 * rows themselves. No subclass sets type, so it stays 0 until setType is called. Setters return
 * this for chaining, but the inherited setType returns OrderDetailDisplayItem. Call it last in a
 * chain, or the subclass setters after it can no longer be reached without a cast.
 */
package com.torlera.core.models.views;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * One row of the order detail screen; type selects the row layout (0 title, 1 head data,
 * 2 address, 3 delivery, 4 article).
 */
@lombok.Data
@Accessors(chain = true)
public class OrderDetailDisplayItem {
    private int type;

    /**
     * Inside this class the simple name Data means the nested class below, so the annotation is
     * written in full. callSuper brings type into equals and hashCode, so two rows with equal
     * fields but a different type are not equal.
     */
    @lombok.Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class TitleDisplayItem extends OrderDetailDisplayItem {
        private String title;
        private String style;
    }

    @lombok.Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class HeadDataDisplayItem extends OrderDetailDisplayItem {
        private String expandTitle;
        private String collapseTitle;
        private List<Data> dataList;
    }

    @lombok.Data
    @Accessors(chain = true)
    public static class Data {
        private String icon;
        private String title;
        private String subtitle;
        private String colorIndicator;
        private boolean collapsible;
    }

    @lombok.Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class AddressDisplayItem extends OrderDetailDisplayItem {
        private String title;
        private String subtitle;
        private List<Button> buttons;
    }

    @lombok.Data
    @Accessors(chain = true)
    public static class Button {
        private int buttonType;
        private String title;
        private String identifier;
        private String externalUrl;
        private String icon;
    }

    @lombok.Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class DeliveryDisplayItem extends OrderDetailDisplayItem {
        private String title;
        private List<Button> buttons;
        private List<Step> steps;
    }

    @lombok.Data
    @Accessors(chain = true)
    public static class Step {
        private String title;
        private String date;
        private String icon;
        private boolean reached;
    }

    @lombok.Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class ArticleDisplayItem extends OrderDetailDisplayItem {
        private String title;
        private String productNo;
        private String articleNoText;
        private String designation;
        private String amountText;
        private String imageUrl;
        private String state;
        private String costUnit;
        private boolean clickable;
    }

    /**
     * Pairs one title row with its article rows; it has no type and is never a row by itself.
     */
    @lombok.Data
    @Accessors(chain = true)
    public static class ArticlesWithTitle {
        private TitleDisplayItem titleDisplayItem;
        private List<ArticleDisplayItem> articleDisplayItems;
    }
}
