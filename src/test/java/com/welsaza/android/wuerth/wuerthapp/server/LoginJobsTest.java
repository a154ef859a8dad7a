package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.support.SessionState;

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
}
