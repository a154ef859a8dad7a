/*
 * Builds the product-detail action button row from a similar-products identifier, a product
 * identifier and two feature flags. apply, the RxJava Function4 entry point, casts its four
 * untyped arguments and hands them to createActionButtons. Buttons are added in a fixed order, and
 * the item is tagged with view type 12.
 */
package app.productdetail;

import io.reactivex.functions.Function4;
import app.support.LocalizedStrings;

import com.torlera.core.models.views.BetterProductDetailDisplayItem;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonsMapper implements Function4 {

    @Override
    public Object apply(Object similarIdentifier, Object identifier, Object nearestBranchEnabled, Object addToOrderTemplateEnabled) {
        // The casts throw ClassCastException unless the arguments are a String, a String and two
        // Booleans, in that order; a null passes any cast.
        return createActionButtons((String) similarIdentifier,
                (String) identifier,
                (Boolean) nearestBranchEnabled,
                (Boolean) addToOrderTemplateEnabled);
    }

    public BetterProductDetailDisplayItem.ActionButtonsDisplayItem createActionButtons(
            String similarIdentifier,
            String identifier,
            Boolean isNearestBranchEnabled,
            Boolean isAddToOrderTemplateEnabled
    ) {
        BetterProductDetailDisplayItem.ActionButtonsDisplayItem item = new BetterProductDetailDisplayItem.ActionButtonsDisplayItem();
        List<BetterProductDetailDisplayItem.Button> buttons = new ArrayList<>();

        // A null similar identifier leaves the similar-products button out, and any non-null value
        // adds it.
        if (similarIdentifier != null) {
            buttons.add(new BetterProductDetailDisplayItem.Button()
                    .setTitle(LocalizedStrings.translate("productdetail_similar"))
                    .setIdentifier(similarIdentifier)
                    .setActionType(BetterProductDetailDisplayItem.Button.ButtonActionType.SIMILAR_PRODUCTS));
        }

        // Boolean.TRUE.equals treats a null flag as false instead of throwing on unboxing. The
        // nearest-branch and order-template buttons both carry identifier, not similarIdentifier.
        if (Boolean.TRUE.equals(isNearestBranchEnabled)) {
            buttons.add(new BetterProductDetailDisplayItem.Button()
                    .setTitle(LocalizedStrings.translate("product_detail_check_branch_availability"))
                    .setIdentifier(identifier)
                    .setActionType(BetterProductDetailDisplayItem.Button.ButtonActionType.NEAREST_BRANCH));
        }

        if (Boolean.TRUE.equals(isAddToOrderTemplateEnabled)) {
            buttons.add(new BetterProductDetailDisplayItem.Button()
                    .setTitle(LocalizedStrings.translate("product_detail_add_to_order_template"))
                    .setIdentifier(identifier)
                    .setActionType(BetterProductDetailDisplayItem.Button.ButtonActionType.ADD_TO_ORDER_TEMPLATE));
        }

        // Example: a null similar identifier with both flags true gives two buttons, nearest
        // branch then add to order template. With nothing set the list is empty, but the item is
        // still returned.
        item
                .setButtons(buttons)
                .setViewIdentifier(String.valueOf(12))
                .setViewType(12);

        return item;
    }
}
