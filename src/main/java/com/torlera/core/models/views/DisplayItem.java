/*
 * Holds the display content of one item as a mutable bean: a TYPE tag, text slots (title, three
 * subtitles, a bottom title, five details and an indicator), image and drawable references, color
 * and style strings, two badge lists, six boolean flags and four identifier strings. Every setter
 * returns the same instance, so a caller builds an item by chaining, for example new
 * DisplayItem().setType(TYPE.HEADING).setTitle("Contacts"). equals, hashCode and toString all read
 * every one of these fields, so two items are equal only when all of them match. Nothing here is
 * synchronized. Fields stay writable after construction, so an item used as a hash key must not be
 * changed while it is stored.
 */
package com.torlera.core.models.views;

import java.util.List;

/**
 * There is no explicit constructor. A new instance starts with type GENERAL, enabled true, the
 * other five flags false, and every String and List null until a setter fills it.
 */
public class DisplayItem {

    /**
     * Tags the kind of item. equals compares this tag with ==, and hashCode uses the enum's own
     * hashCode, which is Object's identity hash. Item hash codes are therefore consistent within
     * one process but change between runs, so they must not be saved or sent elsewhere.
     */
    public enum TYPE {
        GENERAL,
        HEADING,
        ADDRESS,
        PHONE,
        EMAIL,
        RESETPASSWORD,
        COMPANYSELECTION,
        REGISTER,
        COMMENT,
        BRANCH,
        PLACE,
        URL
    }

    /**
     * Starts as GENERAL, but setType accepts null. equals then matches only another null type,
     * hashCode counts it as 0 and toString prints type=null.
     */
    private TYPE type = TYPE.GENERAL;
    /**
     * Every text slot may be null. equals treats two nulls as equal but a null and an empty string
     * as different, so an unset title and an empty title make two items unequal.
     */
    private String title;
    private String subtitle;
    private String subtitle2;
    private String subtitle3;
    private String titleBottom;
    private String detail1;
    private String detail2;
    private String detail3;
    private String detail4;
    private String detail5;
    private String detailIndicator;
    private String imageUrl;
    /**
     * Icon and button images are kept only as strings here. This class stores them, compares them
     * and prints them, and loads nothing.
     */
    private String iconDrawable;
    private String iconDrawableColor;
    private String button1ImageUrl;
    private String button1Drawable;
    private String button2ImageUrl;
    private String button2Drawable;
    /**
     * Color and style values are plain strings that are stored as given, with no parsing or
     * validation in this class. A malformed value only shows up wherever it is finally read.
     */
    private String titleColor;
    private String subtitleColor;
    private String subtitle2Color;
    private String subtitle3Color;
    private String subtitle4Color;
    private String titleBottomColor;
    private String detailColor;
    private String detail2Color;
    private String detail3Color;
    private String detail4Color;
    private String detail5Color;
    private String detail1Style;
    private String button1DrawableColor;
    private String button2DrawableColor;
    /**
     * Both badge lists are stored and returned by reference, never copied here. A caller that
     * later adds to the list it passed in changes this item's equals and hashCode results. A null
     * list equals only null, so null and an empty list make two items unequal.
     */
    private List<String> persistentBadges;
    private List<String> temporaryBadges;
    /**
     * The two loading flags start false and enabled starts true explicitly. The three flags that
     * follow have no initializer and rely on Java's default of false.
     */
    private boolean detailLoading = false;
    private boolean detail2Loading = false;
    private boolean enabled = true;
    private boolean titleBottomExtraBoldCond;
    private boolean detail5ExtraBoldCond;
    private boolean detailFontSizeSameAsSubtitle;
    /**
     * The identifiers take part in equals and hashCode exactly like the visible fields. Two items
     * with identical shown content but different identifiers are therefore unequal.
     */
    private String identifier1;
    private String identifier2;
    private String identifier3;
    private String identifier4;

    /**
     * The getters return fields exactly as stored, with no default put in place of null. Callers
     * must handle null from every String and List getter.
     */
    public String getButton1Drawable() {
        return button1Drawable;
    }

    public String getButton1DrawableColor() {
        return button1DrawableColor;
    }

    public String getButton1ImageUrl() {
        return button1ImageUrl;
    }

    public String getButton2Drawable() {
        return button2Drawable;
    }

    public String getButton2DrawableColor() {
        return button2DrawableColor;
    }

    public String getButton2ImageUrl() {
        return button2ImageUrl;
    }

    public String getDetail1() {
        return detail1;
    }

    public String getDetail1Style() {
        return detail1Style;
    }

    public String getDetail2() {
        return detail2;
    }

    public String getDetail2Color() {
        return detail2Color;
    }

    public String getDetail3() {
        return detail3;
    }

    public String getDetail3Color() {
        return detail3Color;
    }

    public String getDetail4() {
        return detail4;
    }

    public String getDetail4Color() {
        return detail4Color;
    }

    public String getDetail5() {
        return detail5;
    }

    public String getDetail5Color() {
        return detail5Color;
    }

    public String getDetailColor() {
        return detailColor;
    }

    public String getDetailIndicator() {
        return detailIndicator;
    }

    public String getIconDrawable() {
        return iconDrawable;
    }

    public String getIconDrawableColor() {
        return iconDrawableColor;
    }

    public String getIdentifier1() {
        return identifier1;
    }

    public String getIdentifier2() {
        return identifier2;
    }

    public String getIdentifier3() {
        return identifier3;
    }

    public String getIdentifier4() {
        return identifier4;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the stored list itself. Adding or removing entries alters this item in place,
     * including its hashCode.
     */
    public List<String> getPersistentBadges() {
        return persistentBadges;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public String getSubtitle2Color() {
        return subtitle2Color;
    }

    public String getSubtitle3() {
        return subtitle3;
    }

    public String getSubtitle3Color() {
        return subtitle3Color;
    }

    public String getSubtitle4Color() {
        return subtitle4Color;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public List<String> getTemporaryBadges() {
        return temporaryBadges;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBottom() {
        return titleBottom;
    }

    public String getTitleBottomColor() {
        return titleBottomColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Can return null if setType(null) was called. GENERAL is only the starting value.
     */
    public TYPE getType() {
        return type;
    }

    public boolean isDetail2Loading() {
        return detail2Loading;
    }

    public boolean isDetail5ExtraBoldCond() {
        return detail5ExtraBoldCond;
    }

    public boolean isDetailFontSizeSameAsSubtitle() {
        return detailFontSizeSameAsSubtitle;
    }

    public boolean isDetailLoading() {
        return detailLoading;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTitleBottomExtraBoldCond() {
        return titleBottomExtraBoldCond;
    }

    /**
     * Each setter assigns its argument without any check and returns this, so calls can be
     * chained. Null is accepted for every object-typed field.
     */
    public DisplayItem setButton1Drawable(final String button1Drawable) {
        this.button1Drawable = button1Drawable;
        return this;
    }

    public DisplayItem setButton1DrawableColor(final String button1DrawableColor) {
        this.button1DrawableColor = button1DrawableColor;
        return this;
    }

    public DisplayItem setButton1ImageUrl(final String button1ImageUrl) {
        this.button1ImageUrl = button1ImageUrl;
        return this;
    }

    public DisplayItem setButton2Drawable(final String button2Drawable) {
        this.button2Drawable = button2Drawable;
        return this;
    }

    public DisplayItem setButton2DrawableColor(final String button2DrawableColor) {
        this.button2DrawableColor = button2DrawableColor;
        return this;
    }

    public DisplayItem setButton2ImageUrl(final String button2ImageUrl) {
        this.button2ImageUrl = button2ImageUrl;
        return this;
    }

    public DisplayItem setDetail1(final String detail1) {
        this.detail1 = detail1;
        return this;
    }

    public DisplayItem setDetail1Style(final String detail1Style) {
        this.detail1Style = detail1Style;
        return this;
    }

    public DisplayItem setDetail2(final String detail2) {
        this.detail2 = detail2;
        return this;
    }

    public DisplayItem setDetail2Color(final String detail2Color) {
        this.detail2Color = detail2Color;
        return this;
    }

    public DisplayItem setDetail2Loading(final boolean detail2Loading) {
        this.detail2Loading = detail2Loading;
        return this;
    }

    public DisplayItem setDetail3(final String detail3) {
        this.detail3 = detail3;
        return this;
    }

    public DisplayItem setDetail3Color(final String detail3Color) {
        this.detail3Color = detail3Color;
        return this;
    }

    public DisplayItem setDetail4(final String detail4) {
        this.detail4 = detail4;
        return this;
    }

    public DisplayItem setDetail4Color(final String detail4Color) {
        this.detail4Color = detail4Color;
        return this;
    }

    public DisplayItem setDetail5(final String detail5) {
        this.detail5 = detail5;
        return this;
    }

    public DisplayItem setDetail5Color(final String detail5Color) {
        this.detail5Color = detail5Color;
        return this;
    }

    public DisplayItem setDetail5ExtraBoldCond(final boolean detail5ExtraBoldCond) {
        this.detail5ExtraBoldCond = detail5ExtraBoldCond;
        return this;
    }

    public DisplayItem setDetailColor(final String detailColor) {
        this.detailColor = detailColor;
        return this;
    }

    public DisplayItem setDetailFontSizeSameAsSubtitle(final boolean detailFontSizeSameAsSubtitle) {
        this.detailFontSizeSameAsSubtitle = detailFontSizeSameAsSubtitle;
        return this;
    }

    public DisplayItem setDetailIndicator(final String detailIndicator) {
        this.detailIndicator = detailIndicator;
        return this;
    }

    public DisplayItem setDetailLoading(final boolean detailLoading) {
        this.detailLoading = detailLoading;
        return this;
    }

    /**
     * enabled counts in equality like any other field, so a disabled item never equals an
     * otherwise identical enabled one.
     */
    public DisplayItem setEnabled(final boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public DisplayItem setIconDrawable(final String iconDrawable) {
        this.iconDrawable = iconDrawable;
        return this;
    }

    public DisplayItem setIconDrawableColor(final String iconDrawableColor) {
        this.iconDrawableColor = iconDrawableColor;
        return this;
    }

    public DisplayItem setIdentifier1(final String identifier1) {
        this.identifier1 = identifier1;
        return this;
    }

    public DisplayItem setIdentifier2(final String identifier2) {
        this.identifier2 = identifier2;
        return this;
    }

    public DisplayItem setIdentifier3(final String identifier3) {
        this.identifier3 = identifier3;
        return this;
    }

    public DisplayItem setIdentifier4(final String identifier4) {
        this.identifier4 = identifier4;
        return this;
    }

    public DisplayItem setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Keeps the caller's list object. Later edits to that list show up here without another call
     * to this setter.
     */
    public DisplayItem setPersistentBadges(final List<String> persistentBadges) {
        this.persistentBadges = persistentBadges;
        return this;
    }

    public DisplayItem setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public DisplayItem setSubtitle2(final String subtitle2) {
        this.subtitle2 = subtitle2;
        return this;
    }

    public DisplayItem setSubtitle2Color(final String subtitle2Color) {
        this.subtitle2Color = subtitle2Color;
        return this;
    }

    public DisplayItem setSubtitle3(final String subtitle3) {
        this.subtitle3 = subtitle3;
        return this;
    }

    public DisplayItem setSubtitle3Color(final String subtitle3Color) {
        this.subtitle3Color = subtitle3Color;
        return this;
    }

    public DisplayItem setSubtitle4Color(final String subtitle4Color) {
        this.subtitle4Color = subtitle4Color;
        return this;
    }

    public DisplayItem setSubtitleColor(final String subtitleColor) {
        this.subtitleColor = subtitleColor;
        return this;
    }

    /**
     * The temporary list follows the same reference rule as setPersistentBadges.
     */
    public DisplayItem setTemporaryBadges(final List<String> temporaryBadges) {
        this.temporaryBadges = temporaryBadges;
        return this;
    }

    public DisplayItem setTitle(final String title) {
        this.title = title;
        return this;
    }

    public DisplayItem setTitleBottom(final String titleBottom) {
        this.titleBottom = titleBottom;
        return this;
    }

    public DisplayItem setTitleBottomColor(final String titleBottomColor) {
        this.titleBottomColor = titleBottomColor;
        return this;
    }

    public DisplayItem setTitleBottomExtraBoldCond(final boolean titleBottomExtraBoldCond) {
        this.titleBottomExtraBoldCond = titleBottomExtraBoldCond;
        return this;
    }

    public DisplayItem setTitleColor(final String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /**
     * Accepts null and stores it. The type field's comment describes how a null type is then
     * compared, hashed and printed.
     */
    public DisplayItem setType(final TYPE type) {
        this.type = type;
        return this;
    }

    /**
     * Compares field by field and returns false at the first difference. The getClass test, rather
     * than instanceof, means an instance of any subclass never equals a plain DisplayItem, which
     * keeps the relation symmetric in both directions.
     */
    @Override
    public boolean equals(final Object itemToCompare) {
        // Same reference means equal without reading any field.
        if (this == itemToCompare) {
            return true;
        } else if (itemToCompare == null || getClass() != itemToCompare.getClass()) {
            return false;
        } else {
            // The cast cannot fail here because the class test above has already matched.
            final DisplayItem compareItem = (DisplayItem) itemToCompare;

            // The boolean and enum fields are compared first because they are cheapest, and &&
            // stops at the first mismatch. Each object field uses the form a != null ? a.equals(b)
            // : b == null, so two nulls match while null against any value does not. Lists use
            // List.equals, which compares elements in order, so ["A","B"] and ["B","A"] are
            // unequal. Any field that hashCode reads must also be compared here, or two equal
            // items could get different hash codes.
            return detailLoading == compareItem.detailLoading &&
                    detail2Loading == compareItem.detail2Loading &&
                    enabled == compareItem.enabled &&
                    titleBottomExtraBoldCond == compareItem.titleBottomExtraBoldCond &&
                    detail5ExtraBoldCond == compareItem.detail5ExtraBoldCond &&
                    detailFontSizeSameAsSubtitle == compareItem.detailFontSizeSameAsSubtitle &&
                    type == compareItem.type &&
                    (title != null ? title.equals(compareItem.title) : compareItem.title == null) &&
                    (subtitle != null ? subtitle.equals(compareItem.subtitle) : compareItem.subtitle == null) &&
                    (subtitle2 != null ? subtitle2.equals(compareItem.subtitle2) : compareItem.subtitle2 == null) &&
                    (subtitle3 != null ? subtitle3.equals(compareItem.subtitle3) : compareItem.subtitle3 == null) &&
                    (titleBottom != null ? titleBottom.equals(compareItem.titleBottom) : compareItem.titleBottom == null) &&
                    (detail1 != null ? detail1.equals(compareItem.detail1) : compareItem.detail1 == null) &&
                    (detail2 != null ? detail2.equals(compareItem.detail2) : compareItem.detail2 == null) &&
                    (detail3 != null ? detail3.equals(compareItem.detail3) : compareItem.detail3 == null) &&
                    (detail4 != null ? detail4.equals(compareItem.detail4) : compareItem.detail4 == null) &&
                    (detail5 != null ? detail5.equals(compareItem.detail5) : compareItem.detail5 == null) &&
                    (detailIndicator != null ? detailIndicator.equals(compareItem.detailIndicator) :
                            compareItem.detailIndicator == null) &&
                    (imageUrl != null ? imageUrl.equals(compareItem.imageUrl) : compareItem.imageUrl == null) &&
                    (iconDrawable != null ? iconDrawable.equals(compareItem.iconDrawable) : compareItem.iconDrawable == null) &&
                    (iconDrawableColor != null ? iconDrawableColor.equals(compareItem.iconDrawableColor) :
                            compareItem.iconDrawableColor == null) &&
                    (button1ImageUrl != null ? button1ImageUrl.equals(compareItem.button1ImageUrl) :
                            compareItem.button1ImageUrl == null) &&
                    (button1Drawable != null ? button1Drawable.equals(compareItem.button1Drawable) :
                            compareItem.button1Drawable == null) &&
                    (button2ImageUrl != null ? button2ImageUrl.equals(compareItem.button2ImageUrl) :
                            compareItem.button2ImageUrl == null) &&
                    (button2Drawable != null ? button2Drawable.equals(compareItem.button2Drawable) :
                            compareItem.button2Drawable == null) &&
                    (titleColor != null ? titleColor.equals(compareItem.titleColor) : compareItem.titleColor == null) &&
                    (subtitleColor != null ? subtitleColor.equals(compareItem.subtitleColor) : compareItem.subtitleColor == null) &&
                    (subtitle2Color != null ? subtitle2Color.equals(compareItem.subtitle2Color) :
                            compareItem.subtitle2Color == null) &&
                    (subtitle3Color != null ? subtitle3Color.equals(compareItem.subtitle3Color) :
                            compareItem.subtitle3Color == null) &&
                    (subtitle4Color != null ? subtitle4Color.equals(compareItem.subtitle4Color) :
                            compareItem.subtitle4Color == null) &&
                    (titleBottomColor != null ? titleBottomColor.equals(compareItem.titleBottomColor) :
                            compareItem.titleBottomColor == null) &&
                    (detailColor != null ? detailColor.equals(compareItem.detailColor) : compareItem.detailColor == null) &&
                    (detail2Color != null ? detail2Color.equals(compareItem.detail2Color) : compareItem.detail2Color == null) &&
                    (detail3Color != null ? detail3Color.equals(compareItem.detail3Color) : compareItem.detail3Color == null) &&
                    (detail4Color != null ? detail4Color.equals(compareItem.detail4Color) : compareItem.detail4Color == null) &&
                    (detail5Color != null ? detail5Color.equals(compareItem.detail5Color) : compareItem.detail5Color == null) &&
                    (detail1Style != null ? detail1Style.equals(compareItem.detail1Style) : compareItem.detail1Style == null) &&
                    (button1DrawableColor != null ? button1DrawableColor.equals(compareItem.button1DrawableColor) :
                            compareItem.button1DrawableColor == null) &&
                    (button2DrawableColor != null ? button2DrawableColor.equals(compareItem.button2DrawableColor) :
                            compareItem.button2DrawableColor == null) &&
                    (persistentBadges != null ? persistentBadges.equals(compareItem.persistentBadges) :
                            compareItem.persistentBadges == null) &&
                    (temporaryBadges != null ? temporaryBadges.equals(compareItem.temporaryBadges) :
                            compareItem.temporaryBadges == null) &&
                    (identifier1 != null ? identifier1.equals(compareItem.identifier1) : compareItem.identifier1 == null) &&
                    (identifier2 != null ? identifier2.equals(compareItem.identifier2) : compareItem.identifier2 == null) &&
                    (identifier3 != null ? identifier3.equals(compareItem.identifier3) : compareItem.identifier3 == null) &&
                    (identifier4 != null ? identifier4.equals(compareItem.identifier4) : compareItem.identifier4 == null);

        }
    }

    /**
     * Combines the same fields that equals compares with a multiply-by-31 fold, so equal items
     * always get equal hash codes. The arithmetic is int, and overflow simply wraps. As an example
     * step, if result is 2 and the title "A" hashes to 65, the next result is 31 * 2 + 65 = 127.
     * An item changed while held in a HashSet or as a HashMap key stays filed under its old hash
     * and may not be found.
     */
    @Override
    public int hashCode() {
        // Starts from the type tag and uses 0 when setType(null) was called, so hashing a null
        // type throws nothing.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (subtitle2 != null ? subtitle2.hashCode() : 0);
        result = 31 * result + (subtitle3 != null ? subtitle3.hashCode() : 0);
        result = 31 * result + (titleBottom != null ? titleBottom.hashCode() : 0);
        result = 31 * result + (detail1 != null ? detail1.hashCode() : 0);
        result = 31 * result + (detail2 != null ? detail2.hashCode() : 0);
        result = 31 * result + (detail3 != null ? detail3.hashCode() : 0);
        result = 31 * result + (detail4 != null ? detail4.hashCode() : 0);
        result = 31 * result + (detail5 != null ? detail5.hashCode() : 0);
        result = 31 * result + (detailIndicator != null ? detailIndicator.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (iconDrawable != null ? iconDrawable.hashCode() : 0);
        result = 31 * result + (iconDrawableColor != null ? iconDrawableColor.hashCode() : 0);
        result = 31 * result + (button1ImageUrl != null ? button1ImageUrl.hashCode() : 0);
        result = 31 * result + (button1Drawable != null ? button1Drawable.hashCode() : 0);
        result = 31 * result + (button2ImageUrl != null ? button2ImageUrl.hashCode() : 0);
        result = 31 * result + (button2Drawable != null ? button2Drawable.hashCode() : 0);
        result = 31 * result + (titleColor != null ? titleColor.hashCode() : 0);
        result = 31 * result + (subtitleColor != null ? subtitleColor.hashCode() : 0);
        result = 31 * result + (subtitle2Color != null ? subtitle2Color.hashCode() : 0);
        result = 31 * result + (subtitle3Color != null ? subtitle3Color.hashCode() : 0);
        result = 31 * result + (subtitle4Color != null ? subtitle4Color.hashCode() : 0);
        result = 31 * result + (titleBottomColor != null ? titleBottomColor.hashCode() : 0);
        result = 31 * result + (detailColor != null ? detailColor.hashCode() : 0);
        result = 31 * result + (detail2Color != null ? detail2Color.hashCode() : 0);
        result = 31 * result + (detail3Color != null ? detail3Color.hashCode() : 0);
        result = 31 * result + (detail4Color != null ? detail4Color.hashCode() : 0);
        result = 31 * result + (detail5Color != null ? detail5Color.hashCode() : 0);
        result = 31 * result + (detail1Style != null ? detail1Style.hashCode() : 0);
        result = 31 * result + (button1DrawableColor != null ? button1DrawableColor.hashCode() : 0);
        result = 31 * result + (button2DrawableColor != null ? button2DrawableColor.hashCode() : 0);
        result = 31 * result + (persistentBadges != null ? persistentBadges.hashCode() : 0);
        result = 31 * result + (temporaryBadges != null ? temporaryBadges.hashCode() : 0);
        // Each flag adds 1 when true and 0 when false. For example, a true flag after a running
        // result of 10 gives 31 * 10 + 1 = 311.
        result = 31 * result + (detailLoading ? 1 : 0);
        result = 31 * result + (detail2Loading ? 1 : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (titleBottomExtraBoldCond ? 1 : 0);
        result = 31 * result + (detail5ExtraBoldCond ? 1 : 0);
        result = 31 * result + (detailFontSizeSameAsSubtitle ? 1 : 0);
        // The identifiers are folded last. Their position changes the value produced but not its
        // agreement with equals, which only needs the same set of fields.
        result = 31 * result + (identifier1 != null ? identifier1.hashCode() : 0);
        result = 31 * result + (identifier2 != null ? identifier2.hashCode() : 0);
        result = 31 * result + (identifier3 != null ? identifier3.hashCode() : 0);
        result = 31 * result + (identifier4 != null ? identifier4.hashCode() : 0);
        return result;
    }

    /**
     * Builds a debug string that lists every field. String fields are wrapped in single quotes,
     * while type, lists and flags are not. A null String prints as 'null', which looks the same as
     * the four-letter text null. For a fresh item with only title "A" set, the output begins
     * DisplayItem{type=GENERAL, title='A', subtitle='null' and later shows persistentBadges=null
     * and enabled=true.
     */
    @Override
    public String toString() {
        return "DisplayItem{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", subtitle2='" + subtitle2 + '\'' +
                ", subtitle3='" + subtitle3 + '\'' +
                ", titleBottom='" + titleBottom + '\'' +
                ", detail1='" + detail1 + '\'' +
                ", detail2='" + detail2 + '\'' +
                ", detail3='" + detail3 + '\'' +
                ", detail4='" + detail4 + '\'' +
                ", detail5='" + detail5 + '\'' +
                ", detailIndicator='" + detailIndicator + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", iconDrawable='" + iconDrawable + '\'' +
                ", iconDrawableColor='" + iconDrawableColor + '\'' +
                ", button1ImageUrl='" + button1ImageUrl + '\'' +
                ", button1Drawable='" + button1Drawable + '\'' +
                ", button2ImageUrl='" + button2ImageUrl + '\'' +
                ", button2Drawable='" + button2Drawable + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", subtitleColor='" + subtitleColor + '\'' +
                ", subtitle2Color='" + subtitle2Color + '\'' +
                ", subtitle3Color='" + subtitle3Color + '\'' +
                ", subtitle4Color='" + subtitle4Color + '\'' +
                ", titleBottomColor='" + titleBottomColor + '\'' +
                ", detailColor='" + detailColor + '\'' +
                ", detail2Color='" + detail2Color + '\'' +
                ", detail3Color='" + detail3Color + '\'' +
                ", detail4Color='" + detail4Color + '\'' +
                ", detail5Color='" + detail5Color + '\'' +
                ", detail1Style='" + detail1Style + '\'' +
                ", button1DrawableColor='" + button1DrawableColor + '\'' +
                ", button2DrawableColor='" + button2DrawableColor + '\'' +
                ", persistentBadges=" + persistentBadges +
                ", temporaryBadges=" + temporaryBadges +
                ", detailLoading=" + detailLoading +
                ", detail2Loading=" + detail2Loading +
                ", enabled=" + enabled +
                ", titleBottomExtraBoldCond=" + titleBottomExtraBoldCond +
                ", detail5ExtraBoldCond=" + detail5ExtraBoldCond +
                ", detailFontSizeSameAsSubtitle=" + detailFontSizeSameAsSubtitle +
                ", identifier1='" + identifier1 + '\'' +
                ", identifier2='" + identifier2 + '\'' +
                ", identifier3='" + identifier3 + '\'' +
                ", identifier4='" + identifier4 + '\'' +
                '}';
    }
}
