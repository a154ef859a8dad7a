/*
 * Declares what a cart screen must render or toggle: loading and busy states, items and groups,
 * totals and summaries, checkout availability, an amount picker, fast entry, and delivery,
 * address, contact, reference and order details. Most parameters are plain strings, so the order
 * of arguments at each call site is the only thing tying a value to its slot.
 */
package app.contract;

import app.support.AmountSelectionListener;
import app.support.ProductDetailState;

import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.FastEntryConfig;

import java.util.List;

/**
 * Cart view with totals and line item actions.
 */
public interface CartView3 extends MessageView {

    void showLoading();

    /**
     * The list has no element type, so callers and implementers must agree on its contents
     * themselves; the two strings follow it in the order decimal, then group.
     */
    void showItems(List precision, String decimal, String group);

    void showEmptyCart();

    void showEmptyList();

    void clearCart();

    void showSummary(List items, String total, String currency);

    void showTotals(String value, String label);

    void showTermsOfService();

    void showUndo();

    void showSelection(ProductDetailState format);

    void showWarnings(List warnings);

    void hideCheckout();

    /**
     * Sits beside the separate enableCheckout and disableCheckout methods, so an implementation
     * answers both forms.
     */
    void setCheckoutEnabled(boolean enabled);

    void showPleaseWait();

    void enableCheckout();

    void disableCheckout();

    void hideContent();

    void setEditable(boolean editable);

    void setRefreshing(boolean refreshing);

    void hideLoading();

    void setBusy(boolean busy);

    void hideProgress();

    void showNote(String note);

    void showProgressMessage(String notice);

    void showTitle(String title);

    void showCartItems(List items);

    void showGroup(String title, String subtitle, List items);

    void showAmountPicker(AmountPickerDisplayItem picker, AmountSelectionListener listener);

    void hideAmountPicker();

    void hideFastEntry();

    /**
     * Five strings in a fixed order; swapping two still compiles.
     */
    void showDelivery(String note, String details, String message, String delivery, String promised);

    void showAddress(String street, String postalCode, String city, String state, String country);

    void showContact(String code, String name, String phone, String email);

    void showReference(String quotation, String reference);

    void showFastEntry(FastEntryConfig config);

    void showPair(String label, String value);

    void showCoupon(String code);

    void showError(ErrorText error);

    void showOrderInfo(String quotation, String order, String note, String reference, String customer, String state);

    void showItemDetail(String title, List details, CartDisplayItem.CartItem note, String currency);

    void showItemChanges(List changes, CartDisplayItem.CartItem note);

    /**
     * The cart item comes last, after four strings.
     */
    void showCartItem(String note, String amount, String symbol, String number, CartDisplayItem.CartItem value);

    void showPriceLine(String address, String code, String name, String phone);
}
