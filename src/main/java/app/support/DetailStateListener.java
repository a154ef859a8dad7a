/*
 * Receives the product detail state whenever ProductDetailController notifies a change.
 */
package app.support;

public interface DetailStateListener {
    void onStateChanged(ProductDetailState productDetailState);
}
