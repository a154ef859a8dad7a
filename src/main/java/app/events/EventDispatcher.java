/*
 * Routes each fragment object it receives to a static argument method on that fragment's builder
 * class. handle reads the event's canonical class name and compares it, branch by branch, with the
 * name of each known fragment class. On a match it casts the event and calls injectArguments,
 * checkArguments or inject on the paired builder. An object of any other class, including a
 * subclass of a listed fragment, matches no branch and is ignored. EventBus2 creates this class by
 * reflection and forwards posted objects here, so its public no-argument constructor must stay
 * available.
 */
package app.events;

import app.branch.BranchFilterFragment;
import app.branch.BranchFilterFragmentBuilder;
import app.branch.BranchMapFragment;
import app.branch.BranchMapFragmentBuilder;
import app.dashboard.DashboardFragment;
import app.dashboard.DashboardFragmentBuilder;
import app.displaylist.DisplayListFragment;
import app.displaylist.DisplayListFragmentBuilder;
import app.fragment.items.ItemListFragment;
import app.fragment.items.ItemListFragmentBuilder;
import app.garneto.FilterFragment;
import app.garneto.FilterFragmentBuilder;
import app.garneto.GarneToFragment;
import app.garneto.GarneToFragmentBuilder;
import app.garneto.ProductResultsFragment;
import app.garneto.ProductResultsFragmentBuilder;
import app.ui.screens.ApplicationWorldFragment;
import app.ui.screens.ApplicationWorldFragmentBuilder;
import app.ui.screens.ThemeWorldFragment;
import app.ui.screens.ThemeWorldFragmentBuilder;
import app.ui.store.StoreListFragment;
import app.ui.store.StoreListFragmentBuilder;
import checkout.ui.CheckoutFragment;
import checkout.ui.CheckoutFragmentBuilder;
import checkout.ui.DeliveryFragment;
import checkout.ui.DeliveryFragmentBuilder;
import zentera.ZenteRaFragment;
import zentera.ZenteRaFragmentBuilder;
import zentera.DowelListFragment;
import zentera.DowelListFragmentBuilder;
import zentera.DowelOverviewFragment;
import zentera.DowelOverviewFragmentBuilder;
import telvanor.NoiseMeterFragment;
import telvanor.NoiseMeterFragmentBuilder;
import telvanor.ProductListFragment;
import telvanor.ProductListFragmentBuilder;
import fragments.HtmlFragment;
import fragments.HtmlFragmentArgsBuilder;
import onboarding.InfoFragment;
import onboarding.InfoFragmentBuilder;
import onboarding.OnboardingFragmentBuilder;
import onboarding.OnboardingPagerFragment;
import order.sameday.SameDayCombinationFragment;
import order.sameday.SameDayCombinationFragmentBuilder;
import ui.products.ProductGridFragment;
import ui.products.ProductGridFragmentBuilder;
import ui.recommendations.RecommendationFragmentBuilder;
import ui.recommendations.RecommendationsFragment;
import ui.webview.WebViewFragment;
import ui.webview.WebViewFragmentBuilder;
import app.productdetail2.ProductDetailFragment;
import app.productdetail2.ProductDetailFragmentBuilder;

/**
 * Holds no state, so one instance can serve every call.
 */
public final class EventDispatcher implements EventHandler {

    @Override
    public void handle(Object event) {
        // A null event throws NullPointerException here. A class with no canonical name, such as
        // an anonymous one, yields null, which equals no branch, so that event is ignored.
        final String type = event.getClass().getCanonicalName();

        // Branch order does not change the result, because each name can match at most one branch
        // and the comparison is exact.
        if (ProductResultsFragment.class.getName().equals(type)) {
            ProductResultsFragmentBuilder.injectArguments((ProductResultsFragment) event);
        } else if (DashboardFragment.class.getName().equals(type)) {
            DashboardFragmentBuilder.injectArguments((DashboardFragment) event);
        } else if (ProductGridFragment.class.getName().equals(type)) {
            // Seven branches call checkArguments instead of injectArguments: ProductGrid, GarneTo,
            // WebView, NoiseMeter, DisplayList, StoreList and ItemList. Two call inject, and the
            // other eighteen call injectArguments.
            ProductGridFragmentBuilder.checkArguments((ProductGridFragment) event);
        } else if (ProductDetailFragment.class.getName().equals(type)) {
            ProductDetailFragmentBuilder.injectArguments((ProductDetailFragment) event);
        } else if (OnboardingPagerFragment.class.getName().equals(type)) {
            // The builder name does not always follow the fragment name: OnboardingFragmentBuilder
            // serves OnboardingPagerFragment. Pairs like this one, RecommendationFragmentBuilder
            // and HtmlFragmentArgsBuilder cannot be derived from the class name.
            OnboardingFragmentBuilder.injectArguments((OnboardingPagerFragment) event);
        } else if (BranchMapFragment.class.getName().equals(type)) {
            // BranchMap and BranchFilter fragments use inject instead of injectArguments.
            BranchMapFragmentBuilder.inject((BranchMapFragment) event);
        } else if (GarneToFragment.class.getName().equals(type)) {
            GarneToFragmentBuilder.checkArguments((GarneToFragment) event);
        } else if (BranchFilterFragment.class.getName().equals(type)) {
            BranchFilterFragmentBuilder.inject((BranchFilterFragment) event);
        } else if (RecommendationsFragment.class.getName().equals(type)) {
            RecommendationFragmentBuilder.injectArguments((RecommendationsFragment) event);
        } else if (DeliveryFragment.class.getName().equals(type)) {
            DeliveryFragmentBuilder.injectArguments((DeliveryFragment) event);
        } else if (ApplicationWorldFragment.class.getName().equals(type)) {
            ApplicationWorldFragmentBuilder.injectArguments((ApplicationWorldFragment) event);
        } else if (ProductListFragment.class.getName().equals(type)) {
            // This is the imported telvanor.ProductListFragment; the app.dashboard class with the
            // same simple name is handled further down.
            ProductListFragmentBuilder.injectArguments((ProductListFragment) event);
        } else if (WebViewFragment.class.getName().equals(type)) {
            WebViewFragmentBuilder.checkArguments((WebViewFragment) event);
        } else if (DowelOverviewFragment.class.getName().equals(type)) {
            DowelOverviewFragmentBuilder.injectArguments((DowelOverviewFragment) event);
        } else if (ZenteRaFragment.class.getName().equals(type)) {
            ZenteRaFragmentBuilder.injectArguments((ZenteRaFragment) event);
        } else if (SameDayCombinationFragment.class.getName().equals(type)) {
            SameDayCombinationFragmentBuilder.injectArguments((SameDayCombinationFragment) event);
        } else if (HtmlFragment.class.getName().equals(type)) {
            HtmlFragmentArgsBuilder.injectArguments((HtmlFragment) event);
        } else if (FilterFragment.class.getName().equals(type)) {
            FilterFragmentBuilder.injectArguments((FilterFragment) event);
        } else if (ThemeWorldFragment.class.getName().equals(type)) {
            ThemeWorldFragmentBuilder.injectArguments((ThemeWorldFragment) event);
        } else if (InfoFragment.class.getName().equals(type)) {
            InfoFragmentBuilder.injectArguments((InfoFragment) event);
        } else if (DowelListFragment.class.getName().equals(type)) {
            DowelListFragmentBuilder.injectArguments((DowelListFragment) event);
        } else if (NoiseMeterFragment.class.getName().equals(type)) {
            NoiseMeterFragmentBuilder.checkArguments((NoiseMeterFragment) event);
        } else if (CheckoutFragment.class.getName().equals(type)) {
            CheckoutFragmentBuilder.injectArguments((CheckoutFragment) event);
        } else if (app.dashboard.ProductListFragment.class.getName().equals(type)) {
            app.dashboard.ProductListFragmentBuilder.injectArguments((app.dashboard.ProductListFragment) event);
        } else if (DisplayListFragment.class.getName().equals(type)) {
            DisplayListFragmentBuilder.checkArguments((DisplayListFragment) event);
        } else if (StoreListFragment.class.getName().equals(type)) {
            StoreListFragmentBuilder.checkArguments((StoreListFragment) event);
        } else if (ItemListFragment.class.getName().equals(type)) {
            ItemListFragmentBuilder.checkArguments((ItemListFragment) event);
        }
    }
}
