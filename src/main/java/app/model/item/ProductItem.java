/*
 * Wraps a product code in an item, passing it to the base constructor along with fixed defaults.
 */
package app.model.item;

public final class ProductItem extends ItemBase {
    private final String code;

    public ProductItem(String code) {
        super(null, null, 0, null, code, 15, null);
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
