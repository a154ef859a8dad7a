/*
 * Adds ScannedProduct entries, lists them and reports whether any exist.
 */
package app.tracking;

import com.torlera.core.models.database.ScannedProduct;

public interface ScannedProductStore {
  boolean hasProducts();

  ScannedProduct[] getProducts();

  boolean addProduct(ScannedProduct product);
}
