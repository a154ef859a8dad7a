package com.torlera.core.models.views;

import java.util.Objects;

import java.util.List;

/**
 * An order history detail for display.
 *
 * <p>Contains an order together with its ordered articles and tracking entries.</p>
 */
public class OrderHistoryDetailDisplayItem {

    /** The ordered articles */
    private List<ArticleDisplayItem> articles;
    /** The order date */
    private String date;
    /** The order number */
    private String orderNumber;
    /** The order tracking URLs */
    private List<TrackingDisplayItem> trackingUrls;

    /**
     * Both lists are compared with List.equals, element by element and in order. The same articles
     * in a different order make two details unequal, and so does an empty list compared with null.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        final OrderHistoryDetailDisplayItem item = (OrderHistoryDetailDisplayItem) o;

        if (getOrderNumber() != null ? !getOrderNumber().equals(item.getOrderNumber()) : item.getOrderNumber() != null) { return false; }
        if (getDate() != null ? !getDate().equals(item.getDate()) : item.getDate() != null) { return false; }
        if (getTrackingUrls() != null ? !getTrackingUrls().equals(item.getTrackingUrls()) : item.getTrackingUrls() != null) { return false; }
        return getArticles() != null ? getArticles().equals(item.getArticles()) : item.getArticles() == null;
    }

    /**
     * The ordered articles list
     *
     * @return the articles list
     */
    public List<ArticleDisplayItem> getArticles() {
        return articles;
    }

    /**
     * The order date
     *
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * The order number
     *
     * @return the order number
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * The order tracking urls
     *
     * @return the tracking urls
     */
    public List<TrackingDisplayItem> getTrackingUrls() {
        return trackingUrls;
    }

    /**
     * List hash codes are built from their elements. Changing a list after the item has been added
     * to a hash-based collection changes its hash, and the item may then no longer be found.
     */
    @Override
    public int hashCode() {
        int result = getOrderNumber() != null ? getOrderNumber().hashCode() : 0;
        result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
        result = 31 * result + (getTrackingUrls() != null ? getTrackingUrls().hashCode() : 0);
        result = 31 * result + (getArticles() != null ? getArticles().hashCode() : 0);
        return result;
    }

    /**
     * Set the order articles list
     *
     * @param articles the order articles
     */
    public void setArticles(final List<ArticleDisplayItem> articles) {
        // The caller's list itself is stored, not a copy. Later changes to that list show through
        // this item and through its equals and hashCode.
        this.articles = articles;
    }

    /**
     * Set the order date
     *
     * @param date the date
     */
    public void setDate(final String date) {
        this.date = date;
    }

    /**
     * Set the order number
     *
     * @param orderNumber the order number
     */
    public void setOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Set the tracking urls list
     *
     * @param trackingUrls the tracking urls
     */
    public void setTrackingUrls(final List<TrackingDisplayItem> trackingUrls) {
        // The caller's list itself is stored here too, so later changes to it show through this
        // item.
        this.trackingUrls = trackingUrls;
    }

    @Override
    public String toString() {
        // Both lists print through their elements' toString, so the output grows with the number
        // of articles and tracking entries.
        return "OrderHistoryDetailDisplayItem{" +
                "articles=" + articles +
                ", orderNumber='" + orderNumber + '\'' +
                ", date='" + date + '\'' +
                ", trackingUrls=" + trackingUrls +
                '}';
    }

    /**
     * Single order article display item
     */
    public static class ArticleDisplayItem {

        /** The amount string */
        private String amountString;
        /** The article number */
        private String articleNumber;
        /** The article number string */
        private String articleNumberString;
        /** The delivery state string */
        private String deliveryState;
        /** The article name */
        private String name;

        @Override
        public boolean equals(final Object o) {
            if (this == o) { return true; }
            if (o == null || getClass() != o.getClass()) { return false; }

            final ArticleDisplayItem that = (ArticleDisplayItem) o;

            // The result is true only when all five fields match. A mismatch in any one field
            // makes the inner disjunction true and the result false.
            return !(!Objects.equals(name, that.name) || !Objects.equals(articleNumber, that.articleNumber) || !Objects.equals(articleNumberString, that.articleNumberString) || !Objects.equals(deliveryState, that.deliveryState) || !Objects.equals(amountString, that.amountString));

        }

        /**
         * Order article amount
         *
         * @return the article amount
         */
        public String getAmountString() {
            return amountString;
        }

        /**
         * Order article number
         *
         * @return the article number
         */
        public String getArticleNumber() {
            return articleNumber;
        }

        /**
         * Order article number string
         *
         * @return the article number string
         */
        public String getArticleNumberString() {
            return articleNumberString;
        }

        /**
         * Order article delivery state
         *
         * @return the article delivery state
         */
        public String getDeliveryState() {
            return deliveryState;
        }

        /**
         * Order article name
         *
         * @return the order article name
         */
        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            // Objects.hash starts from 1, unlike the hand-written hashes here that start from the
            // first field's hash. Five null fields give 31^5 = 28629151. It also builds a varargs
            // array on every call.
            return Objects.hash(name, articleNumber, articleNumberString, deliveryState, amountString);
        }

        /**
         * Set the order article amount
         *
         * @param amountString the order article amount
         */
        public void setAmountString(final String amountString) {
            this.amountString = amountString;
        }

        /**
         * Set the order article number
         *
         * @param articleNumber the article number
         */
        public void setArticleNumber(final String articleNumber) {
            this.articleNumber = articleNumber;
        }

        /**
         * Set the article number string
         *
         * @param articleNumberString the article number string
         */
        public void setArticleNumberString(final String articleNumberString) {
            this.articleNumberString = articleNumberString;
        }

        /**
         * Set the order article delivery state
         *
         * @param deliveryState the order article delivery state
         */
        public void setDeliveryState(final String deliveryState) {
            this.deliveryState = deliveryState;
        }

        /**
         * Set the order article name
         *
         * @param name the order article name
         */
        public void setName(final String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "ArticleDisplayItem{" +
                    "name='" + name + '\'' +
                    ", articleNumber='" + articleNumber + '\'' +
                    ", articleNumberString='" + articleNumberString + '\'' +
                    ", deliveryState='" + deliveryState + '\'' +
                    ", amountString='" + amountString + '\'' +
                    '}';
        }
    }

    /**
     * Single order tracking display item
     */
    public static class TrackingDisplayItem {

        /** Shipping number */
        private String shippingNumber;
        /** The tracking url */
        private String trackingUrl;

        @Override
        public boolean equals(final Object o) {
            if (this == o) { return true; }
            // This is an exact class check, so a subclass instance is never equal to a
            // TrackingDisplayItem.
            if (o == null || getClass() != o.getClass()) { return false; }

            final TrackingDisplayItem item = (TrackingDisplayItem) o;

            // The shipping number and the tracking URL must both match, with null matching only
            // null.
            if (getShippingNumber() != null ? !getShippingNumber().equals(item.getShippingNumber()) : item.getShippingNumber() != null) { return false; }
            return getTrackingUrl() != null ? getTrackingUrl().equals(item.getTrackingUrl()) : item.getTrackingUrl() == null;
        }

        /**
         * The shipping number
         *
         * @return the order tracking shipping number
         */
        public String getShippingNumber() {
            return shippingNumber;
        }

        /**
         * The order tracking url
         *
         * @return the order tracking url
         */
        public String getTrackingUrl() {
            return trackingUrl;
        }

        @Override
        public int hashCode() {
            // This covers the same two fields as equals, so equal entries hash alike. When both
            // fields are null the result is 0.
            int result = getShippingNumber() != null ? getShippingNumber().hashCode() : 0;
            result = 31 * result + (getTrackingUrl() != null ? getTrackingUrl().hashCode() : 0);
            return result;
        }

        /**
         * Set the order tracking shipping number
         *
         * @param shippingNumber the shipping number
         */
        public void setShippingNumber(final String shippingNumber) {
            this.shippingNumber = shippingNumber;
        }

        /**
         * Set the tracking url
         *
         * @param trackingUrl the tracking url
         */
        public void setTrackingUrl(final String trackingUrl) {
            this.trackingUrl = trackingUrl;
        }

        @Override
        public String toString() {
            return "TrackingDisplayItem{" +
                    "shippingNumber='" + shippingNumber + '\'' +
                    ", trackingUrl='" + trackingUrl + '\'' +
                    '}';
        }
    }

}
