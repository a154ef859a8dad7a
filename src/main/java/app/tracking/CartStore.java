/*
 * Holds Cart records, with add and remove reporting success, a lookup by cart id and an emptiness
 * check.
 */
package app.tracking;

import com.torlera.core.models.database.Cart;

public interface CartStore {
  boolean addCart(Cart cart);

  Cart[] getCarts();

  boolean hasCart(String cartId);

  boolean isEmpty();

  boolean removeCart(Cart cart);
}
