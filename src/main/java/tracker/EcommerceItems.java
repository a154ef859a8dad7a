/*
 * Collects ecommerce line items and serializes them as one JSON array of arrays. Each item is
 * turned into its JSON array when add is called, so setter calls made on an item after it was
 * added do not show up in toJson.
 */
package tracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

import util.PriceFormatter;

/**
 * Stores a list of items for ecommerce tracking.
 */
public class EcommerceItems {

    /**
     * Keyed by SKU, so adding a second item with the same SKU replaces the earlier entry.
     */
    private Map items = new HashMap();


    public void add(EcommerceItem item) {
        items.put(item.sku, item.toJsonArray());
    }

    public String toJson() {
        JSONArray root = new JSONArray();
        // Items come out in the HashMap's iteration order, which is not tied to the order of the
        // add calls.
        Iterator<JSONArray> i = items.values().iterator();
        while (i.hasNext()) {
            JSONArray jsonArray = null;
            jsonArray = (JSONArray) i.next();
            root.put(jsonArray);
        }
        return root.toString();
    }

    public static class EcommerceItem {
        private final String sku;
        private String name;
        private String category;
        private Integer price;
        private Integer quantity;

        public EcommerceItem(String sku) {
            this.sku = sku;
        }

        public EcommerceItem setName(String name) {
            this.name = name;
            return this;
        }

        public EcommerceItem setCategory(String category) {
            this.category = category;
            return this;
        }

        public EcommerceItem setPrice(int price) {
            this.price = price;
            return this;
        }

        public EcommerceItem setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        /**
         * Fixed positional layout [sku, category, name, price, quantity]; unset fields become "",
         * "", a formatted 0 and 1.
         */
        protected JSONArray toJsonArray() {
            JSONArray item = new JSONArray();
            item.put(sku);
            item.put(category != null ? category : "");
            item.put(name != null ? name : "");
            item.put(PriceFormatter.format(price != null ? price : 0));
            item.put(quantity != null ? quantity : 1);
            return item;
        }
    }
}
