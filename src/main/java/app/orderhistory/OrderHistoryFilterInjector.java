package app.orderhistory;

import com.torlera.core.presenters.OrderHistoryFilterPresenter;

public abstract class OrderHistoryFilterInjector {
    /**
     * Sets the presenter field directly. Call this before the fragment's view is created.
     */
    public static void injectPresenter(OrderHistoryFilterFragment fragment, OrderHistoryFilterPresenter presenter) {
        fragment.presenter = presenter;
    }
}
