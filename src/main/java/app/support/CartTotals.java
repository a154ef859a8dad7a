/*
 * Derives counts, flags and sums from a shopping-cart response that holds the main cart's items
 * plus one item list per supplier. Two private helpers flatten the response into main-cart items
 * and supplier items, and treat any null along the way as empty. Every public method builds on
 * those helpers, so a null or partial response never throws and gives zero, false or an empty
 * list.
 */
package app.support;

import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.ArrayList;
import java.util.List;

public final class CartTotals {
    private CartTotals() {
    }

    /**
     * Returns the response's own list when present, not a copy; the public methods only read it or
     * copy it.
     */
    private static List<GetShoppingCartResponse.Item> cartItems(GetShoppingCartResponse response) {
        if (response == null || response.getCart() == null || response.getCart().getItems() == null) {
            return new ArrayList<>();
        }
        return response.getCart().getItems();
    }

    private static List<GetShoppingCartResponse.BaseItem> supplierItems(GetShoppingCartResponse response) {
        // Supplier carts with a null item list are skipped. Supplier carts that exist but are
        // empty add nothing, so they count as no suppliers.
        List<GetShoppingCartResponse.BaseItem> items = new ArrayList<>();
        if (response != null && response.getSuppliers() != null) {
            for (GetShoppingCartResponse.SupplierCart supplier : response.getSuppliers()) {
                if (supplier.getItems() != null) {
                    items.addAll(supplier.getItems());
                }
            }
        }
        return items;
    }

    public static List<GetShoppingCartResponse.BaseItem> collectItems(GetShoppingCartResponse response) {
        // The cart list is copied first, so adding the supplier items cannot change the response's
        // own list.
        List<GetShoppingCartResponse.BaseItem> items = new ArrayList<>(cartItems(response));
        items.addAll(supplierItems(response));
        return items;
    }

    /**
     * For example, 3 cart items and 2 supplier items give 5 with suppliers and 3 without.
     */
    public static int countItems(GetShoppingCartResponse response, boolean withSuppliers) {
        int count = cartItems(response).size();
        if (withSuppliers) {
            count += supplierItems(response).size();
        }
        return count;
    }

    public static boolean hasSuppliers(GetShoppingCartResponse response) {
        // This tests supplier items, not supplier carts, so suppliers whose carts are all empty
        // give false.
        return !supplierItems(response).isEmpty();
    }

    public static boolean hasSuppliersOnly(GetShoppingCartResponse response) {
        return cartItems(response).isEmpty() && hasSuppliers(response);
    }

    public static boolean hasCartAndSuppliers(GetShoppingCartResponse response) {
        return !cartItems(response).isEmpty() && hasSuppliers(response);
    }

    public static boolean allItemsHavePrice(GetShoppingCartResponse response) {
        // An empty cart has no item to fail, so it yields true. A price of zero or below makes the
        // result false.
        for (GetShoppingCartResponse.BaseItem item : collectItems(response)) {
            if (item.getPrice() <= 0) {
                return false;
            }
        }
        return true;
    }

    public static double getTotalNetPrice(GetShoppingCartResponse response) {
        // These totals come from the cart as sent, not from the items; a missing response or cart
        // gives 0.
        return response == null || response.getCart() == null ? 0 : response.getCart().getTotalNetPrice();
    }

    public static double getTotalNetPriceWithShipping(GetShoppingCartResponse response) {
        return response == null || response.getCart() == null ? 0 : response.getCart().getTotalNetPriceWithShipping();
    }

    public static double sumItemTotals(List<GetShoppingCartResponse.BaseItem> items) {
        double sum = 0;
        for (GetShoppingCartResponse.BaseItem item : items) {
            // For example, items priced 2.5 × 4 and 10 × 1 give 20.0. An empty list gives 0.
            sum += item.getPrice() * item.getCount();
        }
        return sum;
    }
}
