/*
 * Hosts one fragment full screen, taking its class and arguments from intent extras that are read
 * in onCreate and again in setIntent. Navigation requests inherited from NavigatingActivity either
 * swap fragments inside content_frame with a back stack entry, or start another screen through
 * createFullscreenIntent. The variant without a back stack launches that screen for a result, so
 * result code 101 also closes this one. setLoadingState starts MainActivity, can forward the
 * stored deep link and can clear the task.
 */
package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation;

import app.ui.screens.ThemeWorldFragmentBuilder;

import approval.detail.ApprovalDetailFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.presenter.inject.LoginFragment;

import checkout.ui.DeliveryFragment;

import app.dashboard.DashboardFragment;

import app.common2.BaseViewFragment;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.torlera.core.models.views.ApplicationWorldDisplayItem;
import com.torlera.core.presenters.HomeView;

import java.util.List;

public class FullscreenActivity extends NavigatingActivity {
    /**
     * The deep link key is also put on the MainActivity intent in createMainIntent.
     */
    public static String EXTRA_FRAGMENT_CLASS = "ARG_FRAGMENT_CLASS";
    public static String EXTRA_FRAGMENT_ARGS = "ARG_FRAGMENT_ARGS";
    public static String EXTRA_DEEPLINK_URL = "ARG_DEEPLINK_URL";

    private ActivityResultLauncher<Intent> resultLauncher;

    Class fragmentClass;
    Bundle fragmentArgs;
    String deepLinkUrl;
    HomeView presenter;
    private Fragment currentFragment;

    /**
     * A missing key leaves its field as it was, so a later setIntent without that key keeps the
     * earlier value.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                if (extras.containsKey(EXTRA_FRAGMENT_CLASS)) {
                    fragmentClass = (Class) extras.getSerializable(EXTRA_FRAGMENT_CLASS);
                }

                if (extras.containsKey(EXTRA_FRAGMENT_ARGS)) {
                    fragmentArgs = extras.getBundle(EXTRA_FRAGMENT_ARGS);
                }

                if (extras.containsKey(EXTRA_DEEPLINK_URL)) {
                    deepLinkUrl = extras.getString(EXTRA_DEEPLINK_URL);
                }
            }
        }
    }

    /**
     * The deep link is added only when it is not null; NEW_TASK with CLEAR_TASK discards the
     * current task so MainActivity becomes its new root. Example: setLoadingState(true, false)
     * forwards deepLinkUrl and leaves the task as it is.
     */
    private Intent createMainIntent(String deepLinkUrl, boolean activityIsNew) {
        Intent intent = new Intent(this, MainActivity.class);
        if (deepLinkUrl != null) {
            intent.putExtra(EXTRA_DEEPLINK_URL, deepLinkUrl);
        }
        if (activityIsNew) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == 101) {
            finish();
        }
    }

    @Override
    public void setLoadingState(boolean force, boolean restart) {
        startActivity(createMainIntent(force ? deepLinkUrl : null, restart));
    }

    @Override
    public void showSearchHint(String text) {
        showFragmentWithFlags(DashboardFragment.newInstance(text), 0);
    }

    @Override
    protected void showFragmentWithFlags(BaseViewFragment fragment, int flags) {
        Intent intent = createFullscreenIntent(fragment, flags);
        startActivity(intent);
    }

    /**
     * Goes through resultLauncher rather than startActivity so the result reaches
     * handleActivityResult.
     */
    @Override
    protected void showFragmentWithoutBackStack(BaseViewFragment fragment) {
        Intent intent = createFullscreenIntent(fragment, 0);
        resultLauncher.launch(intent);
    }

    @Override
    public void showItems(List items) {
        super.showItems(items);
    }

    /**
     * Each call adds a back stack entry, so back returns to the replaced fragment.
     */
    @Override
    protected void showFragment(BaseViewFragment fragment) {
        getSupportFragmentManager()
                .beginTransaction().setReorderingAllowed(true)
                .replace(R.id.content_frame, fragment, null)
                .addToBackStack(FullscreenActivity.class.getName())
                .commit();
    }

    @Override
    protected void showFragmentWithSharedElement(BaseViewFragment fragment, View element) {
        showFragment(fragment);
    }

    @Override
    protected void showDialogFragment(BaseViewFragment fragment) {
        // Drops the top back stack entry first so the new fragment takes its place instead of
        // stacking on it; if the back stack is empty, nothing is popped.
        getSupportFragmentManager().popBackStack();
        showFragment(fragment);
    }

    @Override
    public void showPair(String emailToken, String password) {
        showFragmentWithFlags(ApprovalDetailFragment.newInstance(emailToken, password), 0);
    }

    @Override
    public void openAppWorld(ApplicationWorldDisplayItem item, View clickedView) {
        showFragmentWithFlags(new ThemeWorldFragmentBuilder()
                .setApplicationWorldDisplayItem(item)
                .build(), 0);
    }

    @Override
    public void onBackPressed() {
        // initView runs on every BaseViewFragment on each back press, even when back is then
        // blocked.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fr : fragments) {
            if (fr instanceof BaseViewFragment) {
                ((BaseViewFragment) fr).initView();
            }
        }

        // Only go back when the first fragment is not a DeliveryFragment.
        if (fragments.size() == 0 || !(fragments.get(0) instanceof DeliveryFragment)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        readIntentExtras();

        // Registered in onCreate because the Activity Result API needs registration before the
        // activity starts.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    handleActivityResult(result);
                });

        // Only on a fresh start; after recreation, the fragment manager restores the previous
        // fragment. EXTRA_FRAGMENT_CLASS is then required, and newInstance needs the class to have
        // an accessible no-argument constructor.
        if (savedInstanceState == null) {
            currentFragment = null;
            try {
                currentFragment = (Fragment) fragmentClass.newInstance();
                currentFragment.setArguments(fragmentArgs);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment).commit();
        }

        // Checked on every creation, so a matching deep link adds a LoginFragment in place of the
        // restored or new fragment.
        if (deepLinkUrl != null && deepLinkUrl.startsWith("wuerthspecificapp")) {
            showDialogFragment(LoginFragment.newInstance(deepLinkUrl));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads the extras so the fields follow the newest intent; the fragment setup in
        // onCreate does not run again here.
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
