/*
 * Holds FendeMexCartItem entries, with add and remove reporting success, lookup and membership
 * checks by item id, listing and an emptiness check.
 */
package app.tracking;

import com.torlera.core.models.database.FendeMexCartItem;

import java.util.List;

public interface FendeMexCartStore {
  boolean addItem(FendeMexCartItem item);

  boolean containsItem(String itemId);

  FendeMexCartItem findItem(String itemId);

  List getItems();

  boolean isEmpty();

  boolean removeItem(FendeMexCartItem item);
}
