package app.common2;

import y7.a_2;

public abstract class BaseViewFragmentInjector {
	/**
	 * Sets the presenter field directly. No null check.
	 */
	public static void setPresenter(BaseViewFragment instance, a_2 presenter54) {
		instance.presenter54 = presenter54;
	}
}
