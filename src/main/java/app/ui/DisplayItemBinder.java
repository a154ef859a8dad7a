/*
 * Copies each field of a display item onto a list row in one chained call, then decides what fills
 * the leading slot and the two button slots. Each slot is decided in the same order. An image URL
 * wins; failing that, a drawable with its color is used; failing that, the slot is cleared with
 * nulls, so a recycled row keeps nothing from its previous item. The action handler reaches only
 * the drawable buttons.
 */
package app.ui;

import app.resources3.ListItemView;
import com.torlera.core.models.views.DisplayItem;

public abstract class DisplayItemBinder {
    /**
     * Returns the same row it was given, so a caller can return it directly. The handler may be
     * null, as DisplayItemAdapter passes it.
     */
    public static ListItemView bindDisplayItem(ListItemView listItemView, DisplayItem displayItem,
            ListItemView.ActionHandler actionHandler) {
        // The view setters don't share the item's getter names. For example, the second subtitle
        // feeds the footnote, and the two loading flags drive divider and avatar visibility. Match
        // by the pairs here when adding a field.
        listItemView.setTitle(displayItem.getTitle())
                .setSubtitle(displayItem.getSubtitle())
                .setFootnote(displayItem.getSubtitle2())
                .setCaption(displayItem.getSubtitle3())
                .setTagline(displayItem.getTitleBottom())
                .setDetail(displayItem.getDetail1())
                .setHeading(displayItem.getDetail2())
                .setPrimary(displayItem.getDetail3())
                .setSecondary(displayItem.getDetail4())
                .setTertiary(displayItem.getDetail5())
                .setBadgeText(displayItem.getDetailIndicator())
                .setTitleColor(displayItem.getTitleColor())
                .setSubtitleColor(displayItem.getSubtitleColor())
                .setFootnoteColor(displayItem.getSubtitle2Color())
                .setCaptionColor(displayItem.getSubtitle3Color())
                .setOverlineColor(displayItem.getSubtitle4Color())
                .setDetailStyle(displayItem.getDetail1Style())
                .setTaglineColor(displayItem.getTitleBottomColor())
                .setTaglineBold(displayItem.isTitleBottomExtraBoldCond())
                .setDetailColor(displayItem.getDetailColor())
                .setHeadingColor(displayItem.getDetail2Color())
                .setPrimaryColor(displayItem.getDetail3Color())
                .setSecondaryColor(displayItem.getDetail4Color())
                .setTertiaryColor(displayItem.getDetail5Color())
                .setBoldCaps(displayItem.isDetail5ExtraBoldCond())
                .setDividerVisible(displayItem.isDetailLoading())
                .setAvatarVisible(displayItem.isDetail2Loading())
                .setCompactMode(displayItem.isDetailFontSizeSameAsSubtitle())
                .setChips(displayItem.getTemporaryBadges())
                .setNegativeButtons(displayItem.getPersistentBadges())
                .setItemTag(displayItem);
        if (displayItem.getImageUrl() != null) {
            listItemView.setLeadingImageUrl(displayItem.getImageUrl());
        } else if (displayItem.getIconDrawable() != null) {
            // Drawable icons are drawn at a fixed size of 24.
            listItemView.setLeadingWbiIconSized(
                    displayItem.getIconDrawable(),
                    displayItem.getIconDrawableColor(),
                    24);
        } else {
            // Clearing with nulls matters because rows are reused; without it, an earlier item's
            // icon would stay on the row.
            listItemView.setLeadingWbiIcon(null, null);
        }
        if (displayItem.getButton1ImageUrl() != null) {
            listItemView.setPrimaryImageUrl(displayItem.getButton1ImageUrl());
        } else if (displayItem.getButton1Drawable() != null) {
            listItemView.setFirstIcon(
                    displayItem.getButton1Drawable(),
                    displayItem.getButton1DrawableColor(),
                    actionHandler);
        } else {
            listItemView.setFirstIcon(null, null, null);
        }
        if (displayItem.getButton2ImageUrl() != null) {
            listItemView.setSecondaryImageUrl(displayItem.getButton2ImageUrl());
        } else if (displayItem.getButton2Drawable() != null) {
            listItemView.setSecondIcon(
                    displayItem.getButton2Drawable(),
                    displayItem.getButton2DrawableColor(),
                    actionHandler);
        } else {
            listItemView.setSecondIcon(null, null, null);
        }
        return listItemView;
    }
}
