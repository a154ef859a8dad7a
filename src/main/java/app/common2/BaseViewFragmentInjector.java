package app.common2;

import dagger.android.DispatchingAndroidInjector;

public abstract class BaseViewFragmentInjector {
	/**
	 * Sets the presenter field directly. No null check.
	 */
	public static void setPresenter(BaseViewFragment instance, DispatchingAndroidInjector<Object> presenter54) {
		instance.presenter54 = presenter54;
	}
}
