/*
 * Carries the onboardingResource string to an OnboardingPagerFragment through its arguments
 * Bundle. build attaches the Bundle, and injectArguments, which throws when no arguments are set,
 * copies the value back only when the key is present.
 */
package onboarding;

import android.os.Bundle;

public final class OnboardingFragmentBuilder {
	private final Bundle args = new Bundle();

	public OnboardingPagerFragment build() {
		OnboardingPagerFragment fragment = new OnboardingPagerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static final void injectArguments(OnboardingPagerFragment fragment) {
		Bundle args = fragment.getArguments();
		if (args == null) {
			throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
		}
		if (args.containsKey("onboardingResource")) {
			fragment.onboardingResource = args.getString("onboardingResource");
		}
	}

	public OnboardingFragmentBuilder onboardingResource(String onboardingResource) {
		// A null value leaves the key out, so the fragment field keeps its default.
		if (onboardingResource != null) this.args.putString("onboardingResource", onboardingResource);
		return this;
	}
}
