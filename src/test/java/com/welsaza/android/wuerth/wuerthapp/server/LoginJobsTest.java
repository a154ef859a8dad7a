/*
 * Robolectric tests of the app's first start and its login paths: the dashboard before and after
 * login, reloading translations after an update, a wrong password, a customer who belongs to
 * another company, the language dialog, saved logins and choosing another company. The tests go
 * through AppStart to start the app, open the login screen through MainActivity::hideEmpty and log
 * in, and they check the outcome in SessionState and in the preferences read by SharedPrefsStore.
 * next brings up the full-screen activity a tap started. After every test the AppStart session is
 * reset and the company code cached in ConfigServiceImpl is cleared, because a static field would
 * otherwise carry a chosen company into the next test.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import app.support.LocalizedStrings;
import app.support.SessionState;
import app.ui.SharedPrefsStore;

import com.torlera.core.services.ConfigServiceImpl;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsaza.android.wuerth.wuerthapp.views.login.LoginFragment;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The start and the login against the stand-in server (stubs/server/run.sh start). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LoginJobsTest {
    /**
     * The screen height set for the class gives each list room to lay out its rows.
     */
    @After
    public void endSession() throws ReflectiveOperationException {
        AppStart.reset();
        // The config of the chosen company, which the app keeps in a static field.
        java.lang.reflect.Field company = ConfigServiceImpl.class.getDeclaredField("cachedCompanyCode");
        company.setAccessible(true);
        company.set(null, null);
    }

    @Test
    public void loginThroughTheLoginScreenFillsTheDashboardFromTheServer() {
        MainActivity main = AppStart.start();
        // Before login, the dashboard from the server offers the login tile.
        AppStart.until("the dashboard", () -> AppStart.texts(main).contains("Neu im Sortiment"));
        assertTrue(AppStart.texts(main).contains("Jetzt anmelden"));

        // After the login, the session holds the logged-in user, and the dashboard reloads; the
        // greeting depends on the time of day, so any of the three greeting prefixes is accepted.
        AppStart.logIn(main);
        assertEquals("Keller", SessionState.getLoginResponse().getUser().getLastName());
        // The dashboard again from the server, for a logged-in customer: no login tile.
        AppStart.until("the customer's dashboard", () -> !AppStart.texts(main).contains("Jetzt anmelden")
                && AppStart.texts(main).stream().anyMatch(text -> java.util.stream.Stream.of("morning", "day", "evening")
                        .anyMatch(time -> text.startsWith(AppStart.text("greeting_logged_in_" + time, "", "").trim()))));
    }

    @Test
    public void anUpdatedAppLoadsTheTranslationsAgain() throws Exception {
        // An earlier version of the app fetched the texts at the data file's translation version (4).
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        SharedPrefsStore preferences = new SharedPrefsStore(app);
        // The stored translation version and a last update recorded at the installed versionCode
        // minus one make the app see itself as updated since the texts were last fetched.
        preferences.put("preferences_translation_version", "4");
        preferences.put("preferences_last_translation_update_version",
                String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode - 1));
        AppStart.start();
        // translateOrKey returns the key while no text is loaded, so the wait ends once the texts
        // have been fetched again.
        AppStart.until("the texts", () -> !"cart_title".equals(LocalizedStrings.translateOrKey("cart_title")));
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() {
        // The login screen is reached through MainActivity::hideEmpty and runs as a full-screen
        // activity.
        FragmentActivity login = AppStart.open(AppStart.start(), MainActivity::hideEmpty);
        LoginFragment form = AppStart.find(login, LoginFragment.class);
        AppStart.logIn(form, AppStart.USER, "Keller#2023");
        TextView button = form.requireView().findViewById(R.id.subscribeButton);
        // The error replaces the login button's label instead of opening a dialog.
        AppStart.until("the login error", () -> "Wrong user name or password".equals(button.getText().toString()));
        // After a failed login, no session exists and the login screen stays open.
        assertFalse(SessionState.hasSession());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aCustomerOfAnotherCompanyIsLoggedInAtItsOwn() {
        FragmentActivity login = AppStart.open(AppStart.start(), MainActivity::hideEmpty);
        // The data file's customer of 1543 logs in at 1401, which doesn't know the number: the
        // customer's channel names its company, where the login is tried again.
        AppStart.logIn(AppStart.find(login, LoginFragment.class).requireView(), "j.berger", "51234567", "1", "+436641234567", "Berger#2024");
        AppStart.until("the login", SessionState::hasSession);
        assertEquals("Berger", SessionState.getLoginResponse().getUser().getLastName());
        // The company that the channel named is stored as the chosen company code.
        assertEquals("1543", new SharedPrefsStore(login).get("preferences_company_code", ""));
    }

    @Test
    public void theLanguageChosenAtTheLoginClosesItsDialog() {
        FragmentActivity login = AppStart.open(AppStart.start(), MainActivity::hideEmpty);
        // 1543, the company of j.berger, speaks German only: the login asks for the language.
        AppStart.logIn(AppStart.find(login, LoginFragment.class).requireView(), "j.berger", "51234567", "1", "+436641234567", "Berger#2024");
        MaterialDialog languages = AppStart.dialog(MaterialDialog.class);
        AppStart.until("the languages", () -> languages.getRecyclerView().getChildCount() > 0);
        // Choosing the first language must complete the login and close both the dialog and the
        // login screen.
        languages.getRecyclerView().getChildAt(0).performClick();
        AppStart.until("the login screen to close", login::isFinishing);
        assertFalse(languages.isShowing());
    }

    /** The screen the activity started, in front of it. */
    private static FullscreenActivity next(FragmentActivity screen) {
        // The started activity is recorded only after pending work runs, so the test waits for it
        // before building FullscreenActivity from that intent.
        AppStart.until("the next screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(FullscreenActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aSavedLoginChosenFromTheListFillsTheLoginForm() {
        // Two users of the customer log in, and each login is saved; the second one's ids are kept.
        MainActivity main = AppStart.start();
        // The first user logs in through AccountJobsTest.logIn, and the login screen has to close
        // before the main activity is used again.
        FragmentActivity first = AppStart.open(main, MainActivity::hideEmpty);
        AccountJobsTest.logIn(AppStart.find(first, LoginFragment.class));
        AppStart.until("the first login screen to close", first::isFinishing);
        AppStart.back();
        // The second user logs in through AppStart.logIn, and that login is saved as well.
        AppStart.logIn(main);

        // Earlier started activities are dropped, so the intent taken next is the login screen's
        // one.
        shadowOf(main).clearNextStartedActivities();
        main.hideEmpty();
        // The controller is kept so the login activity can later be paused, stopped and restarted
        // as it would be behind the list.
        ActivityController<FullscreenActivity> login = Robolectric.buildActivity(FullscreenActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        View form = AppStart.find(login.get(), LoginFragment.class).requireView();
        TextView partner = form.findViewById(R.id.tvPartner);
        assertEquals("1", partner.getText().toString());
        // The login management entry opens the saved logins in a full-screen activity of its own.
        AppStart.tap(form, LocalizedStrings.translate("STR_LoginManagement_Title"));
        FullscreenActivity saved = next(login.get());
        login.pause().stop();
        RecyclerView rows = saved.findViewById(R.id.list_recycler);
        // Both saved logins have to show before one is chosen.
        AppStart.until("the saved logins", () -> rows.getChildCount() > 1);
        View row = null;
        // The last row whose text names customer 45612378 and partner number 2 is chosen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppStart.texts(rows.getChildAt(i)).stream().anyMatch(text -> text.contains("Customer number 45612378\nPartner number 2"))) {
                row = rows.getChildAt(i);
            }
        }
        // A tap chooses the login (a swipe deletes it).
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.until("the list to close", saved::isFinishing);

        // Restarting the login screen makes it read the login chosen in the list, so its fields
        // show that customer and partner.
        login.restart().start().resume();
        assertEquals("45612378", ((TextView) form.findViewById(R.id.tvCustomer)).getText().toString());
        assertEquals("2", partner.getText().toString());
        ((TextView) form.findViewById(R.id.tvPassword)).setText("Vogt#2024");
        form.findViewById(R.id.subscribeButton).performClick();
        AppStart.until("the login screen to close", login.get()::isFinishing);
        assertEquals("Vogt", SessionState.getLoginResponse().getUser().getLastName());
    }

    @Test
    public void anotherCompanyChosenAtTheLoginRestartsTheAppForIt() {
        FragmentActivity login = AppStart.open(AppStart.start(), MainActivity::hideEmpty);
        // The company selection opens in its own activity, and its list adapter comes from the
        // config.
        AppStart.tap(AppStart.find(login, LoginFragment.class).requireView(), LocalizedStrings.translate("select_company_title"));
        FullscreenActivity selection = next(login);
        ListView companies = selection.findViewById(R.id.resultList);
        AppStart.until("the companies of the config", () -> companies.getAdapter() != null && companies.getAdapter().getCount() > 1);
        for (int i = 0; i < companies.getAdapter().getCount(); i++) {
            // A company is matched by the toString of its adapter item, which contains
            // identifier1='1543'; that row is clicked.
            if (String.valueOf(companies.getAdapter().getItem(i)).contains("identifier1='1543'")) {
                companies.performItemClick(null, i, i);
            }
        }
        // 1543 speaks German only: the app asks for the language, then starts anew for the company.
        String asked = LocalizedStrings.translate("company_selection_available_language");
        AppStart.until("the languages", () -> AppStart.texts(AppStart.dialog(MaterialDialog.class).getWindow().getDecorView()).contains(asked)
                && AppStart.dialog(MaterialDialog.class).getRecyclerView().getChildCount() > 0);
        AppStart.dialog(MaterialDialog.class).getRecyclerView().getChildAt(0).performClick();
        // After the language is chosen, the selection starts a new main activity instead of
        // returning.
        AppStart.until("the main screen", () -> shadowOf(selection).peekNextStartedActivity() != null);
        SharedPrefsStore preferences = new SharedPrefsStore(selection);
        // The chosen company and its German locale are stored before the restart.
        assertEquals("1543", preferences.get("preferences_company_code", ""));
        assertEquals("de_DE", preferences.get("preferences_app_locale", ""));
        // The restarted main activity is built from the intent that the selection started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(selection).getNextStartedActivity()).setup().get();

        // The login screen shows the company's logo, and its customer logs in at it.
        View fields = AppStart.find(AppStart.open(main, MainActivity::hideEmpty), LoginFragment.class).requireView();
        ImageView logo = fields.findViewById(R.id.companyImage);
        // The login screen's logo must come from the company's own drawable resource.
        assertEquals(R.drawable.logo_company_1543, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // The company's customer then logs in at that company directly.
        AppStart.logIn(fields, "j.berger", "51234567", "1", "+436641234567", "Berger#2024");
        AppStart.until("the login", SessionState::hasSession);
        assertEquals("Berger", SessionState.getLoginResponse().getUser().getLastName());
    }
}
