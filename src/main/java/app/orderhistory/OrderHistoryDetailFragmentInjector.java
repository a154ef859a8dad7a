/*
 * Assigns the presenter field of an OrderHistoryDetailFragment directly, with no null check.
 */
package app.orderhistory;

import com.torlera.core.presenters.OrderHistoryDetailPresenter;

public abstract class OrderHistoryDetailFragmentInjector {
	public static void setPresenter(OrderHistoryDetailFragment instance, OrderHistoryDetailPresenter presenter) {
		instance.presenter = presenter;
	}
}
