/*
 * Static helpers that turn presenter results into what the detail screen shows: error texts picked
 * by exception type, a favorite icon name, a filter list merge and an image URL list. The message
 * helpers test exception types in a fixed order and fall back to a generic translated text. The
 * list helpers take raw Lists and build new ones, leaving their inputs unchanged.
 */
package support;

import app.exception.CodedException;
import app.exception.EmptySubscriptionsException;
import app.exception.ProductNotFoundException;
import app.support.LocalizedStrings;

import com.torlera.core.models.views.BetterProductDetailDisplayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts, icons and lists the product detail screen shows for a presenter result.
 */
public final class DetailMapper {

    private DetailMapper() {
    }

    /**
     * The message for a failed add to cart: a missing product, a model product that is not
     * available, or any other failure.
     */
    public static String errorMessage(Throwable error) {
        // Checked first, so an error matching both types gets the not-found text.
        if (error instanceof ProductNotFoundException) {
            return LocalizedStrings.translate("STR_WuerthProduct_Not_Found_Text");
        }
        if (error instanceof CodedException) {
            return LocalizedStrings.translate("model_detail_error_product_not_available");
        }
        // null and any unmatched type end up here, since instanceof is false for null.
        return LocalizedStrings.translate("wuerthapp_error_unknown");
    }

    /**
     * An empty subscription list has its own message; every other failure the generic one.
     */
    public static String subscriptionsErrorMessage(Throwable error) {
        if (error instanceof EmptySubscriptionsException) {
            return LocalizedStrings.translate("subscriptions_empty_error_message");
        }
        return LocalizedStrings.translate("subscription_unknown_error_message");
    }

    /**
     * The favorite button's icon: a solid heart for a favorite, an outline heart otherwise.
     */
    public static String favoriteText(boolean favorite) {
        // Returns icon name keys, not translated text.
        return favorite ? "wuerth_favourite_solid" : "interface_heart";
    }

    /**
     * The current items with their filter groups replaced by the new ones, which take the place of
     * the first old group, or go at the end when there was none.
     */
    public static List mergeFilterGroups(List newGroups, List currentItems) {
        List merged = new ArrayList();
        // Makes sure the new groups go in only once, even when the old list has several groups:
        // [A, G1, B, G2] with new [N1, N2] gives [A, N1, N2, B].
        boolean placed = false;
        for (Object item : currentItems) {
            if (item instanceof BetterProductDetailDisplayItem.FilterGroupDisplayItem) {
                if (!placed) {
                    merged.addAll(newGroups);
                    placed = true;
                }
            } else {
                merged.add(item);
            }
        }
        // With no old group, [A, B] and new [N] give [A, B, N]; an empty new list only removes the
        // old groups.
        if (!placed) {
            merged.addAll(newGroups);
        }
        return merged;
    }

    /**
     * The image URLs of the media assets, videos left out.
     */
    public static List imagesOf(List mediaAssets) {
        List images = new ArrayList();
        for (Object item : mediaAssets) {
            // Every element must be a MediaAsset, or the cast throws ClassCastException.
            BetterProductDetailDisplayItem.MediaAsset asset = (BetterProductDetailDisplayItem.MediaAsset) item;
            // Only IMAGE assets are kept, in input order, and each adds its image URL.
            if (asset.getMediaType() == BetterProductDetailDisplayItem.MediaAsset.MediaType.IMAGE) {
                images.add(asset.getImageUrl());
            }
        }
        return images;
    }
}
