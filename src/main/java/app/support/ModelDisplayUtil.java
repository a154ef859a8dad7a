/*
 * Helpers for the product-detail and model screens. They find the first filter group with nothing
 * selected, test a map for any non-null value, format the translated versions text, and gather the
 * image addresses of image items.
 */
package app.support;

import com.torlera.core.models.views.BetterProductDetailDisplayItem;
import com.torlera.core.models.views.ModelDisplayItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ModelDisplayUtil {

    private ModelDisplayUtil() {
    }

    /**
     * The list position of the first filter group with no value selected, -1 when every group has
     * one. Other items are passed over but keep their positions.
     */
    public static int findFilterGroupWithoutMatch(List displayItems) {
        // Positions are indices into the whole mixed list, so the result can be used directly to
        // scroll or highlight that row.
        for (int i = 0; i < displayItems.size(); i++) {
            Object item = displayItems.get(i);
            if (item instanceof BetterProductDetailDisplayItem.FilterGroupDisplayItem
                    && !hasSelection((BetterProductDetailDisplayItem.FilterGroupDisplayItem) item)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean hasSelection(BetterProductDetailDisplayItem.FilterGroupDisplayItem group) {
        // A group with a null value list has no selection and is reported as without a match.
        if (group.getFilterValues() != null) {
            for (BetterProductDetailDisplayItem.Filter filter : group.getFilterValues()) {
                if (filter.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null or empty map, or one whose values are all null, gives false.
     */
    public static boolean hasNonNullValues(Map map) {
        if (map != null) {
            for (Object value : map.values()) {
                if (value != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * "{0} versions" in the current language, e.g. 3 gives "3 versions".
     */
    public static String getVersionsText(int count) {
        // MessageFormat formats the count with the default locale's number format, so large counts
        // may get grouping separators.
        return MessageFormat.format(LocalizedStrings.translate("productdetail_versions_count"), count);
    }

    /**
     * The image addresses of the image items (type 0), in their order.
     */
    public static List<String> getLargeImageUrls(List<ModelDisplayItem> items) {
        List<String> urls = new ArrayList<>();
        for (ModelDisplayItem item : items) {
            // Items of any other type, and image items with a null list, add nothing; duplicates
            // are kept.
            if (item.getType() == 0 && item.getImageUrls() != null) {
                urls.addAll(item.getImageUrls());
            }
        }
        return urls;
    }
}
