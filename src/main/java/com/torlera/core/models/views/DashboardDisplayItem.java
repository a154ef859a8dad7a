/*
 * Models the entries of a dashboard as a base item that carries an int view type and shared text
 * fields, with a nested subclass for each kind of block: a dashboard view, a group of product
 * positions, an app-expiration notice, a group of shortcuts, a text box, a greeting and a group of
 * branch events. Plain value types (Position, Shortcut, Filter) sit inside the group subclasses as
 * lists. Objects are built with setters that mostly return this, so they can be chained. Every
 * type overrides equals, hashCode and toString field by field, and each subclass runs the base
 * comparison first and then adds its own fields. Nothing here checks that a subclass carries the
 * matching view-type code.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.services.GetDashboardResponse;

import java.util.Objects;

import java.io.Serializable;
import java.util.List;

/**
 * The base class holds the six fields common to every dashboard block. It can be created directly,
 * and the subclasses add the block-specific data on top of these fields.
 */
public class DashboardDisplayItem {

    /**
     * Codes stored in viewType, running from 0 to 6. setViewType accepts any int, and no code here
     * ties a subclass to its code, so the builder has to set it. An item whose viewType was never
     * set reads 0, which is the same as VIEW_TYPE_DASHBOARD_VIEW.
     */
    public static final int VIEW_TYPE_DASHBOARD_VIEW = 0;
    public static final int VIEW_TYPE_POSITION_SLIDER = 1;
    public static final int VIEW_TYPE_APP_EXPIRATION_VIEW = 2;
    public static final int VIEW_TYPE_APP_SHORTCUTS = 3;
    public static final int VIEW_TYPE_TEXT_BOX = 4;
    public static final int VIEW_TYPE_GREETING = 5;
    public static final int VIEW_TYPE_BRANCH_EVENTS = 6;

    /**
     * Codes meant for ShortcutGroup.iconType. That field is a plain int whose default of 0 equals
     * ICON_TYPE_IMAGES, and setIconType accepts any value without checking it against these two.
     */
    public static final int ICON_TYPE_IMAGES = 0;
    public static final int ICON_TYPE_BUD_ICON = 1;

    /**
     * A primitive int, so it is never null and starts at 0. It is compared with != in equals and
     * is the seed of hashCode.
     */
    private int viewType;
    private String title;
    private String description;
    private String firstSpiritId;
    private String dashboardResponseType;
    private String viewIdentifier;

    public String getDashboardResponseType() {
        return dashboardResponseType;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstSpiritId() {
        return firstSpiritId;
    }

    public String getTitle() {
        return title;
    }

    public String getViewIdentifier() {
        return viewIdentifier;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int hashCode() {
        // Starts from viewType and folds in each string with the usual multiply-by-31 scheme,
        // counting null as 0. For example, with viewType 1, title "a" (hash 97) and everything
        // else null: 1, then 31*1+97=128, then 3968, 123008, 3813248, and finally 118210688.
        // Longer strings overflow int and wrap silently, which is harmless for hashing.
        int result = viewType;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (firstSpiritId != null ? firstSpiritId.hashCode() : 0);
        result = 31 * result + (dashboardResponseType != null ? dashboardResponseType.hashCode() : 0);
        result = 31 * result + (viewIdentifier != null ? viewIdentifier.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // A same-reference shortcut that returns true before any field is read.
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a base item never equals a subclass instance
        // with the same base fields, and the relation stays symmetric. The subclasses call this
        // method through super.equals, so the class check runs again there at no harm.
        if (o == null || getClass() != o.getClass()) return false;

        DashboardDisplayItem that = (DashboardDisplayItem) o;

        // The primitive viewType is compared first because it is cheap. Each string then goes
        // through Objects.equals, which treats two nulls as equal and a null against a non-null as
        // unequal.
        if (viewType != that.viewType) return false;
        if (!Objects.equals(title, that.title)) return false;
        if (!Objects.equals(description, that.description))
            return false;
        if (!Objects.equals(firstSpiritId, that.firstSpiritId))
            return false;
        if (!Objects.equals(dashboardResponseType, that.dashboardResponseType))
            return false;
        return Objects.equals(viewIdentifier, that.viewIdentifier);
    }

    /**
     * Every base setter returns this typed as DashboardDisplayItem. When chaining on a subclass,
     * call the subclass setters first: new DashboardView().setImageUrl(u).setTitle(t) compiles,
     * but setTitle(t).setImageUrl(u) does not, because after setTitle the static type is the base
     * class.
     */
    public DashboardDisplayItem setDashboardResponseType(String dashboardResponseType) {
        this.dashboardResponseType = dashboardResponseType;
        return this;
    }

    public DashboardDisplayItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public DashboardDisplayItem setFirstSpiritId(String firstSpiritId) {
        this.firstSpiritId = firstSpiritId;
        return this;
    }

    public DashboardDisplayItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public DashboardDisplayItem setViewIdentifier(String viewIdentifier) {
        this.viewIdentifier = viewIdentifier;
        return this;
    }

    public DashboardDisplayItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside quotes, so a missing title and a title spelled
        // "null" look the same in logs. Subclasses append this string after their own block.
        return "DashboardDisplayItem{" +
                "viewType=" + viewType +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", firstSpiritId='" + firstSpiritId + '\'' +
                ", dashboardResponseType='" + dashboardResponseType + '\'' +
                ", viewIdentifier='" + viewIdentifier + '\'' +
                '}';
    }

    /**
     * One product entry shown inside a PositionGroup. It is not a DashboardDisplayItem, so it has
     * no viewType. It implements Serializable, as does its element type Filter.
     */
    public static class Position implements Serializable {
        private String imageUrl;
        private String productName;
        private String productDesignation;
        private String priceUnit;
        private String price;
        private String positionType;
        private String number;
        private String positionSlider;
        private String mediaCode;
        /**
         * A primitive flag that defaults to false. It takes part in equals and hashCode as 1 or 0.
         */
        private boolean addToCartEnabled;
        /**
         * The setter stores the caller's list reference as is. If that list is changed later, this
         * position's equality and hash change with it.
         */
        private List<Filter> filters;

        public List<Filter> getFilters() {
            return filters;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNumber() {
            return number;
        }

        public String getPositionSlider() {
            return positionSlider;
        }

        public String getPositionType() {
            return positionType;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getProductDesignation() {
            return productDesignation;
        }

        public String getProductName() {
            return productName;
        }

        public boolean isAddToCartEnabled() {
            return addToCartEnabled;
        }

        public Position setAddToCartEnabled(boolean addToCartEnabled) {
            this.addToCartEnabled = addToCartEnabled;
            return this;
        }

        /**
         * Keeps the given list object itself, so the caller and this position share one list.
         */
        public Position setFilters(List<Filter> filters) {
            this.filters = filters;
            return this;
        }

        public Position setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Position setNumber(String number) {
            this.number = number;
            return this;
        }

        public Position setPositionSlider(String positionSlider) {
            this.positionSlider = positionSlider;
            return this;
        }

        public Position setPositionType(String positionType) {
            this.positionType = positionType;
            return this;
        }

        public Position setPrice(String price) {
            this.price = price;
            return this;
        }

        public Position setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
            return this;
        }

        public Position setProductDesignation(String productDesignation) {
            this.productDesignation = productDesignation;
            return this;
        }

        public Position setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        @Override
        public String toString() {
            return "Position{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", productName='" + productName + '\'' +
                    ", productDesignation='" + productDesignation + '\'' +
                    ", priceUnit='" + priceUnit + '\'' +
                    ", price='" + price + '\'' +
                    ", positionType='" + positionType + '\'' +
                    ", number='" + number + '\'' +
                    ", positionSlider='" + positionSlider + '\'' +
                    ", addToCartEnabled=" + addToCartEnabled +
                    ", filters=" + filters +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Position position = (Position) o;

            // The boolean is compared first, and the strings follow in declaration order through
            // null-aware Objects.equals.
            if (addToCartEnabled != position.addToCartEnabled) return false;
            if (!Objects.equals(imageUrl, position.imageUrl)) return false;
            if (!Objects.equals(productName, position.productName))
                return false;
            if (!Objects.equals(productDesignation, position.productDesignation))
                return false;
            if (!Objects.equals(priceUnit, position.priceUnit))
                return false;
            if (!Objects.equals(price, position.price)) return false;
            if (!Objects.equals(positionType, position.positionType)) return false;
            if (!Objects.equals(number, position.number)) return false;
            if (!Objects.equals(positionSlider, position.positionSlider))
                return false;
            // List equality follows the java.util.List contract: the same elements in the same
            // order, compared with Filter.equals. A null list and an empty list are not equal.
            return Objects.equals(filters, position.filters);
        }

        @Override
        public int hashCode() {
            // Unlike the base class, this chain starts from imageUrl's hash rather than from a
            // type code. The boolean adds 1 or 0, and the filters list contributes its
            // element-based List hash, or 0 when it is null.
            int result = imageUrl != null ? imageUrl.hashCode() : 0;
            result = 31 * result + (productName != null ? productName.hashCode() : 0);
            result = 31 * result + (productDesignation != null ? productDesignation.hashCode() : 0);
            result = 31 * result + (priceUnit != null ? priceUnit.hashCode() : 0);
            result = 31 * result + (price != null ? price.hashCode() : 0);
            result = 31 * result + (positionType != null ? positionType.hashCode() : 0);
            result = 31 * result + (number != null ? number.hashCode() : 0);
            result = 31 * result + (positionSlider != null ? positionSlider.hashCode() : 0);
            result = 31 * result + (addToCartEnabled ? 1 : 0);
            result = 31 * result + (filters != null ? filters.hashCode() : 0);
            return result;
        }
    }

    /**
     * A dashboard block with an image, a target identifier, a media code, a list of product
     * strings and a flag for opening outside the app. Its shared title and description live in the
     * base fields.
     */
    public static class DashboardView extends DashboardDisplayItem {
        private String imageUrl;
        private String identifier;
        private String mediaCode;
        private List<String> productList;
        private boolean openInExternalBrowser;

        public String getIdentifier() {
            return identifier;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMediaCode() {
            return mediaCode;
        }

        public List<String> getProductList() {
            return productList;
        }

        public boolean isOpenInExternalBrowser() {
            return openInExternalBrowser;
        }

        /**
         * These setters return DashboardView, so they can be chained with each other and then
         * finished with base setters, but not the other way round.
         */
        public DashboardDisplayItem.DashboardView setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public DashboardDisplayItem.DashboardView setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public DashboardDisplayItem.DashboardView setMediaCode(String mediaCode) {
            this.mediaCode = mediaCode;
            return this;
        }

        public DashboardDisplayItem.DashboardView setProductList(List<String> productList) {
            this.productList = productList;
            return this;
        }

        public DashboardDisplayItem.DashboardView setOpenInExternalBrowser(boolean openInExternalBrowser) {
            this.openInExternalBrowser = openInExternalBrowser;
            return this;
        }

        @Override
        public String toString() {
            // Prints its own fields and then the base block, for example
            // DashboardView{imageUrl='x', ...} DashboardDisplayItem{viewType=0, ...}.
            return "DashboardView{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", identifier='" + identifier + '\'' +
                    ", mediaCode='" + mediaCode + '\'' +
                    ", productList=" + productList +
                    ", openInExternalBrowser=" + openInExternalBrowser +
                    "} " + super.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // super.equals checks the exact class and all six base fields, so only the subclass
            // fields are left to compare below. The class test just above it makes the cast safe.
            if (!super.equals(o)) return false;

            DashboardView that = (DashboardView) o;

            if (openInExternalBrowser != that.openInExternalBrowser)
                return false;
            if (!Objects.equals(imageUrl, that.imageUrl)) return false;
            if (!Objects.equals(identifier, that.identifier)) return false;
            if (!Objects.equals(mediaCode, that.mediaCode)) return false;
            return Objects.equals(productList, that.productList);
        }

        @Override
        public int hashCode() {
            // Seeded with the base hash so that base and subclass fields both affect the result,
            // which keeps it consistent with equals. The productList contributes its List hash,
            // and the boolean adds 1 or 0.
            int result = super.hashCode();
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
            result = 31 * result + (mediaCode != null ? mediaCode.hashCode() : 0);
            result = 31 * result + (productList != null ? productList.hashCode() : 0);
            result = 31 * result + (openInExternalBrowser ? 1 : 0);
            return result;
        }
    }

    /**
     * A dashboard block holding a list of Position entries together with request parameters, a
     * label for a show-all button, a template string, a media code and an image. It also carries
     * two UI flags.
     */
    public static class PositionGroup extends DashboardDisplayItem {
        private List<Position> positions;
        private List<GetDashboardResponse.Parameter> parameters;
        private String showAllBtnTitle;
        private String template;
        private String mediaCode;
        private String imageUrl;
        /**
         * A primitive flag that defaults to false. Because equals and hashCode include it,
         * toggling loading on an otherwise identical group makes it unequal to its earlier state
         * and changes its hash.
         */
        private boolean isLoading;
        private boolean positionSliderWithLargeItems;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMediaCode() {
            return mediaCode;
        }

        public List<GetDashboardResponse.Parameter> getParameters() {
            return parameters;
        }

        public List<Position> getPositions() {
            return positions;
        }

        public String getShowAllBtnTitle() {
            return showAllBtnTitle;
        }

        public String getTemplate() {
            return template;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public boolean isPositionSliderWithLargeItems() {
            return positionSliderWithLargeItems;
        }

        public DashboardDisplayItem.PositionGroup setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * The setter is named setLoading while the field is isLoading, and the getter is
         * isLoading().
         */
        public DashboardDisplayItem.PositionGroup setLoading(boolean loading) {
            isLoading = loading;
            return this;
        }

        public DashboardDisplayItem.PositionGroup setMediaCode(String mediaCode) {
            this.mediaCode = mediaCode;
            return this;
        }

        /**
         * Stores the caller's list reference. Equality of the parameters relies on the element
         * type's own equals, which is defined in GetDashboardResponse.
         */
        public DashboardDisplayItem.PositionGroup setParameters(List<GetDashboardResponse.Parameter> parameters) {
            this.parameters = parameters;
            return this;
        }

        public DashboardDisplayItem.PositionGroup setPositionSliderWithLargeItems(boolean positionSliderWithLargeItems) {
            this.positionSliderWithLargeItems = positionSliderWithLargeItems;
            return this;
        }

        public DashboardDisplayItem.PositionGroup setPositions(List<Position> positions) {
            this.positions = positions;
            return this;
        }

        public DashboardDisplayItem.PositionGroup setShowAllBtnTitle(String showAllBtnTitle) {
            this.showAllBtnTitle = showAllBtnTitle;
            return this;
        }

        public DashboardDisplayItem.PositionGroup setTemplate(String template) {
            this.template = template;
            return this;
        }

        @Override
        public String toString() {
            // Unlike most subclasses, there is no space between the closing brace and the appended
            // base string, so the output reads ...}DashboardDisplayItem{....
            return "PositionGroup{" +
                    "positions=" + positions +
                    ", parameters=" + parameters +
                    ", showAllBtnTitle='" + showAllBtnTitle + '\'' +
                    ", template='" + template + '\'' +
                    ", mediaCode='" + mediaCode + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", isLoading=" + isLoading +
                    ", positionSliderWithLargeItems=" + positionSliderWithLargeItems +
                    "}" + super.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            PositionGroup that = (PositionGroup) o;

            // Both booleans are compared before the lists and strings. The lists are then compared
            // element by element in order.
            if (isLoading != that.isLoading) return false;
            if (positionSliderWithLargeItems != that.positionSliderWithLargeItems)
                return false;
            if (!Objects.equals(positions, that.positions)) return false;
            if (!Objects.equals(parameters, that.parameters)) return false;
            if (!Objects.equals(showAllBtnTitle, that.showAllBtnTitle))
                return false;
            if (!Objects.equals(template, that.template)) return false;
            if (!Objects.equals(mediaCode, that.mediaCode)) return false;
            return Objects.equals(imageUrl, that.imageUrl);
        }

        @Override
        public int hashCode() {
            // Mixes in eight subclass fields after the base hash. Because all of them are mutable,
            // a group must not be changed while it is stored as a key in a hash-based collection,
            // or lookups will miss it.
            int result = super.hashCode();
            result = 31 * result + (positions != null ? positions.hashCode() : 0);
            result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
            result = 31 * result + (showAllBtnTitle != null ? showAllBtnTitle.hashCode() : 0);
            result = 31 * result + (template != null ? template.hashCode() : 0);
            result = 31 * result + (mediaCode != null ? mediaCode.hashCode() : 0);
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            result = 31 * result + (isLoading ? 1 : 0);
            result = 31 * result + (positionSliderWithLargeItems ? 1 : 0);
            return result;
        }
    }

    /**
     * A dashboard block with a button label, a target identifier and a flag for opening outside
     * the app. Its title and description come from the base fields.
     */
    public static class AppExpiration extends DashboardDisplayItem {
        private String identifier;
        private String buttonText;
        private boolean openInExternalBrowser;

        public String getButtonText() {
            return buttonText;
        }

        public String getIdentifier() {
            return identifier;
        }

        public boolean isOpenInExternalBrowser() {
            return openInExternalBrowser;
        }

        public DashboardDisplayItem.AppExpiration setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public DashboardDisplayItem.AppExpiration setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public DashboardDisplayItem.AppExpiration setOpenInExternalBrowser(boolean openInExternalBrowser) {
            this.openInExternalBrowser = openInExternalBrowser;
            return this;
        }

        @Override
        public String toString() {
            return "AppExpiration{" +
                    "identifier='" + identifier + '\'' +
                    ", buttonText='" + buttonText + '\'' +
                    ", openInExternalBrowser=" + openInExternalBrowser +
                    "} " + super.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            AppExpiration that = (AppExpiration) o;

            // The flag is checked first, and then the two strings through null-aware
            // Objects.equals.
            if (openInExternalBrowser != that.openInExternalBrowser)
                return false;
            if (!Objects.equals(identifier, that.identifier)) return false;
            return Objects.equals(buttonText, that.buttonText);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
            result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
            result = 31 * result + (openInExternalBrowser ? 1 : 0);
            return result;
        }
    }

    /**
     * A single entry in a ShortcutGroup, made of a title, an icon and a deeplink string. It does
     * not extend DashboardDisplayItem and has no viewType.
     */
    public static class Shortcut {
        private String title;
        private String icon;
        private String deeplink;

        public String getDeeplink() {
            return deeplink;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public DashboardDisplayItem.Shortcut setDeeplink(String deeplink) {
            this.deeplink = deeplink;
            return this;
        }

        public DashboardDisplayItem.Shortcut setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        /**
         * This setter returns void, so in a chain it must come last or be called as a separate
         * statement.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Shortcut{" +
                    "title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", deeplink='" + deeplink + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Shortcut shortcut = (Shortcut) o;

            // All three strings must match, with two nulls counted as equal.
            if (!Objects.equals(title, shortcut.title)) return false;
            if (!Objects.equals(icon, shortcut.icon)) return false;
            return Objects.equals(deeplink, shortcut.deeplink);
        }

        @Override
        public int hashCode() {
            // The chain starts from the title's hash, with 0 used when title is null, and folds in
            // icon and deeplink by multiplying by 31 each time.
            int result = title != null ? title.hashCode() : 0;
            result = 31 * result + (icon != null ? icon.hashCode() : 0);
            result = 31 * result + (deeplink != null ? deeplink.hashCode() : 0);
            return result;
        }
    }

    /**
     * A dashboard block holding a list of Shortcut entries and an int icon type. It adds only
     * these two fields to the base.
     */
    public static class ShortcutGroup extends DashboardDisplayItem {
        private List<Shortcut> shortcuts;
        private int iconType;

        public int getIconType() {
            return iconType;
        }

        public List<Shortcut> getShortcuts() {
            return shortcuts;
        }

        public DashboardDisplayItem.ShortcutGroup setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public DashboardDisplayItem.ShortcutGroup setShortcuts(List<Shortcut> shortcuts) {
            this.shortcuts = shortcuts;
            return this;
        }

        @Override
        public String toString() {
            return "ShortcutGroup{" +
                    "shortcuts=" + shortcuts +
                    ", iconType=" + iconType +
                    "} " + super.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            ShortcutGroup that = (ShortcutGroup) o;

            // iconType is compared first, and then the shortcut list element by element in order,
            // using Shortcut.equals.
            if (iconType != that.iconType) return false;
            return Objects.equals(shortcuts, that.shortcuts);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (shortcuts != null ? shortcuts.hashCode() : 0);
            // The int iconType is added as is, without any null check. For example, a base hash of
            // 2 with a null list and iconType 1 gives 31*(31*2+0)+1 = 1923.
            result = 31 * result + iconType;
            return result;
        }
    }

    /**
     * A dashboard block with a style string, a target identifier and a flag for opening outside
     * the app. Its text comes from the base title and description.
     */
    public static class TextBox extends DashboardDisplayItem {
        private String style;
        private String identifier;
        private boolean openInExternalBrowser;

        public String getIdentifier() {
            return identifier;
        }

        public String getStyle() {
            return style;
        }

        public boolean isOpenInExternalBrowser() {
            return openInExternalBrowser;
        }

        public DashboardDisplayItem.TextBox setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public DashboardDisplayItem.TextBox setOpenInExternalBrowser(boolean openInExternalBrowser) {
            this.openInExternalBrowser = openInExternalBrowser;
            return this;
        }

        public DashboardDisplayItem.TextBox setStyle(String style) {
            this.style = style;
            return this;
        }

        @Override
        public String toString() {
            return "TextBox{" +
                    "style='" + style + '\'' +
                    ", identifier='" + identifier + '\'' +
                    ", openInExternalBrowser=" + openInExternalBrowser +
                    "} " + super.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            TextBox textBox = (TextBox) o;

            if (openInExternalBrowser != textBox.openInExternalBrowser)
                return false;
            // The style and identifier strings are compared null-aware after the flag.
            if (!Objects.equals(style, textBox.style)) return false;
            return Objects.equals(identifier, textBox.identifier);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (style != null ? style.hashCode() : 0);
            result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
            result = 31 * result + (openInExternalBrowser ? 1 : 0);
            return result;
        }
    }

    /**
     * A greeting block with an optional image URL and a flag saying whether the image is shown.
     * The greeting text itself lives in the base fields.
     */
    public static class Greeting extends DashboardDisplayItem {
        private String salesRepImageUrl;
        private boolean displayImage;

        public String getSalesRepImageUrl() {
            return salesRepImageUrl;
        }

        public boolean isDisplayImage() {
            return displayImage;
        }

        public DashboardDisplayItem.Greeting setDisplayImage(boolean displayImage) {
            this.displayImage = displayImage;
            return this;
        }

        /**
         * This setter returns void, unlike setDisplayImage, so it cannot be chained.
         */
        public void setSalesRepImageUrl(String salesRepImageUrl) {
            this.salesRepImageUrl = salesRepImageUrl;
        }

        @Override
        public String toString() {
            return "Greeting{" +
                    "salesRepImageUrl='" + salesRepImageUrl + '\'' +
                    ", displayImage=" + displayImage +
                    "} " + super.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Greeting greeting = (Greeting) o;

            // displayImage is compared first, and then the URL string with Objects.equals.
            if (displayImage != greeting.displayImage) return false;
            return Objects.equals(salesRepImageUrl, greeting.salesRepImageUrl);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (salesRepImageUrl != null ? salesRepImageUrl.hashCode() : 0);
            result = 31 * result + (displayImage ? 1 : 0);
            return result;
        }
    }

    /**
     * A dashboard block for branch events that carries a plant string, header title and link
     * label, and a list of BranchEventItem entries.
     */
    public static class BranchEventGroup extends DashboardDisplayItem {
        private String plant;
        private String headerTitle;
        private String headerLinkLabel;
        private List<BranchEventItem> branchEvents;

        public List<BranchEventItem> getBranchEvents() {
            return branchEvents;
        }

        public String getHeaderLinkLabel() {
            return headerLinkLabel;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public String getPlant() {
            return plant;
        }

        public DashboardDisplayItem.BranchEventGroup setBranchEvents(List<BranchEventItem> branchEvents) {
            this.branchEvents = branchEvents;
            return this;
        }

        public DashboardDisplayItem.BranchEventGroup setHeaderLinkLabel(String linkLabel) {
            this.headerLinkLabel = linkLabel;
            return this;
        }

        public DashboardDisplayItem.BranchEventGroup setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
            return this;
        }

        public DashboardDisplayItem.BranchEventGroup setPlant(String plant) {
            this.plant = plant;
            return this;
        }

        @Override
        public String toString() {
            // The output begins with BranchEvent{ and labels headerTitle as eventTitle and
            // headerLinkLabel as eventLinkLabel, so searches in logs must use those labels. There
            // is no space before the appended base string.
            return "BranchEvent{" +
                    "plant='" + plant + '\'' +
                    ", eventTitle='" + headerTitle + '\'' +
                    ", eventLinkLabel='" + headerLinkLabel + '\'' +
                    ", branchEvents=" + branchEvents +
                    "}" + super.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            BranchEventGroup that = (BranchEventGroup) o;

            // The three strings are compared first. The event list comes last and is compared in
            // order through BranchEventItem.equals.
            if (!Objects.equals(plant, that.plant)) return false;
            if (!Objects.equals(headerTitle, that.headerTitle)) return false;
            if (!Objects.equals(headerLinkLabel, that.headerLinkLabel))
                return false;
            return Objects.equals(branchEvents, that.branchEvents);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (plant != null ? plant.hashCode() : 0);
            result = 31 * result + (headerTitle != null ? headerTitle.hashCode() : 0);
            result = 31 * result + (headerLinkLabel != null ? headerLinkLabel.hashCode() : 0);
            result = 31 * result + (branchEvents != null ? branchEvents.hashCode() : 0);
            return result;
        }
    }

    /**
     * A name-value pair attached to a Position through its filters list. It implements
     * Serializable, like Position.
     */
    public static class Filter implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public Filter setName(String name) {
            this.name = name;
            return this;
        }

        public Filter setValue(String value) {
            this.value = value;
            return this;
        }

        @Override
        public String toString() {
            return "Filter{" +
                    "name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Filter filter = (Filter) o;

            // Both name and value must match, and two nulls count as equal.
            if (!Objects.equals(name, filter.name)) return false;
            return Objects.equals(value, filter.value);

        }

        @Override
        public int hashCode() {
            // The hash starts from the name, or 0 when it is null. For example, name "a" (97) and
            // a null value give 31*97+0 = 3007.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }
}
