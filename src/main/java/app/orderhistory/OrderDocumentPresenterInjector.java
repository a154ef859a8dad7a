/*
 * Assigns an OrderHistoryOverviewView to the presenter field of an OrderHistoryFragment, with no
 * checks.
 */
package app.orderhistory;

import com.torlera.core.presenters.OrderHistoryOverviewView;

public abstract class OrderDocumentPresenterInjector {
	public static void setPresenter(OrderHistoryFragment instance, OrderHistoryOverviewView presenter) {
		instance.presenter = presenter;
	}
}
