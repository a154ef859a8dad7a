/*
 * Assigns the presenter field of an OrderDocumentFragment directly, with no null check.
 */
package app.orderhistory;

import com.torlera.core.presenters.InputFieldsView;

public abstract class OrderDocumentFragmentInjector {
	public static void setPresenter(OrderDocumentFragment instance, InputFieldsView presenter) {
		instance.presenter = presenter;
	}
}
