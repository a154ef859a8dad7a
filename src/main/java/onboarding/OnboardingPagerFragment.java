/*
 * Hosts the onboarding pager and acts as the view for a DialogView presenter that
 * PresenterInjector assigns. onAttach takes the host activity as MainView, onCreateView inflates
 * the binding and hands setupViews to createView, and setupViews reads the arguments, labels the
 * help button and asks the presenter to load scenes. The interface methods toggle the tabs and
 * button, open sheets through the host, and install the pages given to showSubscriptions;
 * openSubscription builds an InfoFragment per page, and page selection is reported back to the
 * presenter.
 */
package onboarding;

import app.support.LocalizedStrings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlera.core.presenters.DialogView;

import app.contract.SubscriptionView;
import app.contract.PresentableView;

import java.util.List;

import app.ui.binding6.OnboardingPagerBinding;

import app.common2.BaseViewFragment;

import app.ui.MainView;

public class OnboardingPagerFragment extends BaseViewFragment implements SubscriptionView {
	String onboardingResource;

	DialogView presenter;

	private MainView navigationHelper;
	private OnboardingPagerBinding binding;

	private void onHelpClicked(View view) {
		presenter.dismiss();
	}

	private void setupViews() {

		// Must run before loadScenes below, which reads onboardingResource. It throws if the
		// fragment was created without arguments.
		OnboardingFragmentBuilder.injectArguments(this);

		binding.button.setText(LocalizedStrings.translateOrKey("scan_problem_info_button"));
		binding.button.setOnClickListener(this::onHelpClicked);

		presenter.loadScenes(onboardingResource);
	}

	@Override
	public void showEmpty() {
		binding.tabs.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoading() {
		binding.button.setVisibility(View.GONE);
	}

	@Override
	public void finish() {
		requireActivity().finish();
	}

	@Override
	public void showRetry() {
		binding.tabs.setVisibility(View.GONE);
	}

	@Override
	public PresentableView openPicker(boolean showNavigation) {
		return navigationHelper.buildSheet(showNavigation);
	}

	@Override
	public void hideLoading() {
		binding.button.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails at attach time when the host does not implement MainView, since openPicker depends
		// on navigationHelper.
		if (context instanceof MainView) {
			navigationHelper = (MainView) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement NavigationHelper");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps a previous binding so a second onCreateView does not inflate again.
		binding = binding == null ? OnboardingPagerBinding.inflate(inflater, container, false) : binding;
		return createView(binding, this::setupViews);
	}

	@Override
	public void showSubscriptions(List fragments) {
		// Pages come from the list passed in; the adapter uses the child fragment manager, so the
		// pages are children of this fragment.
		binding.pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return (Fragment) fragments.get(position);
			}
		});

		binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(final int position) {
				// Selecting the last page calls onLastPageSelected; any other page calls onOtherPageSelected.
				if (position == fragments.size() - 1) {
					presenter.onLastPageSelected();
				} else {
					presenter.onOtherPageSelected();
				}
			}

			@Override
			public void onPageScrollStateChanged(final int state) {
			}
		});

		// Runs after the adapter is set so the tabs are built from the pager's current pages.
		binding.tabs.setupWithViewPager(binding.pager);
	}

	@Override
	public PresentableView openSubscription(String title, String image, String text) {
		// Null arguments are not stored, so the matching field of the new fragment stays unset.
		return new InfoFragmentBuilder()
				.title(title)
				.image(image)
				.text(text)
				.build();
	}
}
