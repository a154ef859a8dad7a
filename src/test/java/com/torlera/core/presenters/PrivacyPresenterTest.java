/*
 * Checks the privacy consent presenter: loading the consent tools, retrying after failures, and
 * accepting everything. The store answers requestConsent, the cart service records tracking calls,
 * and a real PrivacySettingsBuilder works over an empty config. The first test shows that the
 * error dialog offers a retry after the first two failed loads and only cancel after the third.
 * The second shows that accepting all turns off enabled-by-default and enables every listed tool,
 * then saves with the tools version as a string, tracks and finishes. It also checks that
 * adjustSettings passes the shown version object on to the view.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.GdprDetailView;
import app.shop.PrivacySettingsBuilder;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.tracking.AuthorizationStatusProvider;

import com.google.gson.Gson;
import com.torlera.core.helpers.general.PrivacySettings;
import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The privacy consent screen (GdprDetailFragment). */
public class PrivacyPresenterTest {
    private final Calls view = new Calls();
    private final Calls store = new Calls();
    private final Calls tracker = new Calls();
    /**
     * Created anew for each test method, so the failure count in the first test starts from zero.
     */
    private final PrivacyPresenter presenter = new PrivacyPresenter(Calls.fake(GdprDetailView.class, view),
            Calls.fake(PrivacySettingsStore.class, store),
            new PrivacySettingsBuilder(Calls.fake(ConfigService.class, new Calls()), null),
            Calls.fake(ShoppingCartService.class, tracker), Calls.fake(AuthorizationStatusProvider.class, new Calls()));

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void twoFailedLoadsOfferARetryAndTheThirdOnlyCancel() {
        // Every requestConsent fails, so each load ends in the error dialog.
        store.answers.put("requestConsent", Observable.error(new IllegalStateException("offline")));
        // A null version gives the introduction title; showPolicy's argument 2 is false and
        // argument 1 is the try-again text, marking a retry.
        presenter.showVersion(null);
        assertEquals(LocalizedStrings.translate("privacy_introduction_title"), view.last("showLinks")[0]);
        assertEquals(false, view.last("showPolicy")[2]);
        assertEquals(LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"), view.last("showPolicy")[1]);

        // The failure count survives reloads: the second failure still offers a retry, and the
        // third sets argument 2 to true with the cancel text.
        presenter.reload();
        assertEquals(false, view.last("showPolicy")[2]);
        presenter.reload();
        assertEquals(true, view.last("showPolicy")[2]);
        assertEquals(LocalizedStrings.translate("STR_Cancel"), view.last("showPolicy")[1]);
    }

    @Test
    public void acceptingAllEnablesEveryToolAndStoresTheToolsVersion() {
        // Tools in three categories under version 4; the empty categories add nothing.
        store.answers.put("requestConsent", Observable.just(new Gson().fromJson("{version:4,"
                + "technicallyEssential:[{toolKey:'google_maps'}],analytics:[{toolKey:'countly'}],"
                + "comfortPersonalization:[],feedback:[],remarketing:[{toolKey:'google_remarketing'}]}",
                GetGDPRCompanyToolsResponse.class)));
        GetGDPRCompanyVersionResponse version = new Gson().fromJson("{version:4}", GetGDPRCompanyVersionResponse.class);
        // A non-null version switches the title to the new-tools title, and a successful load
        // shows no error dialog.
        presenter.showVersion(version);
        assertEquals(LocalizedStrings.translate("privacy_dialog_new_tools_title"), view.last("showLinks")[0]);
        assertFalse(view.called("showPolicy"));

        // The saved settings get "4" as the second argument, enabled-by-default false, and each
        // tool from every category enabled.
        presenter.acceptAll();
        PrivacySettings saved = (PrivacySettings) store.last("saveSettings")[0];
        assertEquals("4", store.last("saveSettings")[1]);
        assertFalse(saved.isEnabledByDefault());
        assertTrue(saved.isToolEnabled("google_maps") && saved.isToolEnabled("countly")
                && saved.isToolEnabled("google_remarketing"));
        // Both the settings application and the accept-all tracking must be recorded.
        assertTrue(tracker.called("applyPrivacySettings") && tracker.called("trackEnableAllPrivacySettings"));
        view.last("finish");

        // adjustSettings hands the very version object shown earlier to the view.
        presenter.adjustSettings();
        assertEquals(version, view.last("showVersion")[0]);
    }
}
