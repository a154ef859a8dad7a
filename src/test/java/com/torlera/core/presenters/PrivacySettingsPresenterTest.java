/*
 * Checks the privacy settings presenter, which lists consent tools as switches and saves the
 * user's choices. A helper loads the screen from stored settings marked enabled-by-default and a
 * version 7 tools response, finds one analytics switch in the shown list and toggles it once.
 * Saving must turn the default into explicit per-tool values, keep the toggle and report one
 * change per tool to tracking. Leaving asks for confirmation only while a change is unsaved. The
 * tests share the helper, so both begin with exactly one pending change.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.CouponView;
import app.shop.PrivacySettingsBuilder;
import app.support.AppConfig;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.PrivacySettingsItemConverter;
import com.torlera.core.helpers.general.PrivacySettings;
import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.views.PrivacySettingsDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The privacy settings screen (PrivacySettingsFragment). */
public class PrivacySettingsPresenterTest {
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    private final Calls store = new Calls();
    private final PrivacySettingsPresenter presenter = new PrivacySettingsPresenter(Calls.fake(CouponView.class, view),
            Calls.fake(ShoppingCartService.class, tracker), Calls.fake(PrivacySettingsStore.class, store),
            new PrivacySettingsBuilder(Calls.fake(ConfigService.class, new Calls()), null), new PrivacySettingsItemConverter());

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

    /** Loads the screen and toggles the countly switch once; returns that switch. */
    private PrivacySettingsDisplayItem.SwitchItem loadAndToggleCountly() {
        // The stored settings enable this tool and are enabled-by-default, yet the assertion below
        // expects the shown switch to be unchecked.
        PrivacySettings stored = new PrivacySettings();
        stored.setToolEnabled("countly", true);
        stored.setEnabledByDefault(true);
        store.answers.put("currentSettings", stored);
        store.answers.put("requestConsent", Observable.just(new Gson().fromJson("{version:7,"
                + "technicallyEssential:[{toolKey:'google_maps',label:'Maps'}],"
                + "analytics:[{toolKey:'countly',label:'Countly'},{toolKey:'matomo_user',label:'Matomo'}],"
                + "comfortPersonalization:[],feedback:[],remarketing:[]}", GetGDPRCompanyToolsResponse.class)));
        // The version response names one tool as necessary; the same key is also an analytics
        // tool, and it ends up enabled in the saved settings.
        presenter.showGdprVersion(new Gson().fromJson("{version:7,necessaryTools:[{toolKey:'matomo_user',label:'Matomo'}],"
                + "normalTools:[]}", GetGDPRCompanyVersionResponse.class));
        // showCoupons receives the display list; items that are not switches are skipped by the
        // instanceof check.
        List<?> items = (List<?>) view.last("showCoupons")[0];
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof PrivacySettingsDisplayItem.SwitchItem
                    && ((PrivacySettingsDisplayItem.SwitchItem) items.get(i)).getToolKey().equals("countly")) {
                PrivacySettingsDisplayItem.SwitchItem countly = (PrivacySettingsDisplayItem.SwitchItem) items.get(i);
                assertFalse(countly.isChecked());
                // Toggling reports the switch's index in the list and true through setCount.
                presenter.onSwitchChanged(countly);
                assertEquals(i, view.last("setCount")[0]);
                assertEquals(true, view.last("setCount")[1]);
                return countly;
            }
        }
        // Fails the calling test when the expected switch is not in the list.
        throw new AssertionError("no countly switch in " + items);
    }

    @Test
    public void defaultSettingsAreRebuiltAndSavedWithTheToolsVersionAndTheChanges() {
        loadAndToggleCountly();

        // This call is what saves: "7" as the second argument, with enabled-by-default turned off.
        presenter.showSettingsLoading();
        PrivacySettings saved = (PrivacySettings) store.last("saveSettings")[0];
        assertEquals("7", store.last("saveSettings")[1]);
        assertFalse(saved.isEnabledByDefault());
        // The essential tool, the necessary tool and the toggled tool all end up enabled.
        assertTrue(saved.isToolEnabled("google_maps"));
        assertTrue(saved.isToolEnabled("matomo_user"));
        assertTrue(saved.isToolEnabled("countly"));
        // Tracking gets a map from each changed tool key to 1; here there is one entry.
        assertEquals(Collections.singletonMap("countly", 1), (Map<?, ?>) tracker.last("trackSavePrivacyAdjustments")[0]);
        // Read without assertion; close must have been called after saving.
        view.last("close");
    }

    @Test
    public void leavingAsksToDiscardOnlyWhileAChangeIsUnsaved() {
        PrivacySettingsDisplayItem.SwitchItem countly = loadAndToggleCountly();
        // With the toggle unsaved, leaving shows the confirmation through showCouponDetails and
        // does not call hideLoading.
        presenter.showPrivacyError();
        assertTrue(view.called("showCouponDetails"));
        assertFalse(view.called("hideLoading"));

        // Reporting the switch again, now checked, leaves no pending change, so leaving skips the
        // dialog and calls hideLoading.
        countly.setChecked(true);
        presenter.onSwitchChanged(countly);
        view.clear();
        presenter.showPrivacyError();
        assertFalse(view.called("showCouponDetails"));
        view.last("hideLoading");
    }
}
