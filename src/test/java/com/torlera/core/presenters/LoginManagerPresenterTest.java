/*
 * Tests how the login manager presenter saves a chosen login into preferences, logs in with a
 * stored login and shows the empty state once none are left. The view, PreferenceStore and
 * LoginStore are each backed by a Calls record that the assertions read back.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.ErrorAwareView;
import app.support.LocalizedStrings;
import app.tracking.LoginStore;
import app.tracking.PreferenceStore;

import com.torlera.core.models.database.Login;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.LoginManagerDisplayItem;
import com.torlera.core.services.ShoppingCartService;

import org.junit.Test;

public class LoginManagerPresenterTest {
    private final Calls view = new Calls();
    private final Calls prefs = new Calls();
    private final Calls logins = new Calls();
    private final LoginManagerPresenter presenter = new LoginManagerPresenter(Calls.fake(ErrorAwareView.class, view),
            Calls.fake(PreferenceStore.class, prefs), Calls.fake(LoginStore.class, logins), null,
            Calls.fake(ShoppingCartService.class, new Calls()));

    @Test
    public void choosingALoginStoresItsIdsOrItsMobileNumber() {
        // Customer id, partner id and mobile number give exactly three preference writes, with the
        // mobile number last, and then the screen finishes.
        presenter.saveLoginPreferences(new LoginManagerDisplayItem().setCustomerId("4711").setPartnerId("2")
                .setMobileNumber("+49 170"));
        assertEquals(3, prefs.names.size());
        assertArrayEquals(new Object[]{"preferences_mobile_number", "+49 170"}, prefs.last("put"));
        assertTrue(view.called("finish"));

        prefs.clear();
        // A user name alone is written as the single preference.
        presenter.saveLoginPreferences(new LoginManagerDisplayItem().setUserName("jane"));
        assertEquals(1, prefs.names.size());
        assertArrayEquals(new Object[]{"preferences_user_name", "jane"}, prefs.last("put"));
    }

    @Test
    public void removingTheLastLoginShowsTheEmptyState() {
        // One stored login is enough for the manager login to save the customer and partner ids
        // without an error.
        logins.answers.put("getLogins", new Login[]{new Login()});
        presenter.loginWithManager(new LoginManagerDisplayItem().setCustomerId("4711").setPartnerId("2"));
        assertArrayEquals(new Object[]{"4711", "2"}, logins.last("saveLogin"));
        assertFalse(view.called("showErrorText"));

        // With no logins left, loading shows the translated empty message as an ErrorText and
        // draws no rows.
        logins.answers.put("getLogins", new Login[0]);
        presenter.loadLogins();
        assertEquals(LocalizedStrings.translate("preference_login_empty"),
                ((ErrorText) view.last("showErrorText")[0]).getMessage());
        assertFalse(view.called("showRows"));
    }
}
