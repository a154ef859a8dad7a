/*
 * Holds two shopping-cart responses, a local one and a remote one, side by side as one value.
 * Equality and hashing depend on which slot each cart is in.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.services.GetShoppingCartResponse;

public class CartMerge {
    /**
     * Either cart may be null. equals, hashCode and toString all accept null.
     */
    private GetShoppingCartResponse localCart;
    private GetShoppingCartResponse remoteCart;
  
    public CartMerge(GetShoppingCartResponse localCart, GetShoppingCartResponse remoteCart) {
      this.localCart = localCart;
      this.remoteCart = remoteCart;
    }
  
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
  
      CartMerge cartMerge = (CartMerge) o;
  
      // Compares local with local and remote with remote, using GetShoppingCartResponse's equals.
      // Swapping two different carts therefore gives an unequal object.
      if (localCart != null ? !localCart.equals(cartMerge.localCart) : cartMerge.localCart != null)
        return false;
      return remoteCart != null ? remoteCart.equals(cartMerge.remoteCart) : cartMerge.remoteCart == null;
  
    }
  
    public GetShoppingCartResponse getLocalCart() {
      return localCart;
    }
  
    public GetShoppingCartResponse getRemoteCart() {
      return remoteCart;
    }
  
    @Override
    public int hashCode() {
      int result = localCart != null ? localCart.hashCode() : 0;
      // The 31 multiplier makes the hash depend on slot order. With local hash 1 and remote hash 2
      // the result is 31·1 + 2 = 33, while swapping them gives 31·2 + 1 = 63.
      result = 31 * result + (remoteCart != null ? remoteCart.hashCode() : 0);
      return result;
    }
  
    /**
     * Both carts feed hashCode, so replacing either one while the object is in a hash-based
     * collection strands it under its old hash.
     */
    public void setLocalCart(GetShoppingCartResponse localCart) {
      this.localCart = localCart;
    }
  
    public void setRemoteCart(GetShoppingCartResponse remoteCart) {
      this.remoteCart = remoteCart;
    }
  
    @Override
    public String toString() {
      return "CartMerge{" +
              "localCart=" + localCart +
              ", remoteCart=" + remoteCart +
              '}';
    }
  }
