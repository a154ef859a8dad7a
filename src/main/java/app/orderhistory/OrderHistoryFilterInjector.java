/*
 * Gives an OrderHistoryFilterFragment its presenter by writing the fragment's package-private
 * presenter field directly.
 */
package app.orderhistory;


public abstract class OrderHistoryFilterInjector {
    public static void injectPresenter(OrderHistoryFilterFragment fragment, com.torlera.core.presenters.OrderHistoryView presenter) {
        fragment.presenter = presenter;
    }
}
