/*
 * Robolectric tests drive the app's settings screens through AppStart and check what they switch
 * or load: the privacy tools toggling Adjust tracking and Countly events, recommendations that
 * depend on consent, the bottom tabs' texts, the WebView's URLs for the terms, a home PDF and
 * tapped links, and the chosen language. openSetting clicks a settings row by its identifier and
 * hands back whichever activity then shows it. privacyTools builds on openSetting, and
 * switchCampaignMeasurement works on the screen that privacyTools returns. Within one test,
 * AppStart.start may run twice and the test expects choices such as language or consent to hold
 * across both runs. AppStart.reset runs only after each test.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.DashboardFragment;
import app.productdetail2.ProductDetailFragment;
import app.support.LocalizedStrings;
import app.support.ProductDetailState;
import app.support.RecentInputTracker;

import com.adjust.sdk.Adjust;
import com.torlera.core.models.views.SettingsDisplayItem;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ly.count.android.sdk.Countly;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The settings' pages against the stand-in server's config and privacy tools. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Runs once per test rather than around each AppStart.start, so state a test sets before
     * restarting the app is still there after the restart.
     */
    @After
    public void endSession() {
        AppStart.reset();
    }

    /** Taps the settings row with the identifier and returns the screen it opens. */
    private static FragmentActivity openSetting(MainActivity main, int identifier) {
        // AppStart.open runs showTabAt(0) on the main activity and returns the activity in which
        // the settings list is then looked up.
        FragmentActivity settings = AppStart.open(main, m -> m.showTabAt(0));
        ListView list = settings.findViewById(R.id.settingsList);
        // The list's adapter is set later, so the loop below would dereference null without this
        // wait.
        AppStart.until("the settings", () -> list.getAdapter() != null);
        // The loop does not stop at the first match, so every row carrying the identifier is
        // clicked. If no row matches, nothing is clicked and the settings activity itself comes
        // back.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SettingsDisplayItem) list.getAdapter().getItem(i)).getIdentifier() == identifier) {
                // No row view is passed; the position and the id are both the index.
                list.performItemClick(null, i, i);
            }
        }
        // Lets the posted click handling run so that any activity the row starts is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the recorded intent off Robolectric's queue, or returns
        // null when the click started nothing.
        Intent started = shadowOf(settings).getNextStartedActivity();
        // Robolectric only records an intent and does not launch it, so the FullscreenActivity is
        // built and set up from that intent. With no intent, callers keep searching the settings
        // activity.
        return started == null ? settings : Robolectric.buildActivity(FullscreenActivity.class, started).setup().get();
    }

    @Test
    public void thePrivacySettingsListTheCompanysTools() {
        // The only check in this test is the wait below: it passes once the tools screen shows the
        // "Nutzungsstatistik" text.
        FragmentActivity tools = privacyTools(AppStart.start());
        AppStart.until("the privacy tools", () -> AppStart.texts(tools).contains("Nutzungsstatistik"));
    }

    /** The campaign measurement switched in the privacy tools and saved turns the attribution SDK's tracking on, then off. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void theCampaignConsentTurnsAttributionTrackingOnAndOff() {
        // Both toggles go through the same main activity, so the second pass opens the settings
        // again from where the first one left off.
        MainActivity main = AppStart.start();
        switchCampaignMeasurement(privacyTools(main));
        // The SDK's state is polled rather than asserted, because saving may take effect only
        // after further looper work.
        AppStart.until("attribution tracking on", Adjust::isEnabled);
        // A second switch and save flips the same tool back, so the SDK must report tracking off.
        switchCampaignMeasurement(privacyTools(main));
        AppStart.until("attribution tracking off", () -> !Adjust.isEnabled());
    }

    /** The privacy settings' tools, opened from their introduction's adjust text. */
    private static FragmentActivity privacyTools(MainActivity main) {
        // The row with identifier 6 opens the screen on which this helper then waits for the
        // privacy introduction.
        FragmentActivity privacy = openSetting(main, 6);
        // The translated string is used both to wait and to click, so the helper follows whichever
        // language the app is in.
        String adjust = LocalizedStrings.translate("privacy_introduction_adjust");
        AppStart.until("the privacy introduction", () -> AppStart.texts(privacy).contains(adjust));
        // The click helper walks the whole window and clicks every TextView whose text is exactly
        // the adjust text.
        click(privacy.getWindow().getDecorView(), adjust);
        // The same looper idling and intent check as in openSetting: the tools may open in a new
        // FullscreenActivity or stay in this one.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(privacy).getNextStartedActivity();
        return started == null ? privacy : Robolectric.buildActivity(FullscreenActivity.class, started).setup().get();
    }

    /** Switches the data file's campaign measurement tool ("adjust") and saves the tools. */
    private static void switchCampaignMeasurement(FragmentActivity tools) {
        // Waits for the row before byText looks it up, since the tools' rows appear only after
        // loading.
        AppStart.until("the campaign measurement", () -> AppStart.texts(tools).contains("Kampagnenmessung"));
        AppStart.byText(tools.getWindow().getDecorView(), "Kampagnenmessung").performClick();
        // The tools' action button saves the switch; without this the tracking state is not
        // expected to change.
        tools.findViewById(R.id.actionButton).performClick();
        // Runs the work the save posted before the caller starts polling the SDK.
        ShadowLooper.idleMainLooper();
    }

    /** Countly starts with the config's key; the app's events reach it once the user accepts all tools. */
    @Test
    public void analyticsEventsReachCountlyOnlyWithConsent() throws Exception {
        FragmentActivity privacy = openSetting(AppStart.start(), 6);
        AppStart.until("Countly to start", Countly.sharedInstance()::isInitialized);
        // Reflection reads Countly's private events field. field.get returns the list object the
        // field holds, so entries added to that same list later are visible here.
        Field field = Countly.class.getDeclaredField("events");
        field.setAccessible(true);
        List<?> events = (List<?>) field.get(Countly.sharedInstance());
        // Only events recorded after this index count, which keeps those from the app's start out
        // of the checks.
        int before = events.size();
        privacy.findViewById(R.id.confirmButton).performClick();
        ShadowLooper.idleMainLooper();
        // The sublist is a view over a list that keeps changing, so it is copied at once. The
        // confirm button must not record "adjust_privacy_settings".
        assertFalse(new ArrayList<>(events.subList(before, events.size())).contains("adjust_privacy_settings"));
        privacy.findViewById(R.id.skipButton).performClick();
        // A new sublist is taken on every poll, so it covers events added since the baseline. The
        // list's entries are compared to plain strings.
        AppStart.until("the consent's event", () -> events.subList(before, events.size()).contains("enable_all_privacy_settings"));
    }

    /**
     * A product view reaches the server (sendRdeEvent), whose recommendations then name the viewed
     * product's model, only once the user accepts the privacy tools (reco_session, reco_user).
     */
    @Test
    @Config(qualifiers = "h3000dp")
    public void recommendationEventsReachTheServerOnlyWithConsent() {
        // Logged in, because the recommendations in this test are tied to the user.
        MainActivity main = AppStart.startLoggedIn();
        // The first product is viewed before any consent; the final assertion checks that this
        // view left no trace.
        AppStart.open(main, screen -> screen.showDocument(ProductDetailState.ofProductNumber("0899 300 331")));
        AppStart.until("the product", () -> AppStart.texts(main).contains("Kapselgehoerschutz Komfort"));
        FragmentActivity privacy = openSetting(main, 6);
        AppStart.until("the privacy tools", () -> privacy.findViewById(R.id.skipButton).getVisibility() == View.VISIBLE);
        // The skip button is the consent that the existing comment below describes.
        privacy.findViewById(R.id.skipButton).performClick();
        // The consent ends the session; the user's views count once the server has mapped them to the new one.
        AppStart.until("the new session", () -> !RecentInputTracker.getLastInput().isEmpty());
        // The second product is viewed after consent, so it is the one expected to shape the
        // recommendations.
        AppStart.open(main, screen -> screen.showDocument(ProductDetailState.ofProductNumber("0899 300 338")));
        AppStart.until("the product", () -> AppStart.texts(main).contains("Gehoerschutzstoepsel Schaum"));
        // The app started again: its home recommends the model viewed with consent, not the other.
        RecyclerView home = (RecyclerView) AppStart.first(AppStart.find(AppStart.start(), DashboardFragment.class).requireView(), RecyclerView.class);
        AppStart.until("the recommendations", () -> {
            // Each poll scrolls to the last item so that rows further down get bound and their
            // texts can be found. With no adapter or no items, it scrolls to 0.
            home.scrollToPosition(home.getAdapter() == null ? 0 : Math.max(0, home.getAdapter().getItemCount() - 1));
            return AppStart.texts(home).containsAll(List.of("Spanplattenschraube", "Gehoerschutzstoepsel"));
        });
        // The shown texts are the failure message; the product viewed before consent must not be
        // recommended.
        assertFalse(AppStart.texts(home).toString(), AppStart.texts(home).contains("Kapselgehoerschutz"));
    }

    /** A screen of each of the main screen's bottom tabs, and the tabs' titles, show texts, no translation key. */
    @Test
    public void eachTabShowsTextsNotKeys() {
        MainActivity main = AppStart.startLoggedIn();
        // The bottom navigation's first child is the group whose children are the tab items, taken
        // in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(0);
        // Translation keys of the tab titles; index i of this list pairs with index i of the
        // expected screen texts below.
        List<String> titles = List.of("navigation_tab_home", "navigation_tab_search", "dashboard_cart", "dashboard_branches", "navigation_tab_account");
        List<String> shown = List.of("Neu im Sortiment", LocalizedStrings.translate("applications_finder_header_title"),
                LocalizedStrings.translate("cart_empty_header"), LocalizedStrings.translate("branches_nearby_title"), "Markus Keller");
        for (int i = 0; i < titles.size(); i++) {
            // A tab item's first text must be its translated title, not the key itself.
            assertEquals(LocalizedStrings.translate(titles.get(i)), AppStart.texts(tabs.getChildAt(i)).get(0));
            tabs.getChildAt(i).performClick();
            // Copied to a local because the lambda below can only capture an effectively final
            // variable.
            String text = shown.get(i);
            AppStart.until("the screen of tab " + i, () -> AppStart.texts(main).contains(text));
            // Collects every shown text that still translates to something else, and therefore is
            // a key, or that looks like one. For example "cart_empty_header" matches the
            // snake_case pattern and "STR_Foo" matches the prefix, while "Neu im Sortiment"
            // matches neither. The expected empty list makes a failure name the offending texts.
            assertEquals(List.of(), AppStart.texts(main).stream().filter(shownText -> !LocalizedStrings.translate(shownText).equals(shownText)
                    || shownText.matches("[a-z0-9]+(_[a-z0-9]+)+|STR_.*")).collect(Collectors.toList()));
        }
    }

    /**
     * Depth-first over the view tree; every exact match is clicked, not only the first one found.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void theTermsOpenTheCompanysPageInTheAppsLanguage() {
        // Identifier 4 opens the terms. The app is in its default language here, so the URL below
        // has the English path, unlike the last test of this class.
        FragmentActivity terms = openSetting(AppStart.start(), 4);
        WebView page = terms.findViewById(R.id.web_view);
        // Waits until the WebView has been told to load something, because the URL is set after
        // the screen opens.
        AppStart.until("the terms", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://www.company.example/web/en/mobile/terms.php?source=app", shadowOf(page).getLastLoadedUrl());
    }

    /** A PDF that a home tile links opens in the app's web view through the eserv host's pdfview page. */
    @Test
    public void aPdfOfTheHomeOpensThroughThePdfView() {
        MainActivity main = AppStart.start();
        RecyclerView home = (RecyclerView) AppStart.first(AppStart.find(main, DashboardFragment.class).requireView(), RecyclerView.class);
        AppStart.until("the catalogue's tile", () -> AppStart.texts(home).contains("Katalog 2027"));
        AppStart.tap(home, "Katalog 2027");
        AppStart.until("the web view", () -> main.findViewById(R.id.web_view) != null
                && shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl() != null);
        // The PDF's own address is passed as the url parameter of the pdfview page, not loaded
        // directly.
        assertEquals("https://eserv.shop.example/mobile/service/index.php/pdfview?url=https://media.shop.example/docs/katalog_2027.pdf",
                shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** A shop product link tapped in a web page opens that product; an outside link loads in the view. */
    @Test
    public void aShopLinkInAWebPageOpensItsProductAndAnOutsideLinkLoadsInTheView() {
        MainActivity main = AppStart.start();
        // The privacy question is answered before the page opens.
        AppStart.answerPrivacy(main);
        AppStart.open(main, m -> m.showSubtitle("https://main.shop.example/de/DE/EUR/"));
        WebView page = main.findViewById(R.id.web_view);
        AppStart.until("the page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // A tap on a link: the WebView asks its client and loads the link itself unless the client takes it.
        String outside = "https://www.company.example/web/de/mobile/impressum.php";
        // Reproduces the WebView's own handling, because a loaded page can't be tapped in
        // Robolectric: the client is asked first and the view loads the link only if the client
        // declines it.
        if (!page.getWebViewClient().shouldOverrideUrlLoading(page, outside)) {
            page.loadUrl(outside);
        }
        // The outside link was not taken by the client, so the view itself loaded it.
        assertEquals(outside, shadowOf(page).getLastLoadedUrl());
        // Clears earlier intents so that the next one read is the product link's.
        shadowOf(main).clearNextStartedActivities();
        // A shop product link must be taken by the client (true) rather than loaded in the view.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "https://main.shop.example/de/DE/EUR/pressfitting-18-mm/0700%201502.sku"));
        // AppStart.openLink turns the intent the client started into the main activity that shows
        // the product.
        MainActivity linked = AppStart.openLink(shadowOf(main).getNextStartedActivity());
        AppStart.until("the product", () -> AppStart.find(linked, ProductDetailFragment.class) != null
                && AppStart.texts(linked).contains("Pressfitting 18 mm"));
    }

    @Test
    public void theLanguageChosenInTheSettingsIsTheTermsLanguage() {
        // Identifier 1 opens the language list.
        FragmentActivity languages = openSetting(AppStart.start(), 1);
        ListView list = languages.findViewById(R.id.listView);
        // The company offers exactly two languages; waiting for the count keeps the loop below
        // from running over a partly filled list.
        AppStart.until("the company's languages", () -> list.getAdapter() != null && list.getCount() == 2);
        for (int i = 0; i < list.getCount(); i++) {
            // Picks the entry by its string form, which has to contain the de_DE identifier as
            // written here.
            if (String.valueOf(list.getItemAtPosition(i)).contains("identifier1='de_DE'")) {
                list.performItemClick(null, i, i);
            }
        }
        // The app starts anew, in the language chosen.
        FragmentActivity terms = openSetting(AppStart.start(), 4);
        WebView page = terms.findViewById(R.id.web_view);
        AppStart.until("the terms", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The German path with its own page name shows that the choice outlived the restart.
        assertEquals("https://www.company.example/web/de/mobile/agb.php?source=app", shadowOf(page).getLastLoadedUrl());
    }
}
