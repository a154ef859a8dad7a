/*
 * Tests account deletion in SettingsPresenter: the delete action is enabled only by the
 * confirmation word, and deleteAccount has success and failure outcomes. deleteAccount's request
 * is answered by the login fake's refreshSession entry, and privacy data comes from the privacy
 * fake's observeSettings; each test cans both before acting. The settings item builder is
 * overridden to return no items, and the trampolined io scheduler makes every outcome visible as
 * soon as deleteAccount returns.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.SimpleScreenView;
import app.exception.SubscriptionException;
import app.shop2.SettingsItemBuilder;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.tracking.AppInfo;
import app.tracking.PreferenceStore;

import com.torlera.core.models.services.DeactivateUserResponse;
import com.torlera.core.models.views.SettingsDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Account deletion on the settings screen (SettingsFragment). */
public class SettingsPresenterTest {
    private final Calls view = new Calls();
    private final Calls login = new Calls();
    private final Calls privacy = new Calls();
    private final Calls prefs = new Calls();
    /**
     * Collaborators that these paths never need to record anything get null or a throwaway
     * recorder.
     */
    private final SettingsPresenter presenter = new SettingsPresenter(Calls.fake(SimpleScreenView.class, view),
            Calls.fake(ConfigService.class, new Calls()), Calls.fake(ShoppingCartService.class, new Calls()),
            Calls.fake(LoginService.class, login), Calls.fake(PrivacySettingsStore.class, privacy),
            Calls.fake(PreferenceStore.class, prefs), Calls.fake(AppInfo.class, new Calls()), null,
            new SettingsItemBuilder(null, null, null) {
                // An empty list keeps item building out of these tests.
                @Override
                public List<SettingsDisplayItem> buildSettingsItems() {
                    return Collections.emptyList();
                }
            }, null);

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
    public void deleteIsOfferedOnlyForTheExactConfirmationWord() {
        String word = LocalizedStrings.translate("settings_delete_account_confirmation_word");
        // A trailing space leaves setBusy at false. A fresh copy of the word, equal in content but
        // a different instance, sets it to true, so the comparison is by content.
        presenter.onConfirmationWordChanged(word + " ");
        assertEquals(false, view.last("setBusy")[0]);
        presenter.onConfirmationWordChanged(new String(word.toCharArray()));
        assertEquals(true, view.last("setBusy")[0]);
    }

    @Test
    public void aDeletedAccountIsLoggedOutEvenWhenItsDataCannotBeDeleted() {
        // The deletion request reports status "OK" while reading privacy settings fails.
        login.answers.put("refreshSession", Observable.just(new DeactivateUserResponse().setStatusCode("OK")));
        privacy.answers.put("observeSettings", Observable.error(new IllegalStateException("offline")));

        // Even with the privacy call failing, the user is logged out, at least five preference
        // writes follow, and the last written value is empty; no error pair is shown.
        presenter.deleteAccount();

        assertTrue(privacy.called("observeSettings"));
        login.last("logout");
        assertEquals("", prefs.last("put")[1]);
        assertTrue(prefs.names.size() >= 5);
        view.last("showList");
        view.last("reset");
        assertFalse(view.called("showPair"));
    }

    @Test
    public void aFailedDeletionExplainsSubscriptionsApartAndKeepsTheSession() {
        // A SubscriptionException gets its own message, while any other failure gets the
        // unknown-error text. Neither failure logs the user out.
        login.answers.put("refreshSession", Observable.error(new SubscriptionException()));
        presenter.deleteAccount();
        assertEquals(LocalizedStrings.translate("delete_account_error"), view.last("showPair")[1]);

        login.answers.put("refreshSession", Observable.error(new IllegalStateException()));
        presenter.deleteAccount();
        assertEquals(LocalizedStrings.translate("delete_account_unknown_error"), view.last("showPair")[1]);
        assertFalse(login.called("logout"));
        view.last("reset");
    }
}
