/*
 * Holds two in-memory lists for the cart screen: error items and validation items. Error items are
 * only appended or cleared together. Validation items are keyed by reference id, so adding one
 * with an id already present replaces the old entry rather than duplicating it. Both getters hand
 * out copies, so callers can never change the stored lists.
 */
package app.support;

import com.torlera.core.models.views.CartDisplayItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The error and validation items the cart screen shows above its items, kept between loads.
 * Validation items are told apart by their reference id (an item identifier or "COUPON").
 */
public class CartItemStore {
    private final List<CartDisplayItem.ErrorItem> items = new ArrayList<>();
    private final List<CartDisplayItem.CartValidationItem> validationItems = new ArrayList<>();

    public List<CartDisplayItem.ErrorItem> getItems() {
        // A copy is returned, so adding or removing on the result leaves the store unchanged.
        return new ArrayList<>(items);
    }

    public void addItems(Collection<CartDisplayItem.ErrorItem> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    public List<CartDisplayItem.CartValidationItem> getValidationItems() {
        return new ArrayList<>(validationItems);
    }

    /**
     * An item with the same reference id is replaced in place; otherwise the item is appended.
     */
    public void addOrReplaceValidationItem(CartDisplayItem.CartValidationItem item) {
        // A linear scan keeps the first match's position. A replaced item therefore stays where
        // the old one was in the display order instead of moving to the end.
        for (int i = 0; i < validationItems.size(); i++) {
            if (sameReference(validationItems.get(i), item.getReferenceId())) {
                validationItems.set(i, item);
                return;
            }
        }
        validationItems.add(item);
    }

    public void removeValidationItem(String referenceId) {
        // This removes every entry with the id, not just the first; a null id removes the entries
        // whose id is null.
        validationItems.removeIf(item -> sameReference(item, referenceId));
    }

    public void removeValidationItems(Collection<String> referenceIds) {
        // Matching uses the given collection's contains, so the ids are compared as that
        // collection compares them.
        validationItems.removeIf(item -> referenceIds.contains(item.getReferenceId()));
    }

    public void clearValidationItems() {
        validationItems.clear();
    }

    private static boolean sameReference(CartDisplayItem.CartValidationItem item, String referenceId) {
        // Null-safe comparison: a null id matches only items whose own id is null, and it never
        // throws.
        return referenceId == null ? item.getReferenceId() == null : referenceId.equals(item.getReferenceId());
    }
}
