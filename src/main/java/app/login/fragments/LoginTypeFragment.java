/*
 * Hosts a LoginPagerFragment as a child and lets its LoginFormView presenter decide which login
 * types it offers. setupPresenter reads the showPasswordMessage argument and passes it to
 * presenter.setRememberLogin. The presenter then calls showLoginType, showLoginError or
 * setProgress, and each of these picks a fixed pair of types. The first such call creates and adds
 * the pager; later calls update that pager in place.
 */
package app.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding6.SimpleFrameBinding;
import app.common2.BaseViewFragment;
import app.contract.LoginTypeView;

import com.torlera.core.models.presenters.LoginType;
import com.torlera.core.presenters.LoginFormView;

public class LoginTypeFragment extends BaseViewFragment implements LoginTypeView {
    boolean showPasswordMessage;
    LoginFormView presenter;

    private SimpleFrameBinding binding;

    private LoginPagerFragment pagerFragment = null;

    private void showLoginTypes(boolean rememberMe, LoginType firstLoginType, LoginType secondLoginType, LoginType lastLoginType) {
        // Updating in place keeps the existing child fragment. The setters run before refreshPages
        // so that the tabs and the selected page see the new types.
        if (pagerFragment != null) {
            pagerFragment.setFirstLoginType(firstLoginType);
            pagerFragment.setSecondLoginType(secondLoginType);
            pagerFragment.setLastLoginType(lastLoginType);

            pagerFragment.refreshPages();
        } else {
            // The new pager receives its types as builder arguments and reads them in its own
            // setupPager.
            pagerFragment = new LoginPagerFragmentBuilder()
              .firstLoginType(firstLoginType)
              .secondLoginType(secondLoginType)
              .showPasswordMessage(rememberMe)
              .lastLoginType(lastLoginType)
              .build();

            showPagerFragment(pagerFragment);
        }
    }

    private void setupPresenter() {
        LoginTypeFragmentBuilder.injectArguments(this);

        presenter.setRememberLogin(showPasswordMessage);
    }

    private void showPagerFragment(Fragment pagerFragment) {
        // replace swaps out any fragment already in the container for the pager.
        getChildFragmentManager()
          .beginTransaction()
          .replace(
            binding.container.getId(),
            pagerFragment
          )
          .commit();
    }

    @Override
    public void showLoginType(boolean showPasswordMessage, LoginType loginType) {
        // Offers a customer ID page and a user name page, and opens whichever one matches
        // loginType.
        showLoginTypes(
          showPasswordMessage,
          LoginType.CUSTOMER,
          LoginType.USER_NAME,
          loginType
        );
    }

    @Override
    public void showLoginError(boolean showPasswordMessage, LoginType loginType) {
        // Offers a mobile phone page and a customer ID page, and opens whichever one matches
        // loginType.
        showLoginTypes(
          showPasswordMessage,
          LoginType.MOBILE,
          LoginType.CUSTOMER,
          loginType
        );
    }

    @Override
    public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
    ) {
        binding = binding == null ? SimpleFrameBinding.inflate(inflater, container, false) : binding;

        return createView(binding, this::setupPresenter);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void setProgress(boolean rememberMe) {
        // Uses a null second type, so the pager shows a single customer page with no tabs and no
        // swiping.
        showLoginTypes(
          rememberMe,
          LoginType.CUSTOMER,
          null,
          LoginType.CUSTOMER
        );
    }
}
