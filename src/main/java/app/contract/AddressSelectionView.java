/*
 * Extends MessageView, so implementers must also provide showMessage. Addresses arrive as a raw
 * List and are selected by a String.
 */
package app.contract;

import app.support.ProductDetailState;

import java.util.List;

public interface AddressSelectionView extends MessageView {
  void showAddresses(List objects);
  void selectAddress(String s);
  void showAddressForm(ProductDetailState productDetailState);
}
