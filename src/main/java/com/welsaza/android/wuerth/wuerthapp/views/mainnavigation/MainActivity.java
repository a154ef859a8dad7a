/*
 * Hosts the app's main screen: a bottom tab bar over five root fragments, which a
 * FragmentNavigator keeps at fixed positions 0 to 4 (dashboard, category, cart, branches, profile
 * picture). The presenters drive the screen through the view callbacks. These switch the navigator
 * position, rebuild the tab bar, set badges, show dialogs or sheets, and open further fragments
 * either on top of the current stack or in a separate full-screen activity. Intent extras can ask
 * for the cart tab or carry a deep link, which is resolved through Firebase Dynamic Links or
 * keyword checks in onResume. selectedTab and the badge flags hold the last wanted tab and badges,
 * so setOptions can reapply them after it rebuilds the bar.
 */
package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation;

import app.branches.BranchesFragmentBuilder;
import app.callback.FragmentNavigator;
import app.common2.BaseViewFragment;
import app.common2.BundleUtils;
import app.contract.AddressEditView;
import app.contract.GdprView;
import app.dashboard.AppExpirationView;
import app.dashboard.DashboardFragment;
import common.ConfirmationListener;
import app.login.fragments.LoginTypeFragmentBuilder;
import app.presenter.inject.LoginFragment;
import app.presenter2.WebViewFragment;
import app.presenters.binding.ScanErrorBottomSheetDialogFragment;
import app.resources3.StyleConfig;
import app.support.LocalizedStrings;
import app.ui.category.CategoryFragment;
import app.ui.category.CategoryFragmentBuilder;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import approval.detail.ApprovalDetailFragment;
import cart.CartFragment;
import checkout.ui.CheckoutFragment;
import zentera.ZenteRaFragment;
import fullscreen.FullscreenFragmentBuilder;
import onboarding.OnboardingFragmentBuilder;
import profile.picture.ProfilePictureFragmentBuilder;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.presenters.OrderHistoryDetailView2;
import com.torlera.core.presenters.ResumableView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends NavigatingActivity implements GdprView, BaseViewFragment.Host, AddressEditView {
    public static String EXTRA_DISPLAY_CART = "ARG_DISPLAY_CART";
    public static String EXTRA_DEEPLINK_URL = "ARG_DEEPLINK_URL";

    /**
     * Receives the result of every launch made through activityResultLauncher in
     * showFragmentWithoutBackStack.
     */
    private static void handleActivityResult(ActivityResult result) {
    }

    private AHBottomNavigation bottomNavigation;

    OrderHistoryDetailView2 mainPresenter;

    private FragmentNavigator fragmentNavigator;
    private GeneralWarningView warningView;

    private boolean displayCart;
    private String pendingDeepLinkUrl;

    ResumableView startupPresenter;

    private AlertDialog dialog;
    private ActivityResultLauncher activityResultLauncher;
    private ScanErrorBottomSheetDialogFragment offlineScanSheet;

    /**
     * Positions of the tabs in the bar as last built by setOptions, or -1 when that tab is hidden;
     * they differ from the fixed ids below whenever an earlier tab is hidden.
     */
    private int homeTabIndex;
    private int searchTabIndex;
    private int cartTabIndex;
    private int branchesTabIndex;
    private int accountTabIndex;

    /**
     * Fixed ids equal the positions of the root fragments added in onCreate and are the values
     * selectedTab holds; setOptions maps them to bar positions.
     */
    private final int homeTabId = 0;
    private final int searchTabId = 1;
    private final int cartTabId = 2;
    private final int branchesTabId = 3;
    private final int accountTabId = 4;

    /**
     * The translations are looked up once, when the activity instance is constructed, so a later
     * language change is not reflected in these labels.
     */
    private final AHBottomNavigationItem homeTab = new AHBottomNavigationItem(LocalizedStrings.translateOrKey("navigation_tab_home"), R.drawable.ic_home, R.color.black);
    private final AHBottomNavigationItem searchTab = new AHBottomNavigationItem(LocalizedStrings.translateOrKey("navigation_tab_search"), R.drawable.ic_search, R.color.black);
    private final AHBottomNavigationItem cartTab = new AHBottomNavigationItem(LocalizedStrings.translateOrKey("dashboard_cart"), R.drawable.ic_cart, R.color.black);
    private final AHBottomNavigationItem branchesTab = new AHBottomNavigationItem(LocalizedStrings.translateOrKey("dashboard_branches"), R.drawable.ic_actionbar_branches, R.color.black);
    private final AHBottomNavigationItem accountTab = new AHBottomNavigationItem(LocalizedStrings.translateOrKey("navigation_tab_account"), R.drawable.ic_account, R.color.black);

    /**
     * Holds a fixed tab id, not a bar position; setOptions uses it to re-highlight the right tab
     * after it rebuilds the bar.
     */
    private int selectedTab = 0;

    /**
     * Remembered badge state, so setFlags can store badges before the bar exists and setOptions
     * can reapply them after removeAllItems wipes the bar.
     */
    private boolean homeBadgeVisible = false;
    private boolean searchBadgeVisible = false;
    private boolean cartBadgeVisible = false;
    private boolean branchesBadgeVisible = false;
    private boolean accountBadgeVisible = false;

    //region lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Extras must be read before initialize so that displayCart already reflects the launching
        // intent.
        readIntentExtras(getIntent());

        warningView = findViewById(R.id.main__warning);
        // AndroidX requires registration before the activity reaches STARTED, so this has to stay
        // in onCreate.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), MainActivity::handleActivityResult);

        mainPresenter.initialize(displayCart);

        // The add order fixes each root fragment's navigator position, which the hard-coded
        // positions elsewhere (2 for cart, 4 for account, and so on) rely on.
        List<Fragment> fragments = new ArrayList<>(5);
        fragments.add(DashboardFragment.newInstance(null));
        fragments.add(new CategoryFragmentBuilder().build());
        fragments.add(CartFragment.create());
        fragments.add(new BranchesFragmentBuilder().build());
        fragments.add(new ProfilePictureFragmentBuilder().build());

        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.ll_main_container);
        fragmentNavigator.setFragments(fragments);
        fragmentNavigator.restoreState(0, savedInstanceState);

        startupPresenter.hideLoading();

        // The bar is set up last, so presenter callbacks that arrive during the steps above find
        // bottomNavigation still null; setFlags checks for that, other callbacks do not.
        initBottomNavigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached before the presenter is destroyed, so no callback reaches this
        // finishing activity during teardown.
        mainPresenter.detachView();
        mainPresenter.destroy();
    }

    public void initBottomNavigation() {
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> onTabSelected(position, wasSelected));

        // Loads the typeface from assets/fonts/ under the file name configured for normal tabs;
        // the same font is used for titles and badge text.
        Typeface font = Typeface.createFromAsset(getAssets(), String.format("fonts/%s", StyleConfig.getFontFileName("tabNormal")));
        bottomNavigation.setTitleTypeface(font);
        bottomNavigation.setNotificationTypeface(font);
        // Color.parseColor throws IllegalArgumentException if a configured color string cannot be
        // parsed.
        bottomNavigation.setAccentColor(Color.parseColor(StyleConfig.getTextColor("tabSelected")));
        bottomNavigation.setInactiveColor(Color.parseColor(StyleConfig.getTextColor("tabNormal")));
        bottomNavigation.setNotificationBackgroundColor(Color.parseColor(StyleConfig.getPrimaryColor()));
        bottomNavigation.setIndicatorBackgroundColor(Color.parseColor(StyleConfig.getPrimaryColor()));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null only if onCreate did not get as far as creating the navigator.
        if (fragmentNavigator != null) {
            fragmentNavigator.saveState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        mainPresenter.start();

        // While the confirmation dialog from showForm is on screen, the startup presenter is not
        // resumed; a null dialog means showForm has not run yet.
        if (dialog == null || !dialog.isShowing())
            startupPresenter.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The overridden setIntent already reads the extras; the second read gives the same values
        // because readIntentExtras only assigns.
        setIntent(intent);
        readIntentExtras(intent);

        // Example: a new intent with the display-cart extra true selects the cart tab; otherwise
        // the bar returns to home unless home is already selected.
        if (displayCart) {
            bottomNavigation.setCurrentItem(cartTabIndex);
        } else if (bottomNavigation.getCurrentItem() != homeTabIndex) {
            bottomNavigation.setCurrentItem(homeTabIndex);
        }

        // getDynamicLink reads getIntent(), which setIntent above has just replaced with this new
        // intent.
        if (pendingDeepLinkUrl != null)
            openDynamicLink();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras(getIntent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainPresenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pendingDeepLinkUrl is matched against the keywords scan, branches and search. A matched
        // keyword is cleared here; other URLs are cleared in handleDynamicLink.
        if ("scan".equals(pendingDeepLinkUrl))
            mainPresenter.startScan();
        else if ("branches".equals(pendingDeepLinkUrl))
            mainPresenter.openBranches();
        else if ("search".equals(pendingDeepLinkUrl))
            mainPresenter.openSearch();
        if ("scan".equals(pendingDeepLinkUrl) || "branches".equals(pendingDeepLinkUrl) || "search".equals(pendingDeepLinkUrl))
            pendingDeepLinkUrl = null;
    }

    //endregion lifecycle

    //region Navigation

    @Override
    public void onBackPressed() {
        // Checks run in order, so an in-page web history or an active search is unwound before any
        // fragment is popped.
        if (!isDestroyed() && !isFinishing()) {
            if (fragmentNavigator.getCurrentFragment() instanceof WebViewFragment && ((WebViewFragment) fragmentNavigator.getCurrentFragment()).canGoBack()) {
                ((WebViewFragment) fragmentNavigator.getCurrentFragment()).goBack();
            } else if (fragmentNavigator.getCurrentFragment() instanceof CategoryFragment && ((CategoryFragment) fragmentNavigator.getCurrentFragment()).isSearchActive()) {
                ((CategoryFragment) fragmentNavigator.getCurrentFragment()).deactivateSearch();
            } else if (fragmentNavigator.getCurrentFragment() instanceof DashboardFragment && ((DashboardFragment) fragmentNavigator.getCurrentFragment()).isSearchActivated()) {
                ((DashboardFragment) fragmentNavigator.getCurrentFragment()).clearSearchActivated();
            } else if (fragmentNavigator.getCurrentFragment() instanceof ZenteRaFragment && ((ZenteRaFragment) fragmentNavigator.getCurrentFragment()).hasBackStack()) {
                ((ZenteRaFragment) fragmentNavigator.getCurrentFragment()).initView();
            } else if (fragmentNavigator.getBackStack() != null && fragmentNavigator.getBackStack().size() > 1) {
                // More than one entry means a pushed fragment sits above the tab's root, so back
                // removes only that one.
                fragmentNavigator.popBackStack();
            } else if (fragmentNavigator.getBackStack() != null) {
                // At the root of the first bar position the activity's default back handling runs;
                // from any other tab, back first returns to navigator position 0 and the home tab,
                // cleared to its root.
                if (bottomNavigation.getCurrentItem() == 0) {
                    super.onBackPressed();
                } else {
                    fragmentNavigator.setCurrentPosition(0);
                    bottomNavigation.setCurrentItem(homeTabIndex);
                    fragmentNavigator.popToRoot();
                }
            }
        }
        // Runs after every back press, whichever branch ran, so each BaseViewFragment still
        // attached refreshes its view.
        for (Fragment frag : getSupportFragmentManager().getFragments()) {
            if (frag instanceof BaseViewFragment) {
                ((BaseViewFragment) frag).initView();
            }
        }
    }

    private boolean onTabSelected(int position, boolean wasSelected) {
        // Tapping the tab already selected only clears that tab's stack back to its root; the
        // presenter is not told.
        if (wasSelected) {
            fragmentNavigator.popToRoot();
        } else if (position == homeTabIndex) {
            mainPresenter.onHomeTabSelected();
        } else if (position == searchTabIndex) {
            mainPresenter.onSearchTabSelected();
        } else if (position == cartTabIndex) {
            mainPresenter.onCartTabSelected();
        } else if (position == branchesTabIndex) {
            mainPresenter.onBranchesTabSelected();
        } else if (position == accountTabIndex) {
            mainPresenter.onAccountTabSelected();
        } else {
            // A position matching no tab index falls back to navigator position 0.
            fragmentNavigator.setCurrentPosition(0);
        }
        // Returns true for every position, so the bar always accepts the selection.
        return true;
    }

    private void applyTabBadges(boolean showHome, boolean showSearch, boolean showCart, boolean showBranches, boolean showAccount) {
        homeBadgeVisible = showHome;
        searchBadgeVisible = showSearch;
        cartBadgeVisible = showCart;
        branchesBadgeVisible = showBranches;
        accountBadgeVisible = showAccount;
        // A hidden tab has index -1 and no bar item, so its flag is stored but not applied.
        if (homeTabIndex != -1) {
            bottomNavigation.setNotificationVisible(homeTabIndex, showHome);
        }
        if (searchTabIndex != -1) {
            bottomNavigation.setNotificationVisible(searchTabIndex, showSearch);
        }
        if (cartTabIndex != -1) {
            bottomNavigation.setNotificationVisible(cartTabIndex, showCart);
        }
        if (branchesTabIndex != -1) {
            bottomNavigation.setNotificationVisible(branchesTabIndex, showBranches);
        }
        if (accountTabIndex != -1) {
            bottomNavigation.setNotificationVisible(accountTabIndex, showAccount);
        }
    }

    /**
     * Only fields whose keys are present are overwritten. Example: an intent with the display-cart
     * extra true followed by one without it leaves displayCart true.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey(EXTRA_DEEPLINK_URL))
                    pendingDeepLinkUrl = extras.getString(EXTRA_DEEPLINK_URL);
                if (extras.containsKey(EXTRA_DISPLAY_CART))
                    displayCart = extras.getBoolean(EXTRA_DISPLAY_CART);
            }
        }
    }

    @Override
    public void openDynamicLink() {
        // The listeners are tied to this activity, so they are dropped when it stops instead of
        // calling a stopped screen.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, this::handleDynamicLink)
                .addOnFailureListener(this, Throwable::printStackTrace);
    }

    /**
     * A link resolved by Firebase wins over the stored URL; in both cases the stored URL is
     * cleared so it is not opened twice.
     */
    private void handleDynamicLink(PendingDynamicLinkData pendingDynamicLinkData) {
        if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
            showFragment(LoginFragment.newInstance(pendingDynamicLinkData.getLink().toString()));
        } else if (pendingDeepLinkUrl != null) {
            showFragment(LoginFragment.newInstance(pendingDeepLinkUrl));
        }
        pendingDeepLinkUrl = null;
    }

    //endregion Navigation

    //region GdprView

    @Override
    public void showGdprVersion(boolean hasErrorOccurred, GetGDPRCompanyVersionResponse response) {
        // Presenter answers can arrive after the activity is closing; this guard drops them.
        if (isDestroyed() || isFinishing())
            return;
        showGdprStatus(hasErrorOccurred, response);
    }

    @Override
    public void onGdprVersionReceived(GetGDPRCompanyVersionResponse response) {
        if (isDestroyed() || isFinishing())
            return;
        showGdprStatus(false, response);
    }

    @Override
    public void showLoading() {
        // Called for each answer, on the thread it comes on (a cached answer: a worker thread).
        runOnUiThread(() -> warningView.setVisibility(View.GONE));
    }

    @Override
    public void hideLoading() {
        if (isDestroyed() || isFinishing())
            return;
        // Switches the navigator to the cart root (position 2) and records it, so the next
        // setOptions highlights the cart tab; the bar itself is not moved here.
        fragmentNavigator.setCurrentPosition(2);
        selectedTab = 2;
    }

    @Override
    public void setOptions(boolean showHome, boolean showSearch, boolean showCart, boolean showBranches, boolean showAccount) {
        // Rebuilds the bar from scratch. Example: showHome false, showSearch and showCart true
        // gives searchTabIndex 0, cartTabIndex 1 and homeTabIndex -1.
        bottomNavigation.removeAllItems();

        int currentItem = 0;
        homeTabIndex = -1;
        searchTabIndex = -1;
        cartTabIndex = -1;
        branchesTabIndex = -1;
        accountTabIndex = -1;
        if (showHome) {
            bottomNavigation.addItem(homeTab);
            homeTabIndex = currentItem;
            currentItem++;
        }
        if (showSearch) {
            bottomNavigation.addItem(searchTab);
            searchTabIndex = currentItem;
            currentItem++;
        }
        if (showCart) {
            bottomNavigation.addItem(cartTab);
            cartTabIndex = currentItem;
            currentItem++;
        }
        if (showBranches) {
            bottomNavigation.addItem(branchesTab);
            branchesTabIndex = currentItem;
            currentItem++;
        }
        if (showAccount) {
            bottomNavigation.addItem(accountTab);
            accountTabIndex = currentItem;
            currentItem++;
        }

        // Maps the remembered fixed id to its new bar position; any unknown id falls back to the
        // home tab.
        switch (selectedTab) {
            case searchTabId:
                bottomNavigation.setCurrentItem(searchTabIndex, false);
                break;
            case cartTabId:
                bottomNavigation.setCurrentItem(cartTabIndex, false);
                break;
            case branchesTabId:
                bottomNavigation.setCurrentItem(branchesTabIndex, false);
                break;
            case accountTabId:
                bottomNavigation.setCurrentItem(accountTabIndex, false);
                break;
            case homeTabId:
            default:
                bottomNavigation.setCurrentItem(homeTabIndex, false);
                break;
        }

        // removeAllItems dropped the badges, so the remembered flags are applied again.
        applyTabBadges(homeBadgeVisible, searchBadgeVisible, cartBadgeVisible, branchesBadgeVisible, accountBadgeVisible);
    }

    @Override
    public void showPolicy(String versionChangedTitle, String description, String link, String linkText, String continueText) {
        // Posted to the UI thread because answers may arrive on a worker thread.
        runOnUiThread(() -> {
            warningView.bind(versionChangedTitle, description, link, linkText, continueText);
            warningView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showBody() {
        // 3 is a bar position, not a tab id; it is the branches tab only when all tabs before it
        // are shown.
        bottomNavigation.setCurrentItem(3);
    }

    @Override
    public void showDecline() {
        if (isDestroyed() || isFinishing())
            return;

        // Selects the profile picture root (position 4) and records it as the account tab.
        fragmentNavigator.setCurrentPosition(4);
        selectedTab = 4;
    }

    @Override
    public void setFlags(boolean showHome, boolean showSearch, boolean showCart, boolean showBranches, boolean showAccount) {
        // Before initBottomNavigation has run there is no bar, so the flags are only stored for
        // setOptions to apply.
        if (bottomNavigation != null) {
            applyTabBadges(showHome, showSearch, showCart, showBranches, showAccount);
        } else {
            homeBadgeVisible = showHome;
            searchBadgeVisible = showSearch;
            cartBadgeVisible = showCart;
            branchesBadgeVisible = showBranches;
            accountBadgeVisible = showAccount;
        }
    }

    @Override
    public void showIntro() {
        if (isDestroyed() || isFinishing())
            return;

        fragmentNavigator.setCurrentPosition(0);
        selectedTab = 0;
    }

    @Override
    public void showFooter() {
        bottomNavigation.setCurrentItem(1);
    }

    @Override
    public void setLoadingState(boolean showConfirmation, boolean isAction) {
        // Restarts this activity; with isAction the flags clear the current task, so the new
        // instance starts a fresh task on its own.
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        if (isAction) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    @Override
    public void showConsent() {
        // The sheet is created once and kept, so later calls never show a second one;
        // setCancelable(false) keeps the user from dismissing it.
        if (offlineScanSheet == null) {
            offlineScanSheet = ScanErrorBottomSheetDialogFragment.Companion.newInstance();
            offlineScanSheet.setCancelable(false);
            offlineScanSheet.show(getSupportFragmentManager(), "OfflineScanBottomSheetDialogFragment");
        }
    }

    @Override
    public void showSearchHint(String searchHint) {
        // An already visible dashboard gets the hint in place; otherwise a new dashboard carrying
        // the hint goes through showFragment.
        if (fragmentNavigator.getCurrentFragment() instanceof DashboardFragment) {
            ((DashboardFragment) fragmentNavigator.getCurrentFragment()).updateFirstSpiritId(searchHint);
        } else {
            showFragment(DashboardFragment.newInstance(searchHint));
        }
    }

    @Override
    public void setAccepted(boolean isVisible) {
        showFragmentWithFlags(new LoginTypeFragmentBuilder().showPasswordMessage(isVisible).build(), 0);
    }

    @Override
    public void openFullscreenFragment() {
        showFragmentWithFlags(new FullscreenFragmentBuilder().build(), 0);
    }

    @Override
    public void showForm(String description, String hint, String negativeText, String positiveText, ConfirmationListener listener) {

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(MainActivity.this);
        dialogBuilder.setView(AppExpirationView.create(MainActivity.this)
                .withPadding(30, 30, 30, 30)
                .setTitle(description)
                .setMessage(hint)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, listener));

        // Stored so onStart can see whether it is showing and showEmpty4 can dismiss it; it is not
        // cancelable, so only its buttons close it.
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showEmpty4() {
        // Requires showForm to have run first, since dialog is only assigned there.
        dialog.dismiss();
    }

    @Override
    public void showProgress(int warningCount) {
        // Zero clears the badge text; example: 5 shows "5" on bar position 2.
        final String warnings = warningCount == 0 ? "" : Integer.toString(warningCount);
        bottomNavigation.setNotification(warnings, 2);
    }

    @Override
    public void showError(String pickerPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pickerPath));
        startActivity(intent);
    }

    @Override
    public void showLinks(String message, String resendPath, String actionText) {
        // The single button confirms through the presenter, and autoDismiss closes the dialog
        // afterwards.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title(message)
                .content(resendPath)
                .positiveText(actionText)
                .onPositive(this::onDialogAction)
                .cancelable(false)
                .autoDismiss(true)
                .build()
                .show();
    }

    @Override
    public void showStep(int warningCount) {
        final String warnings = warningCount == 0 ? "" : Integer.toString(warningCount);
        // Unlike showProgress, the badge goes on the account tab's current bar position, which is
        // -1 when that tab is hidden.
        bottomNavigation.setNotification(warnings, accountTabIndex);
    }

    @Override
    public void showPair(String path, String scannerTitle) {
        showFragmentWithFlags(ApprovalDetailFragment.newInstance(path, scannerTitle), 0);
    }

    @Override
    public void setChecks(boolean isLoadingVisible, boolean isMessageVisible) {
        if (isDestroyed() || isFinishing())
            return;

        // Selects the category root (position 1) even when neither flag is set.
        fragmentNavigator.setCurrentPosition(1);
        selectedTab = 1;

        if (!isLoadingVisible && !isMessageVisible)
            return;

        // Popping to the root leaves the category root as the current fragment, which the cast
        // below expects.
        fragmentNavigator.popToRoot();

        CategoryFragment fragment = (CategoryFragment) fragmentNavigator.getCurrentFragment();
        if (fragment == null)
            return;

        // An empty state is shown when the message flag is set; otherwise only the loading flag
        // was set, and showTitleAndText is called with no title or text.
        if (isMessageVisible)
            fragment.showEmpty();
        else
            showTitleAndText(null, null);
    }

    @Override
    public void showHeader() {
        if (isDestroyed() || isFinishing())
            return;

        fragmentNavigator.setCurrentPosition(3);
        selectedTab = 3;
    }

    @Override
    public void showOnboarding(String bottomSheetResId) {
        showFragmentWithFlags(new OnboardingFragmentBuilder().onboardingResource(bottomSheetResId).build(), 0);
    }

    private void onDialogAction(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        mainPresenter.confirm();
    }

    public void addFragment(Fragment fragment) {
        if (isDestroyed() || isFinishing())
            return;
        fragmentNavigator.addFragment(fragment);
    }

    //endregion GdprView

    //region MainView
    @Override
    protected void showFragmentWithFlags(BaseViewFragment fragment, int flags) {
        // A checkout also moves the navigator and the bar to position 2 and records it, so the
        // cart tab is selected behind the new screen.
        if (fragment instanceof CheckoutFragment) {
            fragmentNavigator.setCurrentPosition(2);
            bottomNavigation.setCurrentItem(2);
            selectedTab = 2;
        }
        // Every fragment passed here opens in a separate activity built by createFullscreenIntent
        // rather than in this activity's navigator.
        startActivity(createFullscreenIntent(fragment, flags));
    }

    @Override
    protected void showFragmentWithoutBackStack(BaseViewFragment fragment) {
        Intent intent = createFullscreenIntent(fragment, 0);
        // Goes through the launcher, so the result reaches handleActivityResult.
        activityResultLauncher.launch(intent);
    }

    @Override
    protected void showFragment(BaseViewFragment fragment) {
        // Looks for a fragment of the same class with equal arguments. On a match, that position
        // is selected, its entry is removed through removeFragmentAt, the bar moves to the same
        // index and nothing new is added.
        for (int i = 0; i < fragmentNavigator.getFragments().size(); i++) {
            Fragment current = fragmentNavigator.getFragments().get(i);
            if (current.getClass() == fragment.getClass() && BundleUtils.areEqual(fragment.getArguments(), current.getArguments())) {
                fragmentNavigator.setCurrentPosition(i);
                fragmentNavigator.removeFragmentAt(i);
                bottomNavigation.setCurrentItem(i);
                selectedTab = i;
                return;
            }
        }

        // With no match the fragment is pushed on top of the current stack. Example: a
        // LoginFragment for a deep link never matches the five root fragments, so it is added.
        fragmentNavigator.addFragment(fragment);
    }

    @Override
    protected void showFragmentWithSharedElement(BaseViewFragment permissionFragmentBuilder, View view) {
        fragmentNavigator.addFragment(permissionFragmentBuilder);
    }

    @Override
    protected void showDialogFragment(BaseViewFragment fragment) {
        // The current top fragment is popped first, so the new fragment takes its place instead of
        // stacking above it.
        fragmentNavigator.popBackStack();
        fragmentNavigator.addFragment(fragment);
    }

    //endregion MainView
}
