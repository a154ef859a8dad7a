package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.support.SessionState;
import app.ui.SharedPrefsStore;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.login.LoginFragment;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start and the login against the stand-in server (stubs/server/run.sh start). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LoginJobsTest {
    @After
    public void endSession() {
        AppStart.reset();
    }

    @Test
    public void loginThroughTheLoginScreenFillsTheDashboardFromTheServer() {
        MainActivity main = AppStart.start();
        AppStart.until("the dashboard", () -> AppStart.texts(main).contains("Neu im Sortiment"));
        assertTrue(AppStart.texts(main).contains("Jetzt anmelden"));

        AppStart.logIn(main);
        assertEquals("Keller", SessionState.getLoginResponse().getUser().getLastName());
        // The dashboard again from the server, for a logged-in customer: no login tile.
        AppStart.until("the customer's dashboard", () -> !AppStart.texts(main).contains("Jetzt anmelden")
                && AppStart.texts(main).stream().anyMatch(text -> text.startsWith("greeting_logged_in")));
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() {
        FragmentActivity login = AppStart.open(AppStart.start(), MainActivity::hideEmpty);
        LoginFragment form = AppStart.find(login, LoginFragment.class);
        AppStart.logIn(form, AppStart.USER, "Keller#2023");
        TextView button = form.requireView().findViewById(R.id.subscribeButton);
        AppStart.until("the login error", () -> "Wrong user name or password".equals(button.getText().toString()));
        assertFalse(SessionState.hasSession());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aCustomerOfAnotherCompanyIsLoggedInAtItsOwn() {
        FragmentActivity login = AppStart.open(AppStart.start(), MainActivity::hideEmpty);
        // The data file's customer of 1543 logs in at 1401, which doesn't know the number: the
        // customer's channel names its company, where the login is tried again.
        View form = AppStart.find(login, LoginFragment.class).requireView();
        ((TextView) form.findViewById(R.id.tvUserName)).setText("j.berger");
        ((TextView) form.findViewById(R.id.tvCustomer)).setText("51234567");
        ((TextView) form.findViewById(R.id.tvPartner)).setText("1");
        ((TextView) form.findViewById(R.id.tvNumber)).setText("+436641234567");
        ((TextView) form.findViewById(R.id.tvPassword)).setText("Berger#2024");
        form.findViewById(R.id.subscribeButton).performClick();
        AppStart.until("the login", SessionState::hasSession);
        assertEquals("Berger", SessionState.getLoginResponse().getUser().getLastName());
        assertEquals("1543", new SharedPrefsStore(login).get("preferences_company_code", ""));
    }
}
