/*
 * Assigns the DialogView presenter to an OnboardingPagerFragment's package-private field.
 */
package onboarding;

import com.torlera.core.presenters.DialogView;

public abstract class PresenterInjector {
	public static void injectPresenter(OnboardingPagerFragment target, DialogView presenter) {
		target.presenter = presenter;
	}
}
