/*
 * Checks which login type the presenter picks from the default company's enabled logins and the
 * stored type, through the view, config and SecureStorage records. The test walks several
 * configurations in sequence on the same presenter, so each step depends on the state the previous
 * one left.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.contract.LoginTypeView;
import app.tracking.SecureStorage;

import com.torlera.core.models.presenters.LoginType;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.ConfigService;

import org.junit.Test;

public class LoginTypePresenterTest {
    private final Calls view = new Calls();
    private final Calls config = new Calls();
    private final Calls prefs = new Calls();
    private final ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
    private final LoginTypePresenter presenter = new LoginTypePresenter(Calls.fake(LoginTypeView.class, view),
            Calls.fake(ConfigService.class, config), Calls.fake(SecureStorage.class, prefs));

    @Test
    public void companyLoginTypePicksThePagesAndOnlyAChangeRedrawsThem() {
        config.answers.put("getDefaultCompanyConfig", company);
        prefs.answers.put("get", "USER_NAME");
        company.setUserNameLogin(true);
        company.setMobileNumberLogin(true);
        presenter.setRememberLogin(true);
        // With user name and mobile login enabled and USER_NAME stored, remembering the login
        // reports that type together with true.
        assertArrayEquals(new Object[]{true, LoginType.USER_NAME}, view.last("showLoginError"));

        view.clear();
        presenter.start();
        // A start with the configuration unchanged draws no login error.
        assertFalse(view.called("showLoginError"));

        company.setMobileNumberLogin(false);
        prefs.answers.put("get", "");
        presenter.start();
        // Without mobile login and with nothing stored, the type falls back to CUSTOMER.
        assertArrayEquals(new Object[]{true, LoginType.CUSTOMER}, view.last("showLoginType"));

        company.setUserNameLogin(false);
        presenter.start();
        // With user name login disabled as well, the last setProgress call carries true.
        assertEquals(true, view.last("setProgress")[0]);
    }
}
