package app.common2;

import dagger.android.DispatchingAndroidInjector;

public abstract class BaseViewFragmentInjector {
	/**
	 * Sets the androidInjector field directly. No null check.
	 */
	public static void setAndroidInjector(BaseViewFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
		instance.androidInjector = androidInjector;
	}
}
