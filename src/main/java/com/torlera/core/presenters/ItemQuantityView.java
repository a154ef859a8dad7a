/*
 * Presenter contract for quantity changes: increment, decrement, set a value and show a message.
 */
package com.torlera.core.presenters;

public interface ItemQuantityView extends BaseView {

    void onIncrement(final int quantity);

    void onDecrement(final int quantity);

    void showMessage(String message);

    void setQuantity(int quantity);
}
