/*
 * Shows one or two login pages in a ViewPager2 with tabs, one LoginFragment per configured login
 * type. The types and showPasswordMessage come from arguments read in setupPager. Afterwards a
 * parent can change the types through the setters, which notify the single cached adapter about
 * inserted, removed or changed pages. refreshPages must run after the setters to update tab
 * visibility, labels, swiping and the selected page.
 */
package app.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.common2.BaseViewFragment;
import app.support.LocalizedStrings;
import app.ui.binding3.TabbedScreenBinding;

import com.welsaza.android.wuerth.wuerthapp.views.login.LoginFragment;
import com.torlera.core.models.presenters.LoginType;

import java.util.ArrayList;
import java.util.List;

public class LoginPagerFragment extends BaseViewFragment {
    LoginType lastLoginType;
    LoginType firstLoginType;
    LoginType secondLoginType;
    boolean showPasswordMessage;

    private TabbedScreenBinding binding;

    private FragmentStateAdapter pagerAdapter = null;

    /**
     * CUSTOMER and MOBILE each get their own label; every other type, including null, falls back
     * to the user-name label.
     */
    private String getLoginLabel(LoginType loginType) {
        if (loginType == LoginType.CUSTOMER) {
            return LocalizedStrings.translateOrKey("login_customer_id");
        } else if (loginType == LoginType.MOBILE) {
            return LocalizedStrings.translateOrKey("login_mobile_phone_number");
        }
        return LocalizedStrings.translateOrKey("login_user_name");
    }

    private FragmentStateAdapter createPagerAdapter() {
        // The adapter is cached so that the setters and setupPager notify the same adapter the
        // pager holds; a fresh one would not be attached to the pager.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentStateAdapter(this) {
                @Override
                public Fragment createFragment(int position) {
                    // Position 0 shows firstLoginType and position 1 shows secondLoginType, each
                    // with the same showPasswordMessage flag.
                    if (position == 0) {
                        return LoginFragment.newInstance(showPasswordMessage, firstLoginType);
                    }
                    return LoginFragment.newInstance(showPasswordMessage, secondLoginType);
                }

                @Override
                public int getItemCount() {
                    // Two pages appear only when both types are set, for example CUSTOMER and
                    // USER_NAME; otherwise there is one.
                    return firstLoginType != null && secondLoginType != null ? 2 : 1;
                }
            };
        }
        return pagerAdapter;
    }

    private void setupPager() {
        LoginPagerFragmentBuilder.injectArguments(this);

        binding.viewPager.setAdapter(createPagerAdapter());

        refreshPages();
    }

    private void selectInitialPage() {
        // Selects page 1 when the last used type equals the second type, for example last
        // USER_NAME with pages CUSTOMER and USER_NAME; otherwise page 0.
        if (lastLoginType == secondLoginType) {
            binding.viewPager.setCurrentItem(1);
        } else {
            binding.viewPager.setCurrentItem(0);
        }
    }

    public void refreshPages() {
        binding.tabLayout.setVisibility(firstLoginType != null && secondLoginType != null ? View.VISIBLE : View.GONE);

        // Two labels are built even when only one page exists, so a null second type yields the
        // user-name label.
        List<String> tabLabels = new ArrayList<>();
        tabLabels.add(getLoginLabel(firstLoginType));
        tabLabels.add(getLoginLabel(secondLoginType));

        binding.tabLayout.setupWithViewPager2(
          binding.viewPager,
          tabLabels
        );

        // Swiping between pages is enabled only when a second type exists.
        binding.viewPager.setUserInputEnabled(secondLoginType != null);

        selectInitialPage();
    }

    public void setFirstLoginType(LoginType firstLoginType) {
        this.firstLoginType = firstLoginType;

        // getItemCount never drops below one, so a change to the first type is always a rebind of
        // page 0.
        createPagerAdapter().notifyItemChanged(0);
    }

    public void setLastLoginType(LoginType lastLoginType) {
        this.lastLoginType = lastLoginType;
    }

    public void setSecondLoginType(LoginType secondLoginType) {
        // the second page goes away when its login type is cleared
        boolean pageDeleted = this.secondLoginType != null && secondLoginType == null;
        // A page is inserted only when the first type is also set, matching getItemCount. For
        // example, going from null to USER_NAME with CUSTOMER first inserts position 1, and every
        // other transition rebinds position 1.
        boolean pageAdded = this.secondLoginType == null && secondLoginType != null && firstLoginType != null;
        // The old value has to be compared before this assignment, because the notify choice
        // depends on it.
        this.secondLoginType = secondLoginType;
        if (pageDeleted) {
            createPagerAdapter().notifyItemRemoved(1);
        } else if (pageAdded) {
            createPagerAdapter().notifyItemInserted(1);
        } else {
            createPagerAdapter().notifyItemChanged(1);
        }
    }

    @Override
    public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
    ) {
        // Reuses the binding when the view is created again.
        binding = binding == null ? TabbedScreenBinding.inflate(inflater, container, false) : binding;

        return createView(binding, this::setupPager);
    }
}
